package com.dorvito.guin.mobile.zte.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvito.guin.mobile.zte.R;

/**
 * Shown by the splash when there is no network; its button tries again through the splash.
 */
public class intActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_int);

		findViewById(R.id.retry_button).setOnClickListener(v -> {
			startActivity(new Intent(intActivity.this, NewSplashActivity.class));
			finish();
		});
	}
}
