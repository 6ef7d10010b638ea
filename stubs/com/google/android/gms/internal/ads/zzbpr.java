// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbpr {
    public static zzeps zzg(Object... a) {
        return zzbxy::new;
    }
}
