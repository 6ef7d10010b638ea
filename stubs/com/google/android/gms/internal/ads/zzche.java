// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public abstract class zzche {
    public abstract zzchr zzagr();

    public abstract zzbso zzafq();

    public abstract zzbsu zzafr();

    public abstract zzbrt zzafs();

    public abstract zzbyc zzafu();

    public abstract zzbzv zzags();

    public abstract zzbyi zzahr();

    public abstract zzcuz zzahs();

    public abstract zzbtr zzahi();

    public abstract zzcvv zzafw();

    public abstract zzchc zzahq();

    public abstract zzcvw zzaht();

    public abstract zzbsl zzaft();

    public abstract zzcwb zzafv();
}
