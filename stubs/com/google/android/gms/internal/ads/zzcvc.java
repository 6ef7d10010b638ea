// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzcvc implements zzeps {
    public zzcvc(Object... a) {}

    public Object get() {
        return new zzcuz();
    }
}
