/*
 * Stand-in for the Google Mobile Ads SDK, which is not served and not rebuilt here: an ad request,
 * which the stand-in never sends anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
