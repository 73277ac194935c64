/*
 * Wraps the private "setting_app" preferences file. Night mode reads as false until something
 * stores it under its key.
 */
package com.dorvito.guin.mobile.zte.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

	private static final String PREF_NAME = "setting_app";
	private static final String NIGHT_MODE = "night_mode";
	private static final String IS_REMOVE_AD = "isRemoveAd";

	private final SharedPreferences sharedPreferences;

	public SharedPref(Context context) {
		sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public Boolean getNightMode() {
		return sharedPreferences.getBoolean(NIGHT_MODE, false);
	}

	public void setIsRemoveAd(Boolean isRemoveAd) {
		// apply writes to disk in the background, but the new value can be read back at once.
		sharedPreferences.edit().putBoolean(IS_REMOVE_AD, isRemoveAd).apply();
	}
}
