// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbym implements zzeps {
    public zzbym(Object... a) {}

    public Object get() {
        return new zzbyi();
    }
}
