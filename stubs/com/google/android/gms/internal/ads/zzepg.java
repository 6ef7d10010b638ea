// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzepg {
    public static zzeps zzas(zzeps p) {
        java.util.Objects.requireNonNull(p);
        Object[] v = {null};
        return () -> v[0] != null ? v[0] : (v[0] = p.get());
    }
}
