/*
 * Stand-in for Google's ad SDK, which cannot be had here: a full-screen ad that reports loaded
 * later on the main thread, and logs when it is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        // Only logs, while Google's ad opens a full-screen screen of its own.
        Log.i("Ads", "Interstitial ad shown");
    }
}
