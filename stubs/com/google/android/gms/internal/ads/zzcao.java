// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzcao {
    public static zzeps zzd(Object... a) {
        return zzcal::new;
    }
}
