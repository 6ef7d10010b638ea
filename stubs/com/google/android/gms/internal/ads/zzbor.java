// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbor {
    public static zzeps zza(zzbos c) {
        return zzdmu::new;
    }

    public static zzdmu zzb(zzbos c) {
        return new zzdmu();
    }
}
