// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzp {
    public static zzbxy zza(Object... a) {
        return new zzbxy();
    }
}
