// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzcgz implements zzeps {
    public zzcgz(Object... a) {}

    public Object get() {
        return new zzcha();
    }
}
