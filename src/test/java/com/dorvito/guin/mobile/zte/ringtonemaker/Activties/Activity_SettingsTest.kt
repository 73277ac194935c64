/*
 * Walks Activity_Settings through its preferences in a single test: the user-name summary, a
 * library rescan broadcast, clearing the waveform cache that GenerateWaveFormCache writes, and
 * switching the language to Arabic. The ringtone setting and its MediaInfo are set before launch
 * because the screen reads the default ringtone's title as it starts. After the language change
 * the screen is recreated, and pressing back then starts Activity_Main.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.EditTextPreference
import android.preference.ListPreference
import android.provider.Settings
import com.dorvito.guin.mobile.zte.Activity.App
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.ringtonemaker.Services.GenerateWaveFormCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class Activity_SettingsTest {

    @Test
    fun userNameRescanClearCacheAndArabic() {
        // A device has a default ringtone; the settings screen shows its title.
        val app = RuntimeEnvironment.getApplication()
        val ringtone = "content://media/internal/audio/media/1"
        Settings.System.putString(app.contentResolver, Settings.System.RINGTONE, ringtone)
        // A MediaInfo with a 1000 ms duration and no preparation delay lets the shadow MediaPlayer
        // load that URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(ringtone)), MediaInfo(1000, 0))
        val controller = Robolectric.buildActivity(Activity_Settings::class.java).setup()
        val activity = controller.get()

        val userName = activity.findPreference("PREF_USERNAME") as EditTextPreference
        userName.text = "Sam"
        // The summary follows the stored text.
        assertEquals("Sam", userName.summary)

        val rescan = activity.findPreference("PREF_LIBRARY_SCAN")
        // Calls the listener directly, as a click would, then idles to run what it posts.
        rescan.onPreferenceClickListener.onPreferenceClick(rescan)
        shadowOf(Looper.getMainLooper()).idle()
        // The last scan broadcast carries the public Music directory as a file URI.
        assertEquals(Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)),
            shadowOf(app).broadcastIntents.last { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }.data)

        // The waveform cache that the service writes is gone after a clear, and is written again.
        val tone = File(app.filesDir, "tone.mp3")
        tone.writeBytes(javaClass.getResourceAsStream("/tone.mp3")!!.readBytes())
        // The cache file is named by the track path's hashCode, inside App's cache directory.
        val cached = File(App.getInstance().cacheDir, tone.path.hashCode().toString())
        val service = Robolectric.buildService(GenerateWaveFormCache::class.java).create().get()
        service.loadfile(tone.path)
        assertTrue(cached.length() > 0)
        val clear = activity.findPreference("PREF_CLEAR_CACHE")
        clear.onPreferenceClickListener.onPreferenceClick(clear)
        shadowOf(Looper.getMainLooper()).idle()
        // The clear removes the file and shows settings_Cache_clear_toast; the service then writes
        // the file again on the next load.
        assertFalse(cached.exists())
        assertEquals(app.getString(R.string.settings_Cache_clear_toast), ShadowToast.getTextOfLatestToast())
        service.loadfile(tone.path)
        assertTrue(cached.length() > 0)

        (activity.findPreference("PREF_LANGUAGE_Settings") as ListPreference).value = "Arabic"
        // The default locale changes at once, before the looper runs.
        assertEquals("ar", Locale.getDefault().language)
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().onBackPressed() // on the recreated screen
        // Back from the settings screen leads to Activity_Main.
        assertEquals(Activity_Main::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
