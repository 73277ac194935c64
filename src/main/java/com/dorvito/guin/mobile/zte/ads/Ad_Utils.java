/*
 * Builds an Ads_ModelClass from two JSON strings kept in preferences under "Admob_Ids" and
 * "fb_Ids". Each string is parsed, and its keys are copied into the model in a fixed order. A
 * missing preference, bad JSON or missing key is printed and skipped. The caller always gets an
 * object back, though it may be only partly filled.
 */
package com.dorvito.guin.mobile.zte.ads;

import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_Utils {

    /**
     * Returns a new object on every call. Its instance fields start as null, false or 0 and keep
     * those values for any key that is not read.
     */
    public static Ads_ModelClass getAdIds() {
        Ads_ModelClass ads_data = new Ads_ModelClass();
        String admob_ids;
        String fb_ids;
        JSONObject admobJson = null;
        JSONObject fbJson = null;
        admob_ids = Prefs.getString("Admob_Ids", null);
        fb_ids = Prefs.getString("fb_Ids", null);
        // A null preference skips this whole block, leaving every AdMob field at its default.
        if (admob_ids != null) {
            try {
                admobJson = new JSONObject(admob_ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // JSONObject getters throw on the first missing or mistyped key, so setters before it
            // have run and those after it have not. For example, with no "banner_id", both
            // interstitial ids are set but native, app open, status, rewarded and count stay
            // unset.
            try {
                if (admobJson != null) {
                    ads_data.setInterstitial_id(admobJson.getString("interstitial_id"));
                    ads_data.setSPInterstitial_id(admobJson.getString("interstitial_id_splash"));
                    ads_data.setBanner_id(admobJson.getString("banner_id"));
                    ads_data.setNative_id(admobJson.getString("native_id"));
                    ads_data.setApp_open_id(admobJson.getString("app_open_id"));
                    ads_data.setSplash_ads(admobJson.getBoolean("splash_ads"));
                    ads_data.setAdmob_status(admobJson.getBoolean("status"));
                    ads_data.setStatus_interstitial(admobJson.getBoolean("status_interstitial"));
                    ads_data.setStatus_rewarded(admobJson.getBoolean("status_rewarded"));
                    ads_data.setRewarded_id(admobJson.getString("rewarded_id"));
                    ads_data.setNative_number(admobJson.getInt("native_number"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This block runs regardless of how the AdMob block ended.
        if (fb_ids != null) {
            try {
                fbJson = new JSONObject(fb_ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (fbJson != null) {
                    ads_data.setFbinterstitial_id(fbJson.getString("interstitial_id"));
                    ads_data.setFbbanner_id(fbJson.getString("banner_id"));
                    ads_data.setFbnative_id(fbJson.getString("native_id"));
                    ads_data.setFbnative_banner_id(fbJson.getString("native_banner_id"));
                    ads_data.setFb_status(fbJson.getBoolean("status"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ads_data;
    }

}
