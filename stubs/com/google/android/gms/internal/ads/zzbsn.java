// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbsn {
    public static zzeps zzi(Object... a) {
        return zzbsl::new;
    }
}
