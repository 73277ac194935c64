/*
 * Background service that, for each intent, reads the music list from the database and builds a
 * waveform cache for every track path. loadfile keys each cache entry by the path's hashCode in
 * the app cache directory and skips tracks already present there. Otherwise CheapSoundFile parses
 * the audio, computes values for all zoom levels and saves them. If parsing throws, the error is
 * logged and the loop moves on to the next track.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Services

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.dorvito.guin.mobile.zte.Activity.App
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.cutter.SoundEditor.CheapSoundFile
import com.dorvito.guin.mobile.zte.ringtonemaker.DataBase.DBHelper
import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.MediaStoreFetcher
import java.io.File


class GenerateWaveFormCache : IntentService("GenerateWaveFormCache") {

    companion object {
        private val TAG = "GenerateWaveFormCache"
    }

    override fun onHandleIntent(intent: Intent?) {
        MediaStoreFetcher(this, null)

        val musicList = DBHelper.getInstance(this).musicFromDB
        for (i in 0 until musicList.size)
            loadfile(musicList[i].musicPath)




        Log.e("GenerateWaveFormCache",
            "started")

    }

    // Builds the waveform cache for the file unless a cached copy already exists
    fun loadfile(path: String?) {
        // The file name is the path's decimal hashCode. For example, a hash of -12345 gives
        // cacheDir/-12345.
        val cachedFile = File(App.getInstance().cacheDir, path?.hashCode().toString())
        val f = File(path!!)
        var soundFile: CheapSoundFile? = null
        if (cachedFile.exists() || cachedFile.length() > 0)
           return
        else
            try {
                soundFile = CheapSoundFile.create(f.absolutePath, null)
                // create may return null; then nothing is cached.
                if (soundFile != null) {
                    // Zoom-level values are computed before SaveCache writes them.
                    soundFile.computeDoublesForAllZoomLevels()
                    soundFile.SaveCache(path)
                }
                return
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    getString(R.string.e_error_loading) + e
                )
            }

    }
}
