package com.dorvito.guin.mobile.zte.ringtonemaker.Models

/**
 * One track of the device: its file and the title and artist the track list shows.
 */
class Music(val musicPath: String, val title: String, val artist: String)
