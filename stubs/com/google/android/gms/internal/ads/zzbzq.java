// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzq {
    public static zzeps zzb(Object... a) {
        return zzbxy::new;
    }
}
