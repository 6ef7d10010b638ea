// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqa {
    public static zzeps zzl(Object... a) {
        return zzbxy::new;
    }
}
