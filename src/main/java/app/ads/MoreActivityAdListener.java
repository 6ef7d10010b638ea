/*
 * Connects the interstitial ad on the more-apps screen to that screen. Closing the ad moves on to
 * the thanks screen and ends this one. A load failure or the ad opening only hides the loading
 * spinner.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.welvotor.khatabook.MoreAppsActivities.MoreActivity;
import com.welvotor.khatabook.MoreAppsActivities.ThanksActivity;

public class MoreActivityAdListener extends AdListener {
    public final MoreActivity activity;

    public MoreActivityAdListener(MoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        // Requests a new ad on the same interstitial object before leaving, so the one the
        // activity holds is loaded again.
        activity.interstitial.loadAd(new AdRequest.Builder().build());  // Reload the ad
        activity.startActivity(new Intent(activity, ThanksActivity.class));
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.layout_spinner.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        activity.layout_spinner.setVisibility(View.GONE);
    }
}
