package com.dorvito.guin.mobile.zte.Activity;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * The application. Keeps the running instance for code without a Context of its own, and sets up
 * the Prefs that the splash, the intro and the ads read.
 */
public class App extends Application {

	private static App instance;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Prefs.initPrefs(this);
	}
}
