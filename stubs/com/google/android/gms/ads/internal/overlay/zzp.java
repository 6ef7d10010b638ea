// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.internal.overlay;

public class zzp {}
