// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbqf {
    public static zzeps zza(Object... a) {
        return zzbxy::new;
    }
}
