/*
 * The launcher screen starts loading an interstitial ad and posts a timer on the main looper.
 * After SPLASH_DELAY milliseconds the timer opens StartActivity and finishes, whether or not the
 * ad has loaded. SplashAdListener receives this activity, and the ad's callbacks are handled
 * there.
 */
package com.welvotor.khatabook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvotor.khatabook.MoreAppsActivities.StartActivity;
import com.welvotor.khatabook.R;

import app.listeners.SplashAdListener;

/**
 * Launcher: shows the splash while an interstitial loads, then moves on to StartActivity.
 */
public class Spleshscreen extends AppCompatActivity {

    /**
     * The delay is in milliseconds. StartExample advances its virtual clock by exactly this value
     * to get past the splash.
     */
    public static final long SPLASH_DELAY = 2000;
    public InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spleshscreen);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(new SplashAdListener(this));
        interstitial.loadAd(new AdRequest.Builder().build());
        // The runnable runs on the UI thread, so it can start activities directly.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Spleshscreen.this, StartActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
