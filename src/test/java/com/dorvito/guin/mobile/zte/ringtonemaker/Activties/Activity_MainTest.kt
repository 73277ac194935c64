/*
 * Runs Activity_Main over tracks installed by FakeMediaProvider. It checks the list, the search
 * filter, the launches of the editor and settings, and the saving of music-player broadcasts. The
 * last test starts with permissions denied and grants them through onRequestPermissionsResult.
 * After that the list fills and broadcasts are saved, just as when permissions are granted up
 * front.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.ringtonemaker.FakeMediaProvider
import com.dorvito.guin.mobile.zte.ringtonemaker.Models.Music
import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Activity_MainTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Granted before each test; the late-grant test denies them again before launching.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Titles are read through the adapter so checks see the filtered list, not the provider's
     * rows.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Music).title }

    @Test
    fun listsTracksSearchesAndOpensEditorAndSettings() {
        // The third row, the only one with 0 in its last column, is not expected in the list.
        FakeMediaProvider.install(arrayOf("/music/b.mp3", "Beta", "Ann", 1),
            arrayOf("/music/a.mp3", "Alpha", "Bob", 1), arrayOf("/ring/r.ogg", "Ring", "Sys", 0))
        val activity = Robolectric.buildActivity(Activity_Main::class.java).setup().get()
        // Advances 1.1 s of simulated time, then runs whatever is still queued before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<ListView>(R.id.list_tracks)
        // Beta stays ahead of Alpha, so the list is not sorted by title.
        assertEquals(listOf("Beta", "Alpha"), titles(list))

        val menu = activity.findViewById<Toolbar>(R.id.toolbar_cutter).menu
        (menu.findItem(R.id.action_search).actionView as SearchView).setQuery("bob", false)
        assertEquals(listOf("Alpha"), titles(list))

        // Position 0 of the filtered list is Alpha, and the editor receives Alpha's path.
        shadowOf(list).performItemClick(0)
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(Activity_Editor::class.java.name, editor.component!!.className)
        assertEquals("/music/a.mp3", editor.getStringExtra("FILE_PATH"))

        menu.performIdentifierAction(R.id.action_settings, 0)
        assertEquals(Activity_Settings::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun musicPlayerBroadcastIsSaved() {
        Robolectric.buildActivity(Activity_Main::class.java).setup()
        // The receiver the activity registered during setup stores the track and artist extras
        // under LastTrack and LastArtist.
        app.sendBroadcast(Intent("com.android.music.metachanged").putExtra("track", "Song").putExtra("artist", "Singer"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Song", SharedPref(app).LoadString("LastTrack", ""))
        assertEquals("Singer", SharedPref(app).LoadString("LastArtist", ""))
    }

    @Test
    fun aLateGrantListsTracksAndTracksThePlayer() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        FakeMediaProvider.install(arrayOf("/music/a.mp3", "Alpha", "Bob", 1))
        val activity = Robolectric.buildActivity(Activity_Main::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        // The request the activity made while denied; its code and permissions are echoed back as
        // granted.
        val request = shadowOf(activity).lastRequestedPermission
        // Granted before the callback, so any permission check inside it passes.
        grant()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        // The list now holds the single installed track.
        assertEquals(listOf("Alpha"), titles(activity.findViewById(R.id.list_tracks)))

        app.sendBroadcast(Intent("com.android.music.metachanged").putExtra("track", "Late").putExtra("artist", "Singer"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Late", SharedPref(app).LoadString("LastTrack", ""))
    }
}
