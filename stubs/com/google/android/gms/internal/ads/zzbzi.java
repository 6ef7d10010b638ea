// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzi {
    public static zzeps zza(Object... a) {
        return zzbxy::new;
    }
}
