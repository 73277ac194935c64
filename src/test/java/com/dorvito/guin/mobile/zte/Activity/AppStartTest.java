/*
 * Runs the launcher activity under Robolectric and advances the main looper by eleven seconds. It
 * then builds whatever activity the splash started, checks that it is IntroActivity and checks
 * that no subscription is active.
 */
package com.dorvito.guin.mobile.zte.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorvito.guin.mobile.zte.SharedPref.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its host does: the manifest's launcher intent, then the splash's first run (online, billing stand-in
 * unpaid, no app-open ad, the countdown). Prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void firstRunReachesIntro() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher comes from the package manager, so the test follows the manifest rather
		// than naming a splash class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// Eleven seconds lets the splash's delayed posts run. If the splash waits longer, next is
		// null and the test fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

		Intent next = shadowOf(splash).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity reached = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("Screen reached: " + reached.getClass().getSimpleName());
		assertEquals(IntroActivity.class, reached.getClass());
		assertFalse(Setting.isSubActivated);
	}
}
