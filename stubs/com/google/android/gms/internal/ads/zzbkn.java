// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbkn {
    public static zzeps zzb(Object... a) {
        return zzamq::new;
    }
}
