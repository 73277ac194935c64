/*
 * Holds the ad unit ids, on/off flags and native ad count that Ad_Utils.getAdIds reads from stored
 * JSON, split into AdMob and Facebook groups. Most values live per instance. The interstitial id,
 * the splash interstitial id and the splash flag are static, so every instance reads whatever was
 * last written through any instance. The constructor and three setters are package-private, so
 * only code in this package creates objects and sets those values.
 */
package com.dorvito.guin.mobile.zte.ads;

public class Ads_ModelClass {

    private String banner_id;
    /**
     * Static and kept across getAdIds calls. A later call whose JSON lacks "interstitial_id"
     * throws before the setter runs, so the old value remains.
     */
    public static String interstitial_id;
    public static String SPinterstitial_id;
    /**
     * Static like the two ids above, and stays false until some instance sets it.
     */
    public static boolean splash_ads;
    private String native_id;
    private String app_open_id;
    private boolean admob_status;
    private boolean status_interstitial;
    private boolean status_rewarded;
    private String rewarded_id;
    /**
     * Filled from "native_number" with getInt, and stays 0 when that key or any earlier AdMob key
     * is missing.
     */
    private int native_number;

    /**
     * Facebook fields are set only from the "fb_Ids" JSON and keep null or false when it is absent
     * or lacks a key.
     */
    private String fbinterstitial_id;
    private String fbnative_banner_id;
    private String fbbanner_id;
    private String fbnative_id;
    private boolean fb_status;

    public String getFbnative_banner_id() {
        return fbnative_banner_id;
    }

    public void setFbnative_banner_id(String fbnative_banner_id) {
        this.fbnative_banner_id = fbnative_banner_id;
    }

    public String getFbbanner_id() {
        return fbbanner_id;
    }

    public void setFbbanner_id(String fbbanner_id) {
        this.fbbanner_id = fbbanner_id;
    }

    public String getFbinterstitial_id() {
        return fbinterstitial_id;
    }

    public void setFbinterstitial_id(String fbinterstitial_id) {
        this.fbinterstitial_id = fbinterstitial_id;
    }

    public String getFbnative_id() {
        return fbnative_id;
    }

    public void setFbnative_id(String fbnative_id) {
        this.fbnative_id = fbnative_id;
    }

    /**
     * Returns false when "fb_Ids" is absent, unparseable or missing an earlier key, as well as
     * when its "status" is false.
     */
    public boolean isFb_status() {
        return fb_status;
    }

    public void setFb_status(boolean fb_status) {
        this.fb_status = fb_status;
    }

    /**
     * Package-private, so instances come from getAdIds or other code in this package.
     */
    Ads_ModelClass() {
    }

    public String getBanner_id() {
        return banner_id;
    }

    void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getSPInterstitial_id() {
        return SPinterstitial_id;
    }

    /**
     * Assigns through the class name, so the new value replaces the one seen by all instances,
     * including ones already returned.
     */
    void setSPInterstitial_id(String SPinterstitial_id) {
        Ads_ModelClass.SPinterstitial_id = SPinterstitial_id;
    }

    public String getInterstitial_id() {
        return interstitial_id;
    }

    void setInterstitial_id(String interstitial_id) {
        Ads_ModelClass.interstitial_id = interstitial_id;
    }

    public boolean isSplash_ads() {
        return splash_ads;
    }

    /**
     * Public yet static, so calling it on any instance changes isSplash_ads for every instance.
     */
    public void setSplash_ads(boolean splash_ads) {
        Ads_ModelClass.splash_ads = splash_ads;
    }

    public boolean isAdmob_status() {
        return admob_status;
    }

    public void setAdmob_status(boolean admob_status) {
        this.admob_status = admob_status;
    }

    public String getNative_id() {
        return native_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public boolean isStatus_rewarded() {
        return status_rewarded;
    }

    public void setStatus_rewarded(boolean status_rewarded) {
        this.status_rewarded = status_rewarded;
    }

    public boolean isStatus_interstitial() {
        return status_interstitial;
    }

    public void setStatus_interstitial(boolean status_interstitial) {
        this.status_interstitial = status_interstitial;
    }

    public String getRewarded_id() {
        return rewarded_id;
    }

    public void setRewarded_id(String rewarded_id) {
        this.rewarded_id = rewarded_id;
    }

    public int getNative_number() {
        return native_number;
    }

    public void setNative_number(int native_number) {
        this.native_number = native_number;
    }

    public String getApp_open_id() {
        return app_open_id;
    }

    public void setApp_open_id(String app_open_id) {
        this.app_open_id = app_open_id;
    }
}
