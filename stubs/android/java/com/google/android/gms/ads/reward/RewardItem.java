/*
 * Stand-in for the Google Mobile Ads SDK, which is not served and not rebuilt here: the reward
 * that a watched video grants.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
