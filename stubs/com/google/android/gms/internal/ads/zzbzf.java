// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzf {
    public static zzeps zzb(Object... a) {
        return java.util.HashSet::new;
    }
}
