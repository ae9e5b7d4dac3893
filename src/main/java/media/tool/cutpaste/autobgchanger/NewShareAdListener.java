package media.tool.cutpaste.autobgchanger;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.a_2;

class NewShareAdListener implements com.facebook.ads.s_2 {
    final NewShareActivity activity;

    NewShareAdListener(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        // Hides the overlay and calls c() only when the ad view exists and a() returns true.
        if (activity.adView != null && activity.adView.a()) {
            activity.overlayLayout.setVisibility(View.GONE);
            activity.adView.c();
        }
    }

    @Override
    public void a(a_2 ad, com.facebook.ads.h_2 error) {
        Log.i("hr", "onError:n " + error.a() + " " + error.b());
        // On error the overlay is still hidden, 2000 ms later, through a handler on the current
        // thread's looper.
        new Handler().postDelayed(new HideAdRunnable(this), 2000L);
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
