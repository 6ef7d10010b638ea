// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzdny {
    public static zzeps zzj(Object... a) {
        return zzdnv::new;
    }
}
