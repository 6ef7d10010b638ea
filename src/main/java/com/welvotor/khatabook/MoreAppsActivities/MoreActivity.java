package com.welvotor.khatabook.MoreAppsActivities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvotor.khatabook.R;

import app.ads.MoreActivityAdListener;

/**
 * Exit flow: a spinner shows while the interstitial loads; the ad is shown once loaded and its
 * listener moves on to ThanksActivity when it is closed.
 */
public class MoreActivity extends AppCompatActivity {

    public InterstitialAd interstitial;
    public View layout_spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        layout_spinner = findViewById(R.id.layout_spinner);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(new MoreActivityAdListener(this) {
            @Override
            public void onAdLoaded() {
                // The ad reloaded on close arrives after this screen has finished, and stays unshown.
                if (!isFinishing())
                    interstitial.show();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
