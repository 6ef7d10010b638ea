// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbtd {
    public static zzeps zzk(Object... a) {
        return zzbsu::new;
    }
}
