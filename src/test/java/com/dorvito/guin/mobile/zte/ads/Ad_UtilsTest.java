/*
 * Ad_Utils.getAdIds builds an Ads_ModelClass from two JSON strings kept in Prefs under Admob_Ids
 * and fb_Ids. With every key present, each checked field is filled. When a key is missing, fields
 * read after it stay at their defaults even if their own keys are present.
 */
package com.dorvito.guin.mobile.zte.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ad_UtilsTest {

	@Test
	public void readsIdsAndFlagsFromPrefs() {
		Prefs.putString("Admob_Ids", "{\"interstitial_id\":\"i1\",\"interstitial_id_splash\":\"s1\",\"banner_id\":\"b1\","
				+ "\"native_id\":\"n1\",\"app_open_id\":\"o1\",\"splash_ads\":true,\"status\":true,\"status_interstitial\":true,"
				+ "\"status_rewarded\":true,\"rewarded_id\":\"r1\",\"native_number\":4}");
		Prefs.putString("fb_Ids", "{\"interstitial_id\":\"fi\",\"banner_id\":\"fb\",\"native_id\":\"fn\","
				+ "\"native_banner_id\":\"fnb\",\"status\":true}");
		Ads_ModelClass ads = Ad_Utils.getAdIds();
		assertEquals("i1", ads.getInterstitial_id());
		assertEquals("o1", ads.getApp_open_id());
		assertTrue(ads.isStatus_rewarded());
		assertEquals("r1", ads.getRewarded_id());
		assertEquals(4, ads.getNative_number());
		assertEquals("fnb", ads.getFbnative_banner_id());
		assertTrue(ads.isFb_status());
	}

	@Test
	public void missingKeyKeepsLaterFieldsAtDefaults() {
		// There is no banner_id here, so native_id comes back null although it is present, and so
		// does the status flag, while interstitial_id_splash, read earlier, is kept. fb_Ids is
		// never stored in this test.
		Prefs.putString("Admob_Ids", "{\"interstitial_id\":\"i2\",\"interstitial_id_splash\":\"s2\",\"native_id\":\"n2\"}");
		Ads_ModelClass ads = Ad_Utils.getAdIds();
		assertEquals("s2", ads.getSPInterstitial_id());
		assertNull(ads.getBanner_id());
		assertNull(ads.getNative_id());
		assertFalse(ads.isAdmob_status());
		assertNull(ads.getFbinterstitial_id());
	}
}
