package media.tool.cutpaste.autobgchanger;

import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.h_2;

/**
 * Listens to the crop screen's Facebook interstitial and shows it once it has loaded.
 */
class FacebookAdListener implements com.facebook.ads.s_2 {
    final CropActivity activity;

    FacebookAdListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void a(a_2 ad) {
        if (this.activity.fbInterstitialAd != null && this.activity.fbInterstitialAd.a()) {
            this.activity.fbInterstitialAd.c();
        }
    }

    @Override
    public void a(a_2 ad, h_2 error) {
        Log.i("hr", "onError: " + error.a() + " " + error.b());
    }

    @Override
    public void b(a_2 ad) {
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void d(a_2 ad) {
    }

    @Override
    public void e(a_2 ad) {
    }
}
