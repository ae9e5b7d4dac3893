/*
 * Only a successful load and a failure do anything for the CropActivity given at construction: the
 * first shows that activity's interstitial and the second writes a log line. The other four
 * callbacks are left empty.
 */
package media.tool.cutpaste.autobgchanger;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listens to the crop screen's Facebook interstitial and shows it once it has loaded.
 */
class FacebookAdListener implements InterstitialAdListener {
    final CropActivity activity;

    FacebookAdListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the activity's fbInterstitialAd field rather than the ad argument, and only when
        // that field is set and reports itself loaded, so a load that fires after the field was
        // cleared shows nothing.
        if (this.activity.fbInterstitialAd != null && this.activity.fbInterstitialAd.isAdLoaded()) {
            this.activity.fbInterstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Logged under the tag "hr" with the numeric code and the message; nothing is retried or
        // shown to the user.
        Log.i("hr", "onError: " + error.getErrorCode() + " " + error.getErrorMessage());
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
