// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzchg {
    public static zzchc zza(Object... a) {
        return new zzchc();
    }
}
