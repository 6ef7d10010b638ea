/*
 * Ad listener for the splash screen whose constructor stores nothing and whose callbacks are all
 * empty, so loading, opening, closing or failing leaves the splash screen unchanged.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.welvotor.khatabook.activity.Spleshscreen;

public class SplashAdListener extends AdListener {

    public SplashAdListener(Spleshscreen splashScreen) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }
}
