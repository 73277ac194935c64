/*
 * Process-wide mutable flags and plan ids held in static fields. Nothing here is persisted, so the
 * values reset when the process restarts.
 */
package com.dorvito.guin.mobile.zte.SharedPref;

public class Setting {

	public static boolean Dark_Mode = false;
	public static boolean isSubActivated = false;

	// Subscription product ids of the remove-ads plans
	public static String remove_ads_one_week_id = "remove_ads_one_week";
	public static String remove_ads_one_month_id = "remove_ads_one_month";
	public static String remove_ads_one_yearly_id = "remove_ads_one_year";
}
