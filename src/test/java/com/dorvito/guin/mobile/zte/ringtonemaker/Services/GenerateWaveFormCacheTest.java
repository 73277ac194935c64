/*
 * Checks that GenerateWaveFormCache writes a cache file for a listed track once and leaves it
 * untouched on a second run. A resource MP3 is copied into app storage and listed through
 * FakeMediaProvider, and the service's onHandleIntent is called directly twice.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.dorvito.guin.mobile.zte.Activity.App;
import com.dorvito.guin.mobile.zte.ringtonemaker.FakeMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GenerateWaveFormCacheTest {

	@Test
	public void cachesTheTrackOnceAndKeepsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		File tone = new File(app.getFilesDir(), "tone.mp3");
		try (InputStream in = getClass().getResourceAsStream("/tone.mp3")) {
			Files.copy(in, tone.toPath());
		}
		FakeMediaProvider.install(new Object[]{tone.getPath(), "Tone", "Me", 1});

		Robolectric.buildService(GenerateWaveFormCache.class).create().get().onHandleIntent(null);
		// The expected cache file sits in App's cache directory, named by the decimal
		// String.hashCode of the track path, which may be negative and start with a minus sign.
		File cache = new File(App.getInstance().getCacheDir(), String.valueOf(tone.getPath().hashCode()));
		assertTrue(cache.length() > 0);
		byte[] content = Files.readAllBytes(cache.toPath());
		// Backdating makes any rewrite by the second run show up as a changed timestamp.
		assertTrue(cache.setLastModified(1_000_000L));

		Robolectric.buildService(GenerateWaveFormCache.class).create().get().onHandleIntent(null);
		// Timestamp and bytes both unchanged show that the second run kept the existing file.
		assertEquals(1_000_000L, cache.lastModified());
		assertArrayEquals(content, Files.readAllBytes(cache.toPath()));
	}
}
