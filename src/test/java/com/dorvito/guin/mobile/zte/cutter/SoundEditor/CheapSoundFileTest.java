/*
 * Exercises CheapSoundFile.create on an MP3 from the test resources, a WAV built byte by byte, an
 * empty .ogg file and a listener that cancels. WriteFile's cuts are checked by reading them back.
 * The last test ties GenerateWaveFormCache to the editor: the service writes a cache file in App's
 * cache directory, named after the path's hashCode. LoadCache on a freshly created CheapSoundFile
 * then reads that file back.
 */
package com.dorvito.guin.mobile.zte.cutter.SoundEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvito.guin.mobile.zte.Activity.App;
import com.dorvito.guin.mobile.zte.ringtonemaker.Services.GenerateWaveFormCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class CheapSoundFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The resource is copied out of the classpath because create takes a file path, not a stream.
	 */
	private String tone() throws IOException {
		File f = new File(tmp.getRoot(), "tone.mp3");
		try (InputStream in = getClass().getResourceAsStream("/tone.mp3")) {
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return f.getPath();
	}

	@Test
	public void readsAnMp3AndCutsIt() throws IOException {
		CheapSoundFile sound = CheapSoundFile.create(tone(), null);
		// 1.5 s encoded at 16 kHz: 44 frames of 576 samples, the encoder's Info frame left out
		assertEquals(16000, sound.getSampleRate());
		assertEquals(576, sound.getSamplesPerFrame());
		assertEquals(44, sound.getNumFrames());
		File cut = new File(tmp.getRoot(), "cut.mp3");
		// The third argument is a frame count, not an end frame: starting at frame 10, the cut
		// holds the 20 frames read back below.
		sound.WriteFile(cut, 10, 20);
		assertEquals(20, CheapSoundFile.create(cut.getPath(), null).getNumFrames());
	}

	@Test
	public void readsAWavAndCutsItWithAHeader() throws IOException {
		// 1 s of 8 kHz mono: 6 whole frames of 1152 samples and a last one of 1088
		ByteBuffer b = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
		// A standard 44-byte PCM header: the RIFF size is 36 plus the data, then a 16-byte fmt
		// chunk with format 1, one channel, 8000 Hz, 16000 bytes per second and 2-byte blocks of
		// 16 bits, then a 16000-byte data chunk.
		b.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
				.put("data".getBytes()).putInt(16000);
		// 8000 samples of 2 bytes fill the 16000-byte data chunk; the values rise by 100 and wrap
		// every 100 samples.
		for (int i = 0; i < 8000; i++) b.putShort((short) (i % 100 * 100));
		File wav = new File(tmp.getRoot(), "a.wav");
		Files.write(wav.toPath(), b.array());

		CheapSoundFile sound = CheapSoundFile.create(wav.getPath(), null);
		assertEquals(8000, sound.getSampleRate());
		assertEquals(7, sound.getNumFrames());
		File cut = new File(tmp.getRoot(), "cut.wav");
		// Frames 5 and 6 are the last whole 1152-sample frame and the short 1088-sample one, at 2
		// bytes a sample: 44 + 2304 + 2176 = 4524 bytes.
		sound.WriteFile(cut, 5, 2);
		assertEquals(44 + 1152 * 2 + 1088 * 2, cut.length());
		assertEquals(2, CheapSoundFile.create(cut.getPath(), null).getNumFrames());
	}

	@Test
	public void givesNullForOtherKindsAndWhenTheListenerStops() throws IOException {
		// An empty file with an .ogg name yields null rather than an exception.
		assertNull(CheapSoundFile.create(tmp.newFile("a.ogg").getPath(), null));
		// A progress listener that returns false stops the read, and create then returns null.
		assertNull(CheapSoundFile.create(tone(), fraction -> false));
	}

	@Test
	public void theServiceCacheIsTheOneTheEditorLoads() throws IOException {
		String path = tone();
		Robolectric.buildService(GenerateWaveFormCache.class).create().get().loadfile(path);

		assertTrue(new File(App.getInstance().getCacheDir(), String.valueOf(path.hashCode())).length() > 0);
		CheapSoundFile sound = CheapSoundFile.create(path, null);
		assertTrue(sound.LoadCache(path));
		// 44 heights, the same count as the tone's frames: one per frame.
		assertEquals(44, sound.getHeights()[0].length);
	}
}
