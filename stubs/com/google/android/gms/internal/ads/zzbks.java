// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbks {
    public static zzeps zze(Object... a) {
        return java.util.HashSet::new;
    }
}
