// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqj {
    public static zzeps zzt(Object... a) {
        return zzbxy::new;
    }
}
