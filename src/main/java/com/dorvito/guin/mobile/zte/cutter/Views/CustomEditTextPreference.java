/*
 * Adds nothing to EditTextPreference: both constructors pass straight through, and the
 * two-argument one is the one that preference XML inflation uses.
 */
package com.dorvito.guin.mobile.zte.cutter.Views;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * The settings' user name field.
 */
public class CustomEditTextPreference extends EditTextPreference {

	public CustomEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
