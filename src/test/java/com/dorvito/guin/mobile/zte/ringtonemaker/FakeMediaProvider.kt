/*
 * An in-memory SQLite table replaces MediaStore's audio table for Robolectric tests. install
 * registers the provider under the "media" authority and inserts rows through the app's
 * ContentResolver. Queries and inserts then reach that one table, whatever the URI. Delete and
 * update change nothing.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore.Audio.Media
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** MediaStore's audio table for tests, under the "media" authority. */
class FakeMediaProvider : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so rows last only as long as this
     * provider instance; the column names equal the MediaStore.Audio.Media constants that install
     * fills.
     */
    private val db = SQLiteDatabase.create(null)
        .apply { execSQL("CREATE TABLE audio (_data TEXT, title TEXT, artist TEXT, is_music INTEGER)") }

    override fun onCreate() = true
    /**
     * Projection, selection, arguments and order go to the audio table unchanged, so asking for a
     * column outside these four makes SQLite throw.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query("audio", projection, selection, args, null, null, order)
    /**
     * The URI passed in is returned as it is, with no row id appended.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri { db.insert("audio", null, values); return uri }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Registers the provider and adds each row: path, title, artist, is_music. */
        @JvmStatic
        fun install(vararg rows: Array<Any>) {
            // Registering first is needed: EXTERNAL_CONTENT_URI has the "media" authority, so the
            // inserts below reach this provider.
            Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
            for (row in rows) RuntimeEnvironment.getApplication().contentResolver.insert(Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    // Each row must hold String, String, String, Int in that order; another type
                    // throws ClassCastException and fewer than four elements throw
                    // ArrayIndexOutOfBoundsException.
                    put(Media.DATA, row[0] as String); put(Media.TITLE, row[1] as String)
                    put(Media.ARTIST, row[2] as String); put(Media.IS_MUSIC, row[3] as Int)
                })
        }
    }
}
