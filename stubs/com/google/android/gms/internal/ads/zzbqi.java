// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqi {
    public static zzeps zzs(Object... a) {
        return zzbxy::new;
    }
}
