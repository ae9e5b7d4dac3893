// Stand-in for the Facebook Audience Network ad type (no network, no ads): an ad handed to its listener.
package com.facebook.ads;

public interface a_2 {
}
