package com.dorvito.guin.mobile.zte.ads;

import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_Utils {

    /**
     * Builds the model from the JSON strings stored under "Admob_Ids" and "fb_Ids". If a pref is
     * missing or cannot be parsed, that group keeps its defaults: null ids, false flags and zero
     * native_number.
     */
    public static Ads_ModelClass getAdIds() {
        Ads_ModelClass ads_data = new Ads_ModelClass();
        String admob_ids;
        String fb_ids;
        JSONObject obj = null;
        JSONObject obj2 = null;
        admob_ids = Prefs.getString("Admob_Ids", null);
        fb_ids = Prefs.getString("fb_Ids", null);
        if (admob_ids != null) {
            try {
                obj = new JSONObject(admob_ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every key is read with a getter that throws, all inside one try. A missing or
            // mistyped key stops the block at that line, so setters above it have already run and
            // those below keep their defaults.
            try {
                if (obj != null) {
                    ads_data.setInterstitial_id(obj.getString("interstitial_id"));
                    ads_data.setSPInterstitial_id(obj.getString("interstitial_id_splash"));
                    ads_data.setBanner_id(obj.getString("banner_id"));
                    ads_data.setNative_id(obj.getString("native_id"));
                    ads_data.setApp_open_id(obj.getString("app_open_id"));
                    ads_data.setSplash_ads(obj.getBoolean("splash_ads"));
                    ads_data.setAdmob_status(obj.getBoolean("status"));
                    ads_data.setStatus_interstitial(obj.getBoolean("status_interstitial"));
                    ads_data.setStatus_rewarded(obj.getBoolean("status_rewarded"));
                    ads_data.setRewarded_id(obj.getString("rewarded_id"));
                    ads_data.setNative_number(obj.getInt("native_number"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The fb group is parsed separately, so a failure in the first group does not skip it.
        if (fb_ids != null) {
            try {
                obj2 = new JSONObject(fb_ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj2 != null) {
                    ads_data.setFbinterstitial_id(obj2.getString("interstitial_id"));
                    ads_data.setFbbanner_id(obj2.getString("banner_id"));
                    ads_data.setFbnative_id(obj2.getString("native_id"));
                    ads_data.setFbnative_banner_id(obj2.getString("native_banner_id"));
                    ads_data.setFb_status(obj2.getBoolean("status"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ads_data;
    }

}
