package com.dorvito.guin.mobile.zte.cutter.Utils;

import android.os.Environment;

import java.io.File;

public class Constants {

	public static final String ringtoneAction_Ringtone = "ringtone";
	public static final String ringtoneAction_Notification = "notification";
	public static final String ringtoneAction_Alarm = "alarm";
	public static final String ringtoneAction_Download = "download";

	// Pref key of the ringtone maker's first start
	public static final String FIRST_TIME = "FIRST_TIME";

	// Where downloaded ringtones and saved cuts go
	public static final String simpleDownloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getPath() + File.separator;
}
