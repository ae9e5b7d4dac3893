/*
 * Reacts to interstitial ad events for the share screen. A loaded ad hides the overlay and is
 * shown at once, while a load error is logged and the overlay is hidden two seconds later. The
 * other ad callbacks do nothing.
 */
package media.tool.cutpaste.autobgchanger;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class NewShareAdListener implements InterstitialAdListener {
    final NewShareActivity activity;

    NewShareAdListener(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Hides the overlay and shows the ad only when the ad exists and has loaded.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            activity.overlayLayout.setVisibility(View.GONE);
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.i("hr", "onError:n " + error.getErrorCode() + " " + error.getErrorMessage());
        // The Handler is bound to the looper of the thread delivering this callback, which runs
        // the HideAdRunnable after 2000 ms.
        new Handler().postDelayed(new HideAdRunnable(this), 2000L);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
