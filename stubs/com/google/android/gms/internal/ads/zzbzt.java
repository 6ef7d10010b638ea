// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzt {
    public static zzeps zzc(zzchd s) {
        return zzbdv::new;
    }
}
