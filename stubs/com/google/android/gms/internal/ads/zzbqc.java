// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqc {
    public static zzeps zzn(Object... a) {
        return zzbxy::new;
    }
}
