/*
 * Holds at most one app-open ad in a static field shared by every instance, so an ad fetched
 * through one manager can be shown through another. fetchAd has to finish loading before
 * showAdIfAvailable has anything to show.
 */
package com.dorvito.guin.mobile.zte.Activity;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the splash's app-open ad, and shows it; once it closes or fails to show, the splash moves on.
 */
public class AppOpenManager {

	private static final String TAG = "AppOpenManager";
	private static AppOpenAd appOpenAd = null;
	private final Activity activity;

	public AppOpenManager(Activity activity) {
		this.activity = activity;
	}

	public static boolean adsisLoaded() {
		return appOpenAd != null;
	}

	/**
	 * Loading is asynchronous: the field is set only when onAdLoaded runs later, so calling
	 * showAdIfAvailable straight after this finds nothing. A failed load is only logged and leaves
	 * the field null.
	 */
	public void fetchAd(String adUnitId) {
		if (adsisLoaded()) {
			return;
		}
		AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull AppOpenAd ad) {
				appOpenAd = ad;
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				Log.d(TAG, loadAdError.getMessage());
			}
		});
	}

	public void showAdIfAvailable() {
		// Without a loaded ad this returns at once and sets no callback, so moveToMainActivity is
		// not reached from here.
		if (!adsisLoaded()) {
			return;
		}
		// The callback is set before show so that either outcome is caught. Both outcomes clear
		// the ad first, which lets a later fetchAd load a new one.
		appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				appOpenAd = null;
				((NewSplashActivity) NewSplashActivity.activity).moveToMainActivity();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
				appOpenAd = null;
				((NewSplashActivity) NewSplashActivity.activity).moveToMainActivity();
			}
		});
		appOpenAd.show(activity);
	}
}
