// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbou {
    public static Object zze(zzbos c) {
        return new Object();
    }
}
