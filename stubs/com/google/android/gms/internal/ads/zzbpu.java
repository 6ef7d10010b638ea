// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbpu {
    public static zzeps zzj(Object... a) {
        return zzbxy::new;
    }
}
