// Stand-in for Facebook Audience Network: an interstitial ad that never loads (no ad service is reachable here).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context, String placementId) {
	}

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean show() {
		return false;
	}
}
