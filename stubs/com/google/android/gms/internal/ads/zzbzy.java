// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzy {
    public static zzeps zzx(Object... a) {
        return zzbzv::new;
    }
}
