/*
 * Wraps one Audience Network interstitial that starts loading in the constructor. show is passed
 * straight through with no loaded check, so callers check isAdLoaded first.
 */
package com.dorvito.guin.mobile.zte.ads.fbads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * One Audience Network interstitial, loading from the moment it is created.
 */
public class FacebookInterstitialAd {

    private final InterstitialAd interstitialAd;

    public FacebookInterstitialAd(Context context, String placementId) {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.loadAd();
    }

    public boolean isAdLoaded() {
        return interstitialAd.isAdLoaded();
    }

    public void showFacebookInterstitialAd() {
        interstitialAd.show();
    }
}
