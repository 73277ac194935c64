/*
 * Drives IntroActivity's navigation graph under Robolectric by clicking buttons and reading the
 * NavController's current destination. One test walks from the second fragment through the
 * permission steps to MainActivity. The other jumps to the fourth fragment and checks that skip
 * only shows a toast.
 */
package com.dorvito.guin.mobile.zte.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import androidx.navigation.fragment.NavHostFragment;

import com.dorvito.guin.mobile.zte.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	private int destination(IntroActivity activity) {
		NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		return host.getNavController().getCurrentDestination().getId();
	}

	/**
	 * Idles the main looper after each click, so posted navigation and dialogs have run before the
	 * next assertion.
	 */
	private void click(IntroActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void walksThroughToMainActivity() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
		IntroActivity activity = controller.get();
		// The intro opens on secondFragment.
		assertEquals(R.id.secondFragment, destination(activity));
		click(activity, R.id.second_next_button);
		assertEquals(R.id.thirdFragment, destination(activity));

		// Granting opens the system's write-settings screen; back from it with the permissions granted, next goes on.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
				.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		click(activity, R.id.third_next_button);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
				.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
		// Pausing and resuming plays the return from the settings screen, after both write
		// settings and READ_MEDIA_AUDIO were allowed above.
		controller.pause().resume();
		click(activity, R.id.third_next_button2);
		assertEquals(R.id.fourthFragment, destination(activity));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		// With POST_NOTIFICATIONS granted, okay must start MainActivity, record firstTimeApp in
		// Prefs and finish the intro.
		click(activity, R.id.okay_btn);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Prefs.contains("firstTimeApp"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skipOnlyShowsItsToast() {
		IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
		NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		// Jumps straight to fourthFragment without granting POST_NOTIFICATIONS, so skip meets the
		// not-granted case.
		host.getNavController().navigate(R.id.fourthFragment);
		shadowOf(Looper.getMainLooper()).idle();
		click(activity, R.id.skip_btn);
		assertEquals("Permission is not granted", ShadowToast.getTextOfLatestToast());
		// Skip must not start any activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
