// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbyf {
    public static zzeps zzw(Object... a) {
        return zzbyg::new;
    }
}
