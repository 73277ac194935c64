package com.dorvito.guin.mobile.zte.cutter.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.SharedPref;

import java.util.Locale;

/**
 * The language the user chose in the settings, kept in the maker's SharedPref and applied to a
 * context's resources.
 */
public class LocaleHelper {

	private static final String SELECTED_LANGUAGE = "SelectedLanguage";

	// Applies the saved language; with none saved the device's language stays.
	public static void onCreate(Context context) {
		apply(context, getLanguage(context));
	}

	public static String getLanguage(Context context) {
		return new SharedPref(context).LoadString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
	}

	public static void setLocale(Context context, String language) {
		new SharedPref(context).SaveString(SELECTED_LANGUAGE, language);
		apply(context, language);
	}

	private static void apply(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
}
