/*
 * Listens for interstitial ad events on behalf of ShareActivity and toggles its banner layout. On
 * load it shows the ad; on error it logs and hides the banner two seconds later; the other
 * callbacks do nothing.
 */
package media.tool.cutpaste;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AdLoadListener implements InterstitialAdListener {
    final ShareActivity activity;

    AdLoadListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        String timeExpired = "onError:n " + error.getErrorCode() + " " + error.getErrorMessage();
        Log.i("hr", timeExpired);
        // A Handler made with no arguments posts to the calling thread's looper, and
        // HideBannerTask then hides the banner after 2000 ms.
        new Handler().postDelayed(new HideBannerTask(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Acts only when the ad exists and has loaded. It then hides the banner and shows the ad.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isAdLoaded()) {
            this.activity.bannerLayout.setVisibility(View.GONE);
            this.activity.interstitialAd.show();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
