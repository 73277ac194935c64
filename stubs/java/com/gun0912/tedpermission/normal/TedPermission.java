// Stand-in for the TedPermission library: checks runtime permissions and asks for the missing ones through TedPermissionActivity.
package com.gun0912.tedpermission.normal;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;

public final class TedPermission {
	private TedPermission() {
	}

	public static Builder create() {
		return new Builder();
	}

	public static class Builder {
		private PermissionListener listener;
		private CharSequence deniedMessage;
		private String[] permissions = new String[0];

		public Builder setPermissionListener(PermissionListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setDeniedMessage(CharSequence deniedMessage) {
			this.deniedMessage = deniedMessage;
			return this;
		}

		public Builder setPermissions(String... permissions) {
			this.permissions = permissions;
			return this;
		}

		/** Reports granted at once when nothing is missing; otherwise asks for the permissions. */
		public void check() {
			Context context = applicationContext();
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					TedPermissionActivity.start(context, listener, deniedMessage, permissions);
					return;
				}
			}
			listener.onPermissionGranted();
		}

		// create() takes no Context: the running application is asked of the framework.
		private static Context applicationContext() {
			try {
				return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
