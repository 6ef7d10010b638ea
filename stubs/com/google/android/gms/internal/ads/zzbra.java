// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbra {
    public static zzeps zzh(Object... a) {
        return Object::new;
    }
}
