// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzcak {
    public static zzeps zzc(Object... a) {
        return zzcah::new;
    }
}
