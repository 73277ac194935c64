// Stand-in for the TedPermission library: a window-less activity that asks for runtime permissions and reports the answer.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class TedPermissionActivity extends Activity {
	private static final String EXTRA_PERMISSIONS = "permissions";
	private static final String EXTRA_DENIED_MESSAGE = "denied_message";
	private static final int REQUEST_CODE = 10;

	/** The listener of the request under way (an activity cannot carry it in its intent). */
	private static PermissionListener listener;

	public static void start(Context context, PermissionListener permissionListener, CharSequence deniedMessage, String[] permissions) {
		listener = permissionListener;
		context.startActivity(new Intent(context, TedPermissionActivity.class)
				.putExtra(EXTRA_PERMISSIONS, permissions)
				.putExtra(EXTRA_DENIED_MESSAGE, deniedMessage)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request answers with empty arrays: every asked permission then counts as denied.
		String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < asked.length; i++) {
			if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(asked[i]);
		}
		PermissionListener told = listener;
		listener = null;
		if (denied.isEmpty()) {
			told.onPermissionGranted();
		} else {
			CharSequence deniedMessage = getIntent().getCharSequenceExtra(EXTRA_DENIED_MESSAGE);
			if (deniedMessage != null) Toast.makeText(this, deniedMessage, Toast.LENGTH_LONG).show();
			told.onPermissionDenied(denied);
		}
		finish();
	}
}
