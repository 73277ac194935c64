/*
 * Checks RemoveAdsActivity under Robolectric, with BillingConnector set up in each test and reset
 * after it. Back must lead to MainActivity. A one-month purchase queued before launch must, once
 * its button is clicked, store isRemoveAd in setting_app and start NewSplashActivity.
 */
package com.dorvito.guin.mobile.zte.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;

import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.SharedPref.Setting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import games.moisoni.google_iab.BillingConnector;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

	@After
	public void resetBilling() {
		// Reset after every test so that a product or a queued purchase does not carry into the
		// next test.
		BillingConnector.reset();
	}

	@Test
	public void backOpensMainActivity() {
		RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
		activity.findViewById(R.id.back_arrow).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void queuedPurchaseRemovesAdsAndRestartsSplash() {
		BillingConnector.addProduct(Setting.remove_ads_one_month_id, "$2.99");
		BillingConnector.queuePurchase(Setting.remove_ads_one_month_id);
		RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Button oneMonth = activity.findViewById(R.id.remove_ads_one_month);
		// The button must show the product's price followed by /Monthly, here "$2.99/Monthly".
		assertEquals("$2.99/Monthly", oneMonth.getText().toString());

		oneMonth.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The purchase must set isRemoveAd true in the private setting_app preferences.
		assertTrue(activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE).getBoolean("isRemoveAd", false));
		assertEquals(NewSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
