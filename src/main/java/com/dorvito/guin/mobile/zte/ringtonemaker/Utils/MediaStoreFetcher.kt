/*
 * Does all its work in init: it queries MediaStore for music rows and turns them into Music
 * objects. It then stores the whole list through DBHelper.replaceMusic and posts FinishedLoading
 * to the main looper, so the caller's thread does the reading.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.dorvito.guin.mobile.zte.cutter.Listeners.onLoadingListener
import com.dorvito.guin.mobile.zte.ringtonemaker.DataBase.DBHelper
import com.dorvito.guin.mobile.zte.ringtonemaker.Models.Music

/**
 * Reads the device's music from MediaStore into [DBHelper] before the constructor returns, then
 * tells [listener] on the main thread.
 */
class MediaStoreFetcher(context: Context, listener: onLoadingListener?) {

    init {
        val tracks = ArrayList<Music>()
        // A null cursor leaves tracks empty, which clears the stored list.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST),
            MediaStore.Audio.Media.IS_MUSIC + " != ?", arrayOf("0"), null
        )?.use { c ->
            while (c.moveToNext()) {
                // Rows with a null path are skipped; a null title or artist becomes an empty
                // string.
                val path = c.getString(0) ?: continue
                tracks.add(Music(path, c.getString(1) ?: "", c.getString(2) ?: ""))
            }
        }
        DBHelper.getInstance(context).replaceMusic(tracks)
        if (listener != null) Handler(Looper.getMainLooper()).post { listener.FinishedLoading() }
    }
}
