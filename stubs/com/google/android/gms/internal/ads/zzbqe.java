// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqe {
    public static zzeps zzp(Object... a) {
        return zzbxy::new;
    }
}
