// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzd {
    public static zzeps zza(Object... a) {
        return java.util.HashSet::new;
    }
}
