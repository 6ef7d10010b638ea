// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbko {
    public static zzeps zza(Object... a) {
        return zzqr::new;
    }
}
