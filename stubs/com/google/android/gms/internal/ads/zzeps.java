// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public interface zzeps<T> {
    T get();
}
