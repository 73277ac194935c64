/*
 * Answers whether the active network is connected. A missing ConnectivityManager or no active
 * network both count as offline.
 */
package com.dorvito.guin.mobile.zte.Method;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Methods {

	private final Context context;

	public Methods(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
