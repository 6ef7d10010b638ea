// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqg {
    public static zzeps zzq(Object... a) {
        return zzbxy::new;
    }
}
