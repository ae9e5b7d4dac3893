// Stand-in for the Facebook Audience Network interstitial ad (no network, no ads): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class q_2 implements a_2 {
    public static final int NO_FILL = 1001;

    private s_2 listener;

    public q_2(Context context, String placementId) {
    }

    /** Sets the listener that hears how loading went. */
    public void a(s_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad: the listener's error callback is posted on the main looper with no fill. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(q_2.this, new h_2(NO_FILL, "No fill"));
                }
            }
        });
    }

    /** Whether an ad has loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows a loaded ad; with none loaded nothing shows. */
    public boolean c() {
        return false;
    }
}
