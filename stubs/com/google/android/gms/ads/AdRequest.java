/*
 * Stand-in for Google's ad SDK, which cannot be had here: a request for one ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
