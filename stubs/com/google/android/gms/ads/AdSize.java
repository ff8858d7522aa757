/*
 * Stand-in for Google's ad SDK, which cannot be had here: the height of a banner, in dp.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Fixed at 50 dp here, while Google's smart banner height varies with the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
