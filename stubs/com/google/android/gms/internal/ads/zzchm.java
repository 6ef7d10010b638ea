// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzchm {
    public static zzeps zzaox() {
        return Object::new;
    }
}
