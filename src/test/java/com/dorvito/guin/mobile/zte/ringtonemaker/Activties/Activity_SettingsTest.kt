package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.EditTextPreference
import android.preference.ListPreference
import android.provider.Settings
import com.dorvito.guin.mobile.zte.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class Activity_SettingsTest {

    @Test
    fun userNameClearCacheAndArabic() {
        // A device has a default ringtone; the settings screen shows its title.
        val app = RuntimeEnvironment.getApplication()
        val ringtone = "content://media/internal/audio/media/1"
        Settings.System.putString(app.contentResolver, Settings.System.RINGTONE, ringtone)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(ringtone)), MediaInfo(1000, 0))
        val controller = Robolectric.buildActivity(Activity_Settings::class.java).setup()
        val activity = controller.get()

        val userName = activity.findPreference("PREF_USERNAME") as EditTextPreference
        userName.text = "Sam"
        assertEquals("Sam", userName.summary)

        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            activity.getString(R.string.app_name) + "/Cache/Music")
        File(dir, "1234").apply { parentFile!!.mkdirs(); writeText("wave") }
        val clear = activity.findPreference("PREF_CLEAR_CACHE")
        clear.onPreferenceClickListener.onPreferenceClick(clear)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dir.exists())

        (activity.findPreference("PREF_LANGUAGE_Settings") as ListPreference).value = "Arabic"
        assertEquals("ar", Locale.getDefault().language)
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().onBackPressed() // on the recreated screen
        assertEquals(Activity_Main::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
