// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzs {
    public static zzeps zzw(Object... a) {
        return java.util.HashSet::new;
    }
}
