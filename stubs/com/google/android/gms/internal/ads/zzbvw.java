// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbvw {
    public static zzeps zzq(Object... a) {
        return zzbvv::new;
    }
}
