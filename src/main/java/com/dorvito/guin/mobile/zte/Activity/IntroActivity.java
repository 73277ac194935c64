/*
 * Only sets activity_intro as the content view; everything the intro does comes from that layout.
 */
package com.dorvito.guin.mobile.zte.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvito.guin.mobile.zte.R;

/**
 * Hosts the intro's navigation graph: SecondFragment, ThirdFragment, NotificationFragment.
 */
public class IntroActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
	}
}
