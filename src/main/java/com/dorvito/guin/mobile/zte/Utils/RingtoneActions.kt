/*
 * Registers an audio file with the media store and makes it the device's default ringtone,
 * notification or alarm sound, or one contact's custom ringtone. Both public methods branch on API
 * level: from Android R on, they insert a new media row and copy the file's bytes into it, while
 * older levels point a row, or the contact, at the file path itself. setFileAsRingtone reports
 * success through the listener given at construction, whereas setFileAsContactRingtone reports
 * every outcome with a toast. getMIMEType supplies the MIME type for rows created on the newer
 * path.
 */
package com.dorvito.guin.mobile.zte.Utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.PhoneLookup
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat

import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Holds the context used for the content resolver, string resources and toasts, and the listener
 * that setFileAsRingtone notifies after a default sound is set.
 */
class RingtoneActions(
    private val context: Context,
    private val actionCallback: RingtoneActionListener
) {
    private val TAG = javaClass.simpleName

    /**
     * Receives the same action string that was passed in, and only after the default sound URI has
     * been written; failed attempts never reach it.
     */
    interface RingtoneActionListener {
        fun onRingtoneActionDone(actionName: String)
    }

    /**
     * Does nothing, with no callback and no message, unless WRITE_EXTERNAL_STORAGE is granted. An
     * action matching none of the three constants still sets the default ringtone; on the newer
     * path such a row gets no IS_ flag at all.
     */
    fun setFileAsRingtone(filePath: String, action: String) {
        Log.d(TAG, "setFileAsRingtone: $filePath")

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val file = File(filePath)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                val values = ContentValues()
                values.put(MediaStore.MediaColumns.TITLE, file.name)
                // Taken from the path's extension, so a path ending in .mp3 yields audio/mpeg, and
                // an unrecognised extension stores null.
                values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMEType(filePath))
                values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.name)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                values.put(
                    MediaStore.Audio.Media.ARTIST,
                    context.resources.getString(R.string.app_name)
                )

                var ringtoneType = RingtoneManager.TYPE_RINGTONE
                when (action) {
                    Constants.ringtoneAction_Ringtone -> {
                        ringtoneType = RingtoneManager.TYPE_RINGTONE
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
                    }
                    Constants.ringtoneAction_Notification -> {
                        ringtoneType = RingtoneManager.TYPE_NOTIFICATION
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                    }
                    Constants.ringtoneAction_Alarm -> {
                        ringtoneType = RingtoneManager.TYPE_ALARM
                        values.put(MediaStore.Audio.Media.IS_ALARM, true)
                    }
                }

                // The !! throws if the provider returns no row; this sits outside the try, so that
                // exception reaches the caller and nothing is cleaned up.
                val uri = context.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )!!
                // copy the file's bytes into the new media store entry
                try {
                    context.contentResolver.openOutputStream(uri).use { os ->
                        val size = file.length().toInt()
                        val bytes = ByteArray(size)
                        try {
                            val buf = BufferedInputStream(FileInputStream(file))
                            buf.read(bytes, 0, bytes.size)
                            buf.close()
                            os!!.write(bytes)
                            os.close()
                            os.flush()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Rethrown so that the outer catch deletes the row just inserted.
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // A failed copy removes the empty row and leaves the default as it was, and
                    // the callback is not called.
                    e.printStackTrace()
                    context.contentResolver.delete(uri, null, null)
                    return
                }

                // This is reached only after the copy succeeded, so the default is never pointed
                // at an empty row.
                RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, uri)
                actionCallback.onRingtoneActionDone(action) // callback with ringtone set action

            } else {
                val ringtoneType: Int
                val newUri: Uri?
                val values = ContentValues()
                // Older levels record the file's absolute path in DATA instead of copying bytes,
                // so the row refers to the file where it already lies.
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                values.put(MediaStore.MediaColumns.TITLE, file.name)
                values.put(MediaStore.MediaColumns.SIZE, file.length())
                // The MIME type is fixed here whatever the file's extension is, unlike the newer
                // path, which asks getMIMEType.
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                values.put(
                    MediaStore.Audio.Media.ARTIST,
                    context.resources.getString(R.string.app_name)
                )
                // All four flags start false so that the when below turns on at most one of them.
                values.put(MediaStore.Audio.Media.IS_ALARM, false)
                values.put(MediaStore.Audio.Media.IS_MUSIC, false)
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
                when (action) {
                    Constants.ringtoneAction_Ringtone -> {
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
                        ringtoneType = RingtoneManager.TYPE_RINGTONE
                    }
                    Constants.ringtoneAction_Notification -> {
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                        ringtoneType = RingtoneManager.TYPE_NOTIFICATION
                    }
                    Constants.ringtoneAction_Alarm -> {
                        values.put(MediaStore.Audio.Media.IS_ALARM, true)
                        ringtoneType = RingtoneManager.TYPE_ALARM
                    }
                    else -> ringtoneType = RingtoneManager.TYPE_RINGTONE
                }
                try {
                    // Chooses the audio table (internal or external) that matches where the path
                    // lives.
                    val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!
                    // Any existing row whose DATA equals this path is removed before inserting, so
                    // repeated calls for one file do not pile up rows.
                    context.contentResolver
                        .delete(uri, MediaStore.MediaColumns.DATA + "=?", arrayOf(file.path))
                    newUri = context.contentResolver.insert(uri, values)!!
                    RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, newUri)
                    actionCallback.onRingtoneActionDone(action) // callback with ringtone set action
                } catch (e: Exception) {
                    // Failures are only logged; the listener is not called and no default changes.
                    e.message?.let { Log.e("tag", it) }
                }

            }
        }
    }

    /**
     * Finds the contact whose phone number matches contactNumber and sets its custom ringtone to
     * the given file. Outcomes are shown as toasts and nothing is returned.
     */
    fun setFileAsContactRingtone(contactNumber: String, downloadFileLocation: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val file = File(downloadFileLocation)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.TITLE, file.name)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMEType(downloadFileLocation))
            // Marked as a ringtone unconditionally, since the row only serves as a contact's
            // ringtone.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            val uri = context.contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                values
            )!!
            // copy the file's bytes into the new media store entry
            try {
                context.contentResolver.openOutputStream(uri).use { os ->
                    val size = file.length().toInt()
                    val bytes = ByteArray(size)
                    try {
                        val buf = BufferedInputStream(FileInputStream(file))
                        buf.read(bytes, 0, bytes.size)
                        buf.close()
                        os!!.write(bytes)
                        os.close()
                        os.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        throw e
                    }
                }
            } catch (e: Exception) {
                // A failed copy removes the empty row, says so and leaves the contact as it was.
                context.contentResolver.delete(uri, null, null)
                context.toast("Can't copy the file.")
                return
            }
            // PhoneLookup matches by phone number, so the number is appended to the filter URI.
            val lookupFilterUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, contactNumber)
            val projection = arrayOf(PhoneLookup._ID, PhoneLookup.LOOKUP_KEY)
            // The !! throws if the query returns no cursor; the media row inserted above stays in
            // place in that case.
            val cursor = context.contentResolver.query(lookupFilterUri, projection, null, null, null)!!
            // With no matching contact the cursor is empty: that is said, and no contact changes.
            if (!cursor.moveToFirst()) {
                cursor.close()
                context.toast("Contact not found.")
                return
            }
            try {
                // Column 0 is _ID and column 1 is LOOKUP_KEY, following the projection order. A
                // null lookup URI ends the call without a toast, and finally still closes the
                // cursor.
                val lookupUri = Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1))
                if (lookupUri == null) return
                // The bytes are already copied into the media row, yet the source file must still
                // exist for the update to happen. The value stored is the media-store content URI,
                // not the file path.
                if (File(downloadFileLocation).exists()) {
                    val uriStr = uri.toString()
                    val contactValues = ContentValues(1)
                    contactValues.put(Contacts.CUSTOM_RINGTONE, uriStr)
                    // Writes CUSTOM_RINGTONE on the contact that the lookup URI resolves to.
                    context.contentResolver.update(lookupUri, contactValues, null, null)
                    context.toast(
                        context.resources.getString(R.string.default_ringtone_success_message)
                    )
                } else {
                    context.toast(
                        "File doesn't exist."
                    )
                }
            } finally {
                cursor.close()
            }
        } else {
            val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, contactNumber)
            val projection = arrayOf(PhoneLookup._ID, PhoneLookup.LOOKUP_KEY)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)!!

            if (!cursor.moveToFirst()) {
                cursor.close()
                context.toast("Contact not found.")
                return
            }
            try {
                val lookupUri = Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1))
                if (lookupUri == null) return
                val ringtoneFile = File(downloadFileLocation)
                if (ringtoneFile.exists()) {
                    val ringtoneFileUri = Uri.fromFile(ringtoneFile)
                    val uriStr = ringtoneFileUri.toString()
                    val values = ContentValues(1)
                    values.put(Contacts.CUSTOM_RINGTONE, uriStr)
                    context.contentResolver.update(lookupUri, values, null, null)
                    context.toast(
                        context.resources.getString(R.string.default_ringtone_success_message)
                    )
                } else {
                    context.toast(
                        "File doesn't exist, please try again"
                    )
                }
            } finally {
                cursor.close()
            }
        }
    }

    /**
     * Returns null when no extension can be parsed from the string or MimeTypeMap knows no type
     * for it; for example, "clip.mp3" gives "audio/mpeg".
     */
    fun getMIMEType(url: String?): String? {
        var mType: String? = null
        val mExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (mExtension != null) {
            mType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mExtension)
        }
        return mType
    }

}
