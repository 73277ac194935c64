/*
 * Implements the interstitial ad listener with empty bodies, so ad load, load failure, show
 * failure and dismissal events are all received and ignored.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import com.dorvito.guin.mobile.zte.ads.gads.AdmobInterstitial

class EditorInterstitialAdListener : AdmobInterstitial.MyInterstitialAdListener{
    override fun OnAdFailedToShowContent() {
    }

    override fun OnAdFailedToLoad() {
    }

    override fun OnAdDismissed() {
    }

    override fun OnAdLoaded() {
    }
}
