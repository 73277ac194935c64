package com.dorvito.guin.mobile.zte.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorvito.guin.mobile.zte.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void offlineOpensNoInternetScreenWhoseButtonRetries() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(intActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		intActivity noInternet = Robolectric.buildActivity(intActivity.class).setup().get();
		noInternet.findViewById(R.id.retry_button).performClick();
		assertEquals(NewSplashActivity.class.getName(), shadowOf(noInternet).getNextStartedActivity().getComponent().getClassName());
		assertTrue(noInternet.isFinishing());
	}

	@Test
	public void laterRunOpensMainActivity() {
		Prefs.putString("firstTimeApp", "yes");
		NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
