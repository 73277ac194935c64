// Stand-in for Google Mobile Ads: an app-open ad; load() always fails (no ad service is reachable).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoAdService;

public abstract class AppOpenAd {
	public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
		NoAdService.failLoad(callback);
	}

	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

	public abstract void show(Activity activity);

	public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
	}
}
