/*
 * The constructor only stores its arguments: loading starts in loadAdmobInterstitial, with the id
 * passed to it there. The interstitialAd field is the only state. It is non-null from a successful
 * load until the ad is dismissed or fails to show, and isAdLoaded reads it.
 */
package com.dorvito.guin.mobile.zte.ads.gads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One AdMob interstitial: loads it, tells the listener how loading and showing went, and shows it
 * over the activity once loaded. A shown or failed ad is dropped, so it shows at most once.
 */
public class AdmobInterstitial {

    /**
     * Each load ends in OnAdLoaded or OnAdFailedToLoad. Each shown ad ends in OnAdDismissed or
     * OnAdFailedToShowContent.
     */
    public interface MyInterstitialAdListener {
        void OnAdLoaded();

        void OnAdFailedToLoad();

        void OnAdFailedToShowContent();

        void OnAdDismissed();
    }

    private final Context context;
    /**
     * With a null activity, showAdmobInterstitial does nothing, so such an instance can load ads
     * but never show them.
     */
    @Nullable
    private final Activity activity;
    private final MyInterstitialAdListener listener;
    private InterstitialAd interstitialAd;

    public AdmobInterstitial(Context context, @Nullable Activity activity, String adUnitId,
                             MyInterstitialAdListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Calling this again while an ad is held replaces that ad once the new load finishes.
     */
    public void loadAdmobInterstitial(String adUnitId) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached at load time, so it is in place before any
                        // show. Both outcomes clear the field so that isAdLoaded turns false.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                listener.OnAdDismissed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                listener.OnAdFailedToShowContent();
                            }
                        });
                        // The listener is told only after the field and callback are set, so it
                        // can call showAdmobInterstitial from OnAdLoaded.
                        listener.OnAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        listener.OnAdFailedToLoad();
                    }
                });
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void showAdmobInterstitial() {
        // When there is no ad or no activity, this returns without calling any listener method.
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
        }
    }
}
