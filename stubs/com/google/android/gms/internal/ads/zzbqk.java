// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqk {
    public static zzeps zzu(Object... a) {
        return zzbxy::new;
    }
}
