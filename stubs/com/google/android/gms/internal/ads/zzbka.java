// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbka {
    public static zzeps zza(Object... a) {
        return zzbjv::new;
    }
}
