// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbrq {
    public static zzeps zza(Object... a) {
        return zzawq::new;
    }
}
