// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbpz {
    public static zzeps zzk(Object... a) {
        return zzbxy::new;
    }
}
