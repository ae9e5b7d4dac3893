package media.tool.cutpaste.autobgchanger;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the crop screen's Google interstitial: a closed ad is replaced by a new request.
 */
class AdmobAdListener extends AdListener {
    final CropActivity activity;

    AdmobAdListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.requestInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("hr", "onAdFailedToLoad " + errorCode);
    }
}
