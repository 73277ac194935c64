/*
 * Shows the app's settings screen, built from an XML preference resource, and reacts to each
 * preference change. onCreate inflates the preferences, fills in their summaries and attaches
 * click handlers that rescan media and clear the cache. onStart and onStop register and unregister
 * the change listener, so only edits made while the screen is visible reach
 * onSharedPreferenceChanged. Most keys are copied into SharedPref. Picking a ringtone looks up
 * matching MediaStore rows with getCursor, rewrites them in ChangeRingtone and sets the system
 * default, after which GetCurrentRingtone refreshes the summary. A language change sets a flag
 * that onBackPressed uses to restart Activity_Main in a new task.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceGroup
import android.preference.PreferenceManager
import android.preference.PreferenceScreen
import android.provider.MediaStore
import android.provider.Settings.System.DEFAULT_RINGTONE_URI
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.cutter.Utils.LocaleHelper
import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.SharedPref

import java.io.File

import org.jetbrains.anko.alert

class Activity_Settings : PreferenceActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * onSharedPreferenceChanged matches the changed key against these strings by equality. The
     * ones passed to findPreference must also exist in R.xml.preferences, because the result is
     * used without a null check.
     */
    companion object {
        val KEY_PREF_User_Name = "PREF_USERNAME"
        val KEY_PREF_PUSH_RINGTONE = "PREF_RINGTONE"
        val KEY_PREF_PUSH_NOTIFICATION_SCHEDULE: String =
            "PREF_NOTIFICATION_SCHEDULE"
        val KEY_PREF_PUSH_TIME_SCHEDULE = "PREF_TIME_SCHEDULE"
        val KEY_PREF_PUSH_LIBRARY = "PREF_LIBRARY_SCAN"
        /**
         * Unlike most other keys, this one is not copied into SharedPref. It lives only in the
         * default shared preferences, as a URI string.
         */
        val KEY_PREF_RINGTONE = "defaultRingtone"
        val KEY_PREF_CLEAR_CACHE = "PREF_CLEAR_CACHE"
        val KEY_PREF_PRIVACY = "PREF_PRIVACY"
        val PREF_LANGUAGE_Settings = "PREF_LANGUAGE_Settings"

        val TAG = "PreferenceActivity"

        /**
         * Resolves a theme attribute to the resource id it refers to. An attr of 0 returns 0
         * without consulting the theme.
         */
        private fun getResIdFromAttribute(activity: Activity, attr: Int): Int {
            if (attr == 0) return 0
            val typedValue = TypedValue()
            activity.theme.resolveAttribute(attr, typedValue, true)
            return typedValue.resourceId

        }
    }
    internal var sharedPref: SharedPref? = null
    internal var contentUris: Array<Uri> = arrayOf(
        MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    )
    /**
     * Created in onCreate on the main thread, so every runnable posted to it runs on the UI thread
     * after the current callback has returned.
     */
    internal var mHandler: Handler? = null

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPref = SharedPref(this)
        mHandler = Handler()
        // Runs before setContentView so the layout inflates with SettingsStyle.
        setTheme(R.style.SettingsStyle)
        val w = window // in Activity's onCreate() for instance
        // The window must draw the system bar background itself, with translucent status cleared,
        // for the status bar colour set below to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(resources.getColor(R.color.app_decorview_color))
        }
        setContentView(R.layout.activity_settings_cutter)

        val mToolbar = findViewById<Toolbar>(R.id.toolbar)

        // The stored ringtone URI falls back to the system default URI string. When it equals that
        // default, including when the key is missing, the default is written back, so the key
        // exists from here on.
        val selectedRingtone = Uri.parse(
            PreferenceManager.getDefaultSharedPreferences(this)
                .getString(KEY_PREF_RINGTONE, DEFAULT_RINGTONE_URI.toString())
        )
        if (selectedRingtone == DEFAULT_RINGTONE_URI) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                KEY_PREF_RINGTONE,
                DEFAULT_RINGTONE_URI.toString()
            ).apply()
        }
        // Preferences must be inflated before any findPreference call.
        addPreferencesFromResource(R.xml.preferences)
        // The summary shows the SharedPref copy of the user name, or default_display_name when
        // none has been saved.
        val customEditTextPreference = findPreference(KEY_PREF_User_Name)
        customEditTextPreference.summary =
                sharedPref?.LoadString(
                    KEY_PREF_User_Name,
                    resources.getString(R.string.default_display_name)
                )
        // Must follow addPreferencesFromResource, because GetCurrentRingtone looks up the ringtone
        // preference.
        GetCurrentRingtone()

        mToolbar.setClickable(true)
        mToolbar.setNavigationIcon(getResIdFromAttribute(this, R.attr.homeAsUpIndicator))
        mToolbar.title = getString(R.string.main_menu_settings)
        mToolbar.setTitleTextColor(resources.getColor(R.color.white))
        // Navigation clicks go through onBackPressed, so the restart after a language change also
        // applies to the toolbar arrow.
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        val pickLibrary = findPreference(KEY_PREF_PUSH_LIBRARY)
        pickLibrary.setOnPreferenceClickListener(Preference.OnPreferenceClickListener {
            // Posted so the click listener returns at once. On KitKat and later only the public
            // Music directory is scanned. Older versions broadcast ACTION_MEDIA_MOUNTED for the
            // whole external storage root.
            mHandler?.post(Runnable {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC))
                    sendBroadcast(intent)
                } else sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())
                    )
                )
                // The runnable already runs on the main thread, so runOnUiThread shows the toast
                // immediately.
                runOnUiThread {
                    Toast.makeText(
                        this,
                        R.string.settings_Refreshing_toast,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })

            true
        })
        val clearCache = findPreference(KEY_PREF_CLEAR_CACHE)
        clearCache.setOnPreferenceClickListener(Preference.OnPreferenceClickListener {
            // The double post delays ClearCache by two turns of the message loop, after the click
            // handling has finished.
            mHandler?.post {
                mHandler?.post(Runnable {
                    ClearCache()
                })
            }

            true
        })
    }

    /**
     * Each branch handles one key and any other key is ignored. The username, schedule and privacy
     * values are copied into SharedPref so code reading SharedPref sees the same values.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == KEY_PREF_User_Name) {
            val userNamePreference = findPreference(key)
            sharedPref?.SaveString(KEY_PREF_User_Name, sharedPreferences.getString(key, "")!!)
            userNamePreference.summary = sharedPreferences.getString(key, "")
        } else if (key == KEY_PREF_PUSH_RINGTONE) {
            val res = sharedPreferences.getBoolean(key, false)
            sharedPref?.SaveBoolean(KEY_PREF_PUSH_RINGTONE, res)
        } else if (key == KEY_PREF_PUSH_NOTIFICATION_SCHEDULE) {
            val res = sharedPreferences.getString(key, "")
            sharedPref?.SaveString(KEY_PREF_PUSH_NOTIFICATION_SCHEDULE, res!!)
        } else if (key == KEY_PREF_PUSH_TIME_SCHEDULE) {
            val res = sharedPreferences.getString(key, "")
            sharedPref?.SaveString(KEY_PREF_PUSH_TIME_SCHEDULE, res!!)
        } else if (key == KEY_PREF_RINGTONE) {

            val uri = Uri.parse(
                sharedPreferences.getString(
                    KEY_PREF_RINGTONE,
                    "DEFAULT_RINGTONE_URI"
                )
            )
            // The chosen ringtone's display title is the only search key: MediaStore rows are
            // matched by exact title, not by URI.
            val ringtone = RingtoneManager.getRingtone(this, uri)
            val title = ringtone.getTitle(this)

            // Internal storage is searched first. External storage is used only when no internal
            // ringtone row has this exact title. A fresh cursor is passed on, so ChangeRingtone
            // starts before the first row; ChangeRingtone closes it.
            val internalCursor = getCursor(title, 0)!!
            if (internalCursor.count > 0)
                ChangeRingtone(getCursor(title, 0), title)
            else
                ChangeRingtone(getCursor(title, 1), title)
            internalCursor.close()
        }else if (key == KEY_PREF_PRIVACY) {
            val res = sharedPreferences.getBoolean(key, false)
            sharedPref?.SaveBoolean(KEY_PREF_PRIVACY, res)
            Log.e("KEY_PREF_PRIVACY", res.toString())
        }else if (key == PREF_LANGUAGE_Settings) {
            // The language is captured before setLocale so a real change can be detected. Values
            // other than the three listed leave the locale alone but still update the summary and
            // recreate the activity.
            val previousLanguage = LocaleHelper.getLanguage(this)
            val mListPreference = findPreference(key)
            val res = sharedPreferences.getString(key, "")!!
            Log.d(TAG, "onSharedPreferenceChanged: $res")
            mListPreference.summary = res
            when (res) {
                "English" -> LocaleHelper.setLocale(this, "en")
                "Arabic" -> LocaleHelper.setLocale(this, "ar")
                "Turkey" -> LocaleHelper.setLocale(this, "tr")
            }
            // For example, if the previous language was "en" and the user picks "Arabic",
            // setLocale gets "ar". When getLanguage reports something different afterwards,
            // LanguageChanged is saved as true.
            if (LocaleHelper.getLanguage(this) != previousLanguage) {
                sharedPref?.SaveBoolean("LanguageChanged", true)
            }
            // Recreating reloads every string in the newly set locale.
            recreate()
        }
    }

    /**
     * Each matching row is deleted and inserted again with IS_RINGTONE 1 and IS_NOTIFICATION 0,
     * and the new row's URI becomes the default ringtone. Columns are read by index from
     * getCursor's projection: 0 data, 2 mime type, 3 size, 4 artist. Index 1 is skipped because
     * the title parameter is used. When several rows match, each is set in turn, so the last row
     * wins.
     */
    fun ChangeRingtone(cursor: Cursor?, title: String) {

        while (cursor!!.moveToNext()) {
            val values = ContentValues()
            values.put(MediaStore.Audio.Media.DATA, cursor.getString(0))
            values.put(MediaStore.Audio.Media.TITLE, title)
            values.put(MediaStore.Audio.Media.MIME_TYPE, cursor.getString(2))
            values.put(MediaStore.Audio.Media.SIZE, cursor.getString(3))
            values.put(MediaStore.Audio.Media.ARTIST, cursor.getString(4))
            values.put(MediaStore.Audio.Media.IS_RINGTONE, 1)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, 0)
            // The URI is derived from the file path, so the row goes back into the internal or
            // external audio table it came from.
            val uri = MediaStore.Audio.Media.getContentUriForPath(
                cursor.getString(
                    0
                )
            )
            // Removing the old row for this file path first means the following insert leaves one
            // row for the file.
            this.contentResolver.delete(
                uri!!,
                "_data=?",
                arrayOf(cursor.getString(0))
            )
            val newUri = contentResolver.insert(uri, values)
            try {

                // Any Throwable here, such as a refused write to system settings, shows an alert
                // instead of ending the activity.
                RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_RINGTONE,
                    newUri
                )
                if (mHandler != null)
                    // Posted so the summary refresh runs after the current work and reads the
                    // default that was just set.
                    mHandler!!.post { GetCurrentRingtone() }
            } catch (t: Throwable) {
                alert("error while setting new zte", "error") {
                    positiveButton(android.R.string.ok) {

                    }
                }.show()

            }
        }
        cursor.close()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so changes made while the screen is hidden are
        // not handled here.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onStart() {
        super.onStart()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun GetCurrentRingtone() {
        // The summary is read back from the actual system default rather than the stored
        // preference, so it shows what the system will really play.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        val ringtone = RingtoneManager.getRingtone(this, uri)
        val title = ringtone.getTitle(this)
        val ringtonePreference = findPreference(KEY_PREF_RINGTONE)
        ringtonePreference.summary = title
        listView.invalidateViews()
        listView.invalidateViews()
        // Updating the views and adapters makes the new summary appear without reopening the
        // screen.
        updateAllPreferenceScreens(preferenceScreen)
    }

    /**
     * Walks the preference tree depth-first. Only PreferenceScreen nodes have a root adapter to
     * notify; other groups, such as categories, are only searched for nested screens.
     */
    private fun updateAllPreferenceScreens(preferenceAtScreen: PreferenceGroup) {
        if (preferenceAtScreen is PreferenceScreen) {
            (preferenceAtScreen.rootAdapter as BaseAdapter).notifyDataSetChanged()
        }
        for (pos in 0 until preferenceAtScreen.preferenceCount) {
            val childPreference = preferenceAtScreen.getPreference(pos)
            if (childPreference is PreferenceGroup) {
                updateAllPreferenceScreens(childPreference)
            }
        }

    }

    /**
     * volume selects the contentUris entry, 0 for internal and 1 for external. Only rows flagged
     * as ringtones whose title matches exactly are returned. ChangeRingtone reads columns by
     * position, so this projection order must stay fixed.
     */
    fun getCursor(title: String, volume: Int): Cursor? {
        val columns = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ARTIST
        )
        // The selection requires a non-zero IS_RINGTONE flag and an exact title match. The title
        // is bound as an argument rather than concatenated into the SQL.
        return contentResolver.query(
            contentUris[volume],
            columns,
            MediaStore.Audio.Media.IS_RINGTONE + " != 0  AND " + MediaStore.Audio.Media.TITLE + " = ? ",
            arrayOf(title),
            null
        )
    }

    /**
     * Deletes the cache directory, where GenerateWaveFormCache and the editor keep the waveform
     * cache (getCacheDir makes it again for them). The toast appears only when the directory is
     * gone afterwards.
     */
    fun ClearCache() {
        val file = cacheDir
        deleteRecursive(file)
        // The toast confirms success by checking that the directory no longer exists.
        if (!file.isDirectory) Toast.makeText(
            this,
            R.string.settings_Cache_clear_toast,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Children are deleted before their parent, because File.delete fails on a directory that
     * still holds entries.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles())
                deleteRecursive(child)
        fileOrDirectory.delete()
    }
    override fun onBackPressed() {
        // When the language changed, Activity_Main starts with CLEAR_TASK and NEW_TASK so the
        // whole back stack is rebuilt in the new locale. On Jelly Bean and later, finishAffinity
        // also closes this task's activities.
        if (sharedPref?.LoadBoolean("LanguageChanged",false)==true) {
            val intent = Intent(this, Activity_Main::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity()
            }
        }
        super.onBackPressed()
    }


}
