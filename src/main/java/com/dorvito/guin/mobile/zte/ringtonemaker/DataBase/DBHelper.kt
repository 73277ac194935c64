/*
 * Stores one Music table of path, title and artist. replaceMusic rewrites it whole and musicFromDB
 * reads it back in insertion order. One helper is shared through getInstance and is rebuilt only
 * when a different application context is passed in.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.DataBase

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dorvito.guin.mobile.zte.ringtonemaker.Models.Music

/**
 * The device's tracks as MediaStoreFetcher last read them, in MediaStore's order.
 */
class DBHelper private constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, "RingtoneMaker.db", null, 1) {

    companion object {
        private const val TABLE = "Music"
        private var instance: DBHelper? = null

        /**
         * Synchronized so that concurrent first calls create only one helper.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DBHelper {
            // Keeping only the application context means the helper never holds an activity.
            val app = context.applicationContext
            // One helper per application.
            if (instance?.appContext !== app) instance = DBHelper(app)
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE (path TEXT NOT NULL, title TEXT, artist TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table and recreates it empty, so it stays empty until the
        // next replaceMusic.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    /** Replaces all tracks with [tracks] in one transaction. */
    fun replaceMusic(tracks: List<Music>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // The delete and the inserts share one transaction. If anything throws,
            // setTransactionSuccessful is never reached and the old rows remain.
            db.delete(TABLE, null, null)
            for (track in tracks) {
                val values = ContentValues()
                values.put("path", track.musicPath)
                values.put("title", track.title)
                values.put("artist", track.artist)
                db.insert(TABLE, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    val musicFromDB: ArrayList<Music>
        get() {
            val list = ArrayList<Music>()
            // Ordered by rowid, which follows insertion order because the table is emptied and
            // refilled together.
            readableDatabase.query(TABLE, arrayOf("path", "title", "artist"), null, null, null, null, "rowid")
                .use { c -> while (c.moveToNext()) list.add(Music(c.getString(0), c.getString(1), c.getString(2))) }
            return list
        }
}
