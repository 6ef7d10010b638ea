// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbpy {
    public static zzeps zza(Object... a) {
        return com.google.android.gms.ads.internal.zza::new;
    }
}
