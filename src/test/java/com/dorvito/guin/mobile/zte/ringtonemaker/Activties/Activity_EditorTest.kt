/*
 * Launches Activity_Editor with a FILE_PATH extra, waits for its background read to finish, then
 * checks what the screen shows. Saving writes the cut to simpleDownloadPath under the typed name,
 * inserts it through FakeMediaStore and makes that row the default ringtone. An unreadable file
 * brings up an alert whose positive button finishes the editor. With no extra, the editor opens
 * Activity_Main and finishes. Tracks are first written into the app's files directory because the
 * editor takes a path.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.cutter.SoundEditor.CheapSoundFile
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Activity_EditorTest {

    /** The media store's part that saving a ringtone needs: rows get ids, they are audio, and take bytes. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert answers id 7, so a saved ringtone's URI always ends in 7, which the save
         * test checks.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 7)
        override fun getType(uri: Uri) = "audio/mpeg"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        /**
         * Every row's bytes go to the single file media7 in the cache directory; mode "w" creates
         * it.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "media7"), ParcelFileDescriptor.parseMode(mode))
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes the bytes to a named file in filesDir and returns its path for the intent extra.
     */
    private fun track(name: String, bytes: ByteArray) = File(app.filesDir, name).apply { writeBytes(bytes) }.path

    private fun tone() = track("tone.mp3", javaClass.getResourceAsStream("/tone.mp3")!!.readBytes())

    private fun launch(path: String) = Robolectric.buildActivity(
        Activity_Editor::class.java, Intent(app, Activity_Editor::class.java).putExtra("FILE_PATH", path)
    ).setup().get()

    /** Bounded wait for the background read, running what it posts to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // Wall-clock time, not simulated time: at most ten seconds.
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Each round gives the background thread 20 ms of real time, then advances the main
            // looper 100 ms of simulated time so delayed posts also run. On timeout the loop just
            // ends, and the assertions after it fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun loadsTheTrackAndRevealsTheEditor() {
        val editor = launch(tone())
        waitFor { editor.Maskhidden }

        // Asserted again because waitFor returns quietly on timeout.
        assertTrue(editor.Maskhidden)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.editor_container).visibility)
        // Once the track is loaded, the editor area shows and the options area is hidden but keeps
        // its space, being INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.options_container).visibility)
    }

    @Test
    fun savingAsRingtoneWritesTheCutAndSetsTheDefault() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registered under "media" so the editor's insert into the audio table lands here.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val editor = launch(tone())
        waitFor { editor.Maskhidden }
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        editor.findViewById<EditText>(R.id.ringtone_name).setText("cut")
        editor.findViewById<Button>(R.id.save_button).performClick()

        val cut = File(Constants.simpleDownloadPath, "cut.mp3")
        // 44 frames is the whole tone, so with the selection left untouched the cut keeps every
        // frame.
        assertEquals(44, CheapSoundFile.create(cut.path, null).numFrames)
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
        assertEquals("7", ringtone?.lastPathSegment)
    }

    @Test
    fun aFileThatCantBeReadShowsAnAlertThatClosesTheEditor() {
        // Plain text under an .mp3 name, so the read fails.
        val editor = launch(track("broken.mp3", "no audio here".toByteArray()))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun withoutATrackItOpensTheTrackList() {
        // create() alone is enough for the redirect and the finish.
        val editor = Robolectric.buildActivity(Activity_Editor::class.java).create().get()

        assertEquals(Activity_Main::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertTrue(editor.isFinishing)
    }
}
