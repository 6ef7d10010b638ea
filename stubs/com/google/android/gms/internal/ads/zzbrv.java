// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbrv {
    public static zzeps zzg(Object... a) {
        return zzbrt::new;
    }
}
