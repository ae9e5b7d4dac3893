// Stand-in for the Facebook Audience Network ad error (no network, no ads): a code and a message.
package com.facebook.ads;

public class h_2 {
    private final int code;
    private final String message;

    public h_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
