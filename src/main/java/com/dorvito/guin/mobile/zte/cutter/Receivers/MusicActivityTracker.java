package com.dorvito.guin.mobile.zte.cutter.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.SharedPref;

/**
 * Keeps the track and artist that a music player last announced.
 */
public class MusicActivityTracker extends BroadcastReceiver {

	public static final String LAST_TRACK = "LastTrack";
	public static final String LAST_ARTIST = "LastArtist";

	@Override
	public void onReceive(Context context, Intent intent) {
		String track = intent.getStringExtra("track");
		// Play-state broadcasts may name no track: the last one is kept.
		if (track == null) return;
		String artist = intent.getStringExtra("artist");
		SharedPref sharedPref = new SharedPref(context);
		sharedPref.SaveString(LAST_TRACK, track);
		sharedPref.SaveString(LAST_ARTIST, artist == null ? "" : artist);
	}
}
