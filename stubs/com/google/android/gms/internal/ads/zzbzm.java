// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbzm implements zzeps {
    public zzbzm(Object... a) {}

    public Object get() {
        return new zzbxy();
    }
}
