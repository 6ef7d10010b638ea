// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.internal;

public class zza {}
