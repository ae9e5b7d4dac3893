// Stand-in for the Facebook Audience Network interstitial listener (no network, no ads).
package com.facebook.ads;

public interface s_2 {
    /** The ad has loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, h_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
