// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbkq {
    public static zzeps zzd(Object... a) {
        return java.util.HashSet::new;
    }
}
