// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzk {
    public static zzeps zzd(Object... a) {
        return zzbxy::new;
    }
}
