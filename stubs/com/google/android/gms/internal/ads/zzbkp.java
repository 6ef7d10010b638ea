// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbkp {
    public static zzeps zzc(Object... a) {
        return java.util.HashSet::new;
    }
}
