// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbtx {
    public static zzeps zzo(Object... a) {
        return zzbtr::new;
    }
}
