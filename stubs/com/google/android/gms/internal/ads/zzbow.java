// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbow {
    public static zzeps zzf(zzbos c) {
        return zzdnj::new;
    }

    public static zzdnj zzg(zzbos c) {
        return new zzdnj();
    }
}
