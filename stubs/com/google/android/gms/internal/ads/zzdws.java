// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzdws {
    java.util.List l = new java.util.ArrayList();

    public zzdws zzg(Object o) {
        l.add(o);
        return this;
    }

    public zzdws zzac(Object o) {
        l.add(o);
        return this;
    }

    public java.util.List zzayz() {
        return l;
    }
}
