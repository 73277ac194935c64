/*
 * Shows RingtoneActionsFragment inside MainActivity and drives its buttons against a loopback HTTP
 * server serving one MP3, plus a MediaProvider registered for the media store. setUp starts the
 * server, registers the provider under both authorities and turns the subscription flag off.
 * tearDown stops the server, resets the flag and empties simpleDownloadPath so no test finds
 * another's file. show opens the fragment with a name and URL, and await pumps the main looper
 * while the download runs on its own thread.
 */
package com.dorvito.guin.mobile.zte.fragment;

import static android.os.Looper.getMainLooper;
import static com.dorvito.guin.mobile.zte.cutter.Utils.Constants.simpleDownloadPath;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Audio.Media;

import com.dorvito.guin.mobile.zte.Activity.MainActivity;
import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.SharedPref.Setting;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActionsFragmentTest {

	/** MediaStore's audio table: the inserted rows, each with a file for its bytes. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Each insert appends its values here, so the last entry is the newest row and its
		 * position plus one is its id.
		 */
		final List<ContentValues> rows = new ArrayList<>();

		@Override public boolean onCreate() { return true; }
		/**
		 * Ids count from 1 in insertion order: the first row is .../1, the second .../2.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return ContentUris.withAppendedId(uri, rows.size()); }
		@Override public String getType(Uri uri) { return "audio/mpeg"; }
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Mode "w" opens with create and truncate, so writing to a new row makes its backing
			// file; reading an id that was never written fails with FileNotFoundException.
			return ParcelFileDescriptor.open(file(uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
		}
		/**
		 * Lets tests read back the bytes written for a row id.
		 */
		File file(String id) { return new File(getContext().getCacheDir(), "media" + id); }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
	}

	private HttpServer server;
	private byte[] mp3;
	private MediaProvider media;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		mp3 = Files.readAllBytes(Paths.get("stubs/ringtone-server/classic_bell.mp3"));
		// Port 0 takes any free port, read back later through getAddress; binding to loopback
		// keeps the server local.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/classic_bell.mp3");
			// Only the bell path gets 200 with its length; any other path, such as missing.mp3,
			// gets 404 with length -1, which means no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? mp3.length : -1);
			if (found) exchange.getResponseBody().write(mp3);
			exchange.close();
		});
		server.start();
		// "media" is the media store's authority, where inserts into the audio table land.
		media = Robolectric.setupContentProvider(MediaProvider.class, "media");
		// RingtoneManager adds the user id to the authority.
		ShadowContentResolver.registerProviderInternal("0@media", media);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// isSubActivated is static, so it is set here and again in tearDown to keep one test's
		// value from leaking into the next; false sends downloads through the reward dialog.
		Setting.isSubActivated = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
		Setting.isSubActivated = false;
		// listFiles gives null when the folder does not exist yet.
		File[] files = new File(simpleDownloadPath).listFiles();
		for (File f : files == null ? new File[0] : files) f.delete();
	}

	private RingtoneActionsFragment show(String name, String file) {
		RingtoneActionsFragment fragment = new RingtoneActionsFragment();
		Bundle args = new Bundle();
		args.putString("ringtoneName", name);
		args.putString("ringtoneUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file);
		fragment.setArguments(args);
		// Shown as a dialog; idling runs the pending fragment transaction so requireView works
		// once this returns.
		fragment.show(activity.getSupportFragmentManager(), "ringtoneActions");
		shadowOf(getMainLooper()).idle();
		return fragment;
	}

	/** Runs the main looper until done holds; the download runs on its own thread. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds with a 10 ms sleep each, about five seconds plus idle time, before
		// failing.
		for (int i = 0; i < 500; i++) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			Thread.sleep(10);
		}
		fail("timed out");
	}

	@Test
	public void setAsRingtoneAlarmAndNotificationDownloadAndChangeThatDefault() throws Exception {
		// Each row holds the button id, the RingtoneManager type it should set and the media
		// column that should be true on the inserted row.
		Object[][] actions = {{R.id.ll_set_ring, RingtoneManager.TYPE_RINGTONE, Media.IS_RINGTONE},
				{R.id.ll_set_alarm, RingtoneManager.TYPE_ALARM, Media.IS_ALARM},
				{R.id.ll_set_noti, RingtoneManager.TYPE_NOTIFICATION, Media.IS_NOTIFICATION}};
		for (Object[] action : actions) {
			int type = (int) action[1];
			// Putting the type in the name gives each pass its own file under simpleDownloadPath.
			RingtoneActionsFragment fragment = show("Classic Bell " + type, "classic_bell.mp3");
			fragment.requireView().findViewById((int) action[0]).performClick();
			await(() -> RingtoneManager.getActualDefaultRingtoneUri(activity, type) != null);
			// One more idle runs work posted after the default changed, before the toast is read.
			shadowOf(getMainLooper()).idle();

			Uri row = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
			// The last row is the one this pass inserted, since rows pile up across passes.
			assertTrue(media.rows.get(media.rows.size() - 1).getAsBoolean((String) action[2]));
			// The default's last segment is the row id, which maps to the file the action wrote
			// through openFile.
			assertArrayEquals(mp3, Files.readAllBytes(media.file(row.getLastPathSegment()).toPath()));
			assertArrayEquals(mp3, Files.readAllBytes(Paths.get(simpleDownloadPath + "Classic Bell " + type + ".mp3")));
			assertEquals("Action performed", ShadowToast.getTextOfLatestToast());
			fragment.dismiss();
		}
	}

	@Test
	public void downloadNotSubscribedGoesThroughTheRewardDialogAtOnce() throws Exception {
		RingtoneActionsFragment fragment = show("Reward Bell", "classic_bell.mp3");
		fragment.requireView().findViewById(R.id.ll_download).performClick();
		Dialog reward = ShadowDialog.getLatestDialog();
		reward.findViewById(R.id.rewardad).performClick();
		// The reward dialog closes at once on that click, and the download still completes
		// afterwards.
		assertFalse(reward.isShowing());
		await(() -> "Action performed".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(mp3, Files.readAllBytes(Paths.get(simpleDownloadPath + "Reward Bell.mp3")));
	}

	@Test
	public void downloadOfAFileAlreadyThereOnlySaysSo() throws Exception {
		// With the flag on, no reward click is needed before the existing file is reported.
		Setting.isSubActivated = true;
		File old = new File(simpleDownloadPath + "Old Bell.mp3");
		old.getParentFile().mkdirs();
		Files.write(old.toPath(), new byte[] {1});
		show("Old Bell", "classic_bell.mp3").requireView().findViewById(R.id.ll_download).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("File already exists", ShadowToast.getTextOfLatestToast());
		// The length is still 1, so the existing file was not overwritten.
		assertEquals(1, old.length());
	}

	/** Sets name as ringtone and waits for the waiting dialog to close; returns the download's path. */
	private File setRingtoneUntilWaitingDialogCloses(String name, String file) throws Exception {
		RingtoneActionsFragment fragment = show(name, file);
		fragment.requireView().findViewById(R.id.ll_set_ring).performClick();
		shadowOf(getMainLooper()).idle();
		Dialog waiting = ShadowDialog.getLatestDialog();
		// The latest dialog must be a separate waiting dialog, not the fragment's own.
		assertNotSame(fragment.getDialog(), waiting);
		await(() -> !waiting.isShowing());
		// The ringtone default stays unset after the wait.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		// The path the download would have had; callers assert it does not exist.
		return new File(simpleDownloadPath + name + ".mp3");
	}

	@Test
	public void failedDownloadDismissesTheWaitingDialog() throws Exception {
		assertFalse(setRingtoneUntilWaitingDialogCloses("Missing", "missing.mp3").exists());
	}

	@Test
	public void titleClimbingOutOfTheDownloadFolderIsRefused() throws Exception {
		// Appended to the download path, this name climbs one folder up through ".."; no file may
		// appear there.
		assertFalse(setRingtoneUntilWaitingDialogCloses("../Escape", "classic_bell.mp3").exists());
	}
}
