// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import java.util.*;

public class zzepo<T> implements zzeps<Set<T>> {
    List<zzeps> a = new ArrayList<>(), b = new ArrayList<>();

    public static zzepo zzas(int i, int c) {
        return new zzepo();
    }

    public zzepo zzau(zzeps p) {
        a.add(Objects.requireNonNull(p));
        return this;
    }

    public zzepo zzav(zzeps p) {
        b.add(Objects.requireNonNull(p));
        return this;
    }

    public zzepo zzblv() {
        return this;
    }

    public Set<T> get() {
        Set s = new HashSet();
        for (zzeps p : a) s.add(p.get());
        for (zzeps p : b) s.addAll((Set) p.get());
        return s;
    }
}
