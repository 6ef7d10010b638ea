// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzcih {
    public static zzeps zzaa(Object... a) {
        return zzcii::new;
    }
}
