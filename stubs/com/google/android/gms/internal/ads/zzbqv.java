// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqv {
    public static zzeps zzb(Object... a) {
        return zzbqu::new;
    }
}
