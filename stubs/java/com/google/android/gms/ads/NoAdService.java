// Stand-in for Google Mobile Ads: the one place where every ad load fails, as no ad service is reachable here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAdService {
	/** Network error, as the ad library numbers it. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private NoAdService() {
	}

	/** Posts onAdFailedToLoad to the main looper. */
	public static void failLoad(AdLoadCallback<?> callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(
				ERROR_CODE_NETWORK_ERROR, "No ad service is reachable", "com.google.android.gms.ads")));
	}
}
