/*
 * Stand-in for Google's ad SDK, which cannot be had here: hears when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
