// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbot {
    public static zzeps zzc(zzbos c) {
        return zzdmz::new;
    }
}
