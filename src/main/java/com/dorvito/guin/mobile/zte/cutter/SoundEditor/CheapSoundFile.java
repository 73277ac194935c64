package com.dorvito.guin.mobile.zte.cutter.SoundEditor;

import com.dorvito.guin.mobile.zte.Activity.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * An MP3 or 16-bit PCM WAV file read as a list of frames, each with its place in the file and a
 * gain, without decoding the audio. The gains give the waveform's heights and the places let a
 * range of frames be copied into a new file.
 */
public class CheapSoundFile {

	/** Told how much of the file has been read; answering false stops the reading. */
	public interface ProgressListener {
		boolean reportProgress(double fractionComplete);
	}

	private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
	private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
	private static final int[] MPEG1_RATES = {44100, 48000, 32000};
	private static final int WAV_FRAME_SAMPLES = 1152;
	private static final int ZOOM_LEVELS = 5;
	private static final double RANGE_DB = 45;

	private final File file;
	private final boolean mp3;
	private int sampleRate, channels, samplesPerFrame, numFrames;
	private int[] offsets = new int[256], sizes = new int[256], gains = new int[256];
	private double[][] heights;
	private double lastReported;

	private CheapSoundFile(File file, boolean mp3) {
		this.file = file;
		this.mp3 = mp3;
	}

	/** Reads the whole file; null for a kind other than .mp3 or .wav, or when the listener stops it. */
	public static CheapSoundFile create(String path, ProgressListener listener) throws IOException {
		String name = path.toLowerCase(Locale.US);
		boolean mp3 = name.endsWith(".mp3");
		if (!mp3 && !name.endsWith(".wav")) return null;
		File f = new File(path);
		byte[] b = new byte[(int) f.length()];
		try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
			in.readFully(b);
		}
		CheapSoundFile sound = new CheapSoundFile(f, mp3);
		if (!(mp3 ? sound.readMp3(b, listener) : sound.readWav(b, listener))) return null;
		if (sound.numFrames == 0) throw new IOException("No audio frames in " + path);
		return sound;
	}

	private boolean readMp3(byte[] b, ProgressListener listener) {
		int pos = 0;
		if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
			pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
			if ((b[5] & 0x10) != 0) pos += 10; // footer
		}
		while (pos + 4 <= b.length) {
			int h1 = b[pos + 1] & 0xff, h2 = b[pos + 2] & 0xff, h3 = b[pos + 3] & 0xff;
			int version = (h1 >> 3) & 3, kbpsIndex = h2 >> 4, rateIndex = (h2 >> 2) & 3;
			// Layer III frames only: look for the next sync word past anything else
			if ((b[pos] & 0xff) != 0xff || (h1 & 0xe0) != 0xe0 || version == 1 || ((h1 >> 1) & 3) != 1
					|| kbpsIndex == 0 || kbpsIndex == 15 || rateIndex == 3) {
				pos++;
				continue;
			}
			boolean mpeg1 = version == 3;
			int rate = MPEG1_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
			int size = (mpeg1 ? 144000 * MPEG1_KBPS[kbpsIndex] : 72000 * MPEG2_KBPS[kbpsIndex]) / rate + ((h2 >> 1) & 1);
			if (pos + size > b.length) break;
			int chans = (h3 >> 6) == 3 ? 1 : 2;
			int side = pos + 4 + ((h1 & 1) == 0 ? 2 : 0);
			int sideLength = mpeg1 ? (chans == 1 ? 17 : 32) : (chans == 1 ? 9 : 17);
			String tag = new String(b, side + sideLength, 4, StandardCharsets.US_ASCII);
			// An encoder's Xing/Info frame holds no audio, and would give a cut the whole file's length
			if (!tag.equals("Xing") && !tag.equals("Info")) {
				// global_gain (steps of 1.5 dB) of each granule and channel; silent granules count 0
				int bit = side * 8 + (mpeg1 ? (chans == 1 ? 18 : 20) : (chans == 1 ? 9 : 10));
				int gain = 0;
				for (int i = 0; i < (mpeg1 ? 2 : 1) * chans; i++, bit += mpeg1 ? 59 : 63) {
					if (bits(b, bit + 12, 9) > 0) gain = Math.max(gain, bits(b, bit + 21, 8) * 3 / 2);
				}
				addFrame(pos, size, gain);
				sampleRate = rate;
				channels = chans;
				samplesPerFrame = mpeg1 ? 1152 : 576;
			}
			pos += size;
			if (!report(listener, pos, b.length)) return false;
		}
		return true;
	}

	private boolean readWav(byte[] b, ProgressListener listener) throws IOException {
		ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
		if (b.length < 12 || !ascii(b, 0).equals("RIFF") || !ascii(b, 8).equals("WAVE"))
			throw new IOException("Not a WAV file: " + file);
		int pos = 12, format = 0, bitsPerSample = 0, dataOffset = 0, dataLength = -1;
		while (pos + 8 <= b.length) {
			String id = ascii(b, pos);
			int length = bb.getInt(pos + 4);
			if (id.equals("fmt ") && pos + 24 <= b.length) {
				format = bb.getShort(pos + 8);
				channels = bb.getShort(pos + 10);
				sampleRate = bb.getInt(pos + 12);
				bitsPerSample = bb.getShort(pos + 22);
			} else if (id.equals("data")) {
				dataOffset = pos + 8;
				dataLength = Math.min(length < 0 ? Integer.MAX_VALUE : length, b.length - dataOffset);
				break;
			}
			if (length < 0) break;
			pos += 8 + length + (length & 1);
		}
		if (format != 1 || bitsPerSample != 16 || channels < 1 || dataLength < 0)
			throw new IOException("Not a 16-bit PCM WAV file: " + file);
		samplesPerFrame = WAV_FRAME_SAMPLES;
		int frameBytes = WAV_FRAME_SAMPLES * 2 * channels;
		for (int start = 0; start < dataLength; start += frameBytes) {
			int end = Math.min(dataLength, start + frameBytes);
			long sum = 0;
			for (int i = start; i + 1 < end; i += 2) {
				int s = bb.getShort(dataOffset + i);
				sum += s * s;
			}
			double rms = Math.sqrt((double) sum / Math.max(1, (end - start) / 2));
			addFrame(dataOffset + start, end - start, rms < 1 ? 0 : (int) (20 * Math.log10(rms)));
			if (!report(listener, dataOffset + end, b.length)) return false;
		}
		return true;
	}

	private static int bits(byte[] b, int bitPos, int count) {
		int v = 0;
		for (int i = 0; i < count; i++, bitPos++) v = (v << 1) | ((b[bitPos >> 3] >> (7 - (bitPos & 7))) & 1);
		return v;
	}

	private static String ascii(byte[] b, int pos) {
		return new String(b, pos, 4, StandardCharsets.US_ASCII);
	}

	private void addFrame(int offset, int size, int gain) {
		if (numFrames == offsets.length) {
			offsets = Arrays.copyOf(offsets, numFrames * 2);
			sizes = Arrays.copyOf(sizes, numFrames * 2);
			gains = Arrays.copyOf(gains, numFrames * 2);
		}
		offsets[numFrames] = offset;
		sizes[numFrames] = size;
		gains[numFrames++] = gain;
	}

	/** Tells the listener at most once per hundredth of the file. */
	private boolean report(ProgressListener listener, int pos, int length) {
		double fraction = (double) pos / length;
		if (listener == null || fraction - lastReported < 0.01) return true;
		lastReported = fraction;
		return listener.reportProgress(fraction);
	}

	/**
	 * Heights from 0 to 1: level 0 has one per frame (gains in dB, smoothed over neighbours, shown
	 * over the loudest frame's top RANGE_DB), each next level averages pairs of the one before.
	 */
	public void computeDoublesForAllZoomLevels() {
		double[] level = new double[numFrames];
		double max = 0;
		for (int i = 0; i < numFrames; i++) {
			int from = Math.max(0, i - 1), to = Math.min(numFrames - 1, i + 1);
			double sum = 0;
			for (int j = from; j <= to; j++) sum += gains[j];
			level[i] = sum / (to - from + 1);
			max = Math.max(max, level[i]);
		}
		for (int i = 0; i < numFrames; i++) level[i] = Math.max(0, level[i] - max + RANGE_DB) / RANGE_DB;
		List<double[]> levels = new ArrayList<>();
		levels.add(level);
		while (levels.size() < ZOOM_LEVELS && level.length > 1) {
			double[] next = new double[(level.length + 1) / 2];
			for (int i = 0; i < next.length; i++) {
				int j = Math.min(2 * i + 1, level.length - 1);
				next[i] = (level[2 * i] + level[j]) / 2;
			}
			levels.add(level = next);
		}
		heights = levels.toArray(new double[0][]);
	}

	/** The heights by zoom level, level 0 having one per frame; null before they are computed or loaded. */
	public double[][] getHeights() {
		return heights;
	}

	private static File cacheFile(String path) {
		return new File(App.getInstance().getCacheDir(), String.valueOf(path.hashCode()));
	}

	/** Writes the heights to the cache file of the track at path. */
	public void SaveCache(String path) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(cacheFile(path))))) {
			out.writeInt(heights.length);
			for (double[] level : heights) {
				out.writeInt(level.length);
				for (double h : level) out.writeFloat((float) h);
			}
		}
	}

	/** Takes the heights from the track's cache file; false when there is none that fits this file. */
	public boolean LoadCache(String path) {
		File cached = cacheFile(path);
		if (cached.length() == 0) return false;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(cached)))) {
			double[][] levels = new double[in.readInt()][];
			for (int i = 0; i < levels.length; i++) {
				levels[i] = new double[in.readInt()];
				for (int j = 0; j < levels[i].length; j++) levels[i][j] = in.readFloat();
			}
			if (levels.length == 0 || levels[0].length != numFrames) return false;
			heights = levels;
			return true;
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}

	/** Writes numFrames frames from startFrame to out, as a file of the same kind. */
	public void WriteFile(File out, int startFrame, int numFrames) throws IOException {
		int end = Math.min(startFrame + numFrames, this.numFrames);
		try (RandomAccessFile in = new RandomAccessFile(file, "r");
			 OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
			if (!mp3) {
				int length = 0;
				for (int i = startFrame; i < end; i++) length += sizes[i];
				os.write(wavHeader(length));
			}
			byte[] buffer = new byte[0];
			for (int i = startFrame; i < end; i++) {
				if (buffer.length < sizes[i]) buffer = new byte[sizes[i]];
				in.seek(offsets[i]);
				in.readFully(buffer, 0, sizes[i]);
				os.write(buffer, 0, sizes[i]);
			}
		}
	}

	private byte[] wavHeader(int dataLength) {
		ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
				.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
				.putShort((short) 1).putShort((short) channels).putInt(sampleRate)
				.putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
		return h.array();
	}

	public int getNumFrames() {
		return numFrames;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getSamplesPerFrame() {
		return samplesPerFrame;
	}
}
