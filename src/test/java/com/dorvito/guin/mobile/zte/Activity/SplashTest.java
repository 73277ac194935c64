/*
 * Drives NewSplashActivity by advancing the main looper's simulated clock and reading which
 * activity it asks to start next. Offline, it hands over to intActivity, whose retry button
 * restarts the splash and finishes itself. With the firstTimeApp pref set, it goes to
 * MainActivity. Without that pref, an app-open ad is put into AppOpenManager's static appOpenAd
 * field late in the wait; it is shown and, once dismissed, leads to IntroActivity.
 */
package com.dorvito.guin.mobile.zte.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorvito.guin.mobile.zte.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void offlineOpensNoInternetScreenWhoseButtonRetries() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the connectivity check see no connection at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The shadow only records the started intent and launches nothing, so the no-internet
		// screen is built separately below.
		assertEquals(intActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		intActivity noInternet = Robolectric.buildActivity(intActivity.class).setup().get();
		noInternet.findViewById(R.id.retry_button).performClick();
		assertEquals(NewSplashActivity.class.getName(), shadowOf(noInternet).getNextStartedActivity().getComponent().getClassName());
		assertTrue(noInternet.isFinishing());
	}

	@Test
	public void laterRunOpensMainActivity() {
		// With this pref present the splash treats the launch as a later run; the ad test below
		// leaves it unset and expects IntroActivity instead.
		Prefs.putString("firstTimeApp", "yes");
		NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adLoadedAfterTheLastTickIsShownAndThenMovesOn() throws Exception {
		NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
		// Injecting the ad only after 9.5 s of simulated time checks that an ad arriving this late
		// is still shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
		Field loaded = AppOpenManager.class.getDeclaredField("appOpenAd");
		loaded.setAccessible(true);
		// show relies on setFullScreenContentCallback having been called first, or callback is
		// null. The stub dismisses at once through that callback, so the dismissal path runs with
		// no ad UI.
		loaded.set(null, new AppOpenAd() {
			FullScreenContentCallback callback;
			@Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
			@Override public void show(Activity activity) { callback.onAdDismissedFullScreenContent(); }
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
