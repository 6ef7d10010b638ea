// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzl {
    public static zzeps zze(Object... a) {
        return java.util.HashSet::new;
    }
}
