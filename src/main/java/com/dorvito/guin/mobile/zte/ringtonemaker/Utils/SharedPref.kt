/*
 * Wraps a private preferences file named RingtoneMaker with typed save and load calls; saves use
 * apply, which writes to disk in the background.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Utils

import android.content.Context

/**
 * The ringtone maker's own preferences, apart from the settings screen's default preferences.
 */
class SharedPref(context: Context) {

    private val prefs = context.getSharedPreferences("RingtoneMaker", Context.MODE_PRIVATE)

    fun SaveBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun SaveString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * The elvis operator turns a null from getString into default.
     */
    fun LoadString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun LoadBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
}
