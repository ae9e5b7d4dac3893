package media.tool.cutpaste;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.h_2;
import com.facebook.ads.s_2;

class AdLoadListener implements s_2 {
    final ShareActivity activity;

    AdLoadListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, h_2 error) {
        // Logs both error values under tag "hr", then posts HideBannerTask to hide the banner 2000
        // ms later.
        String timeExpired = "onError:n " + error.a() + " " + error.b();
        Log.i("hr", timeExpired);
        new Handler().postDelayed(new HideBannerTask(this), 2000);
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // Acts only when the ad exists and its a() returns true. It then hides the banner and
        // calls c().
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.a()) {
            this.activity.bannerLayout.setVisibility(8);
            this.activity.interstitialAd.c();
        }
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }
}
