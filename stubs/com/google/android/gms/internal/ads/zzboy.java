// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzboy {
    public static zzeps zze(Object... a) {
        return zzbov::new;
    }
}
