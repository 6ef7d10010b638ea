// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzbkw {
    public static zzeps zzc(Object... a) {
        return org.json.JSONObject::new;
    }
}
