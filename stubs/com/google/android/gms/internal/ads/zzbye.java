// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbye {
    public static zzeps zzu(Object... a) {
        return zzbyc::new;
    }
}
