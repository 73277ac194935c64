/*
 * Checks RingtoneActions against a contacts provider registered at the contacts authority, using a
 * file in the app's cache directory. For a known number, the contact's lookup URI is updated with
 * a CUSTOM_RINGTONE under the external audio table, and a success toast appears. An unknown number
 * updates nothing and shows "Contact not found.". A file that was never written leaves the default
 * ringtone unset and never reaches the listener.
 */
package com.dorvito.guin.mobile.zte.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;

import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActionsTest {

	/** One contact (42, "key42") with the number 5551234; records the update. */
	public static class ContactsProvider extends ContentProvider {
		/**
		 * The last URI and values passed to update; null until the action writes, and reset by the
		 * test between lookups.
		 */
		Uri updated;
		ContentValues values;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			// MatrixCursor.addRow throws unless the row has one value per projected column, so the
			// lookup must project exactly two columns: the id, then the lookup key.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The phone-lookup URI ends with the number, so only 5551234 matches; any other number
			// gets an empty cursor.
			if ("5551234".equals(uri.getLastPathSegment())) cursor.addRow(new Object[] {42L, "key42"});
			return cursor;
		}
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) {
			updated = uri;
			this.values = values;
			return 1;
		}
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public String getType(Uri u) { return null; }
	}

	@Test
	public void setFileAsContactRingtoneSetsThatContactsCustomRingtoneOrSaysThereIsNone() throws Exception {
		ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getCacheDir(), "bell.mp3");
		// The source path is relative to the directory the tests run from, and Files.copy fails if
		// the target already exists.
		Files.copy(Paths.get("stubs/ringtone-server/classic_bell.mp3"), file.toPath());

		RingtoneActions actions = new RingtoneActions(context, action -> { });
		actions.setFileAsContactRingtone("5551234", file.getPath());

		assertEquals(Contacts.getLookupUri(42, "key42"), contacts.updated);
		assertTrue(contacts.values.getAsString(Contacts.CUSTOM_RINGTONE)
				.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
		assertEquals(context.getString(R.string.default_ringtone_success_message), ShadowToast.getTextOfLatestToast());

		// Cleared so the unknown-number case proves no update happened, instead of still seeing
		// the earlier one.
		contacts.updated = null;
		actions.setFileAsContactRingtone("5550000", file.getPath());
		assertNull(contacts.updated);
		assertEquals("Contact not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setFileAsRingtoneOfAFileThatCantBeCopiedLeavesTheDefault() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		List<String> done = new ArrayList<>();

		// gone.mp3 is never written, so the action has nothing to copy and the listener is never
		// called.
		new RingtoneActions(context, done::add)
				.setFileAsRingtone(new File(context.getCacheDir(), "gone.mp3").getPath(), Constants.ringtoneAction_Ringtone);

		assertTrue(done.isEmpty());
		// Null means the action left the default ringtone setting untouched.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
	}
}
