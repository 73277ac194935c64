/*
 * onCreate builds the tabs once: loadCatalogue parses the JSON asset, the entries are grouped by
 * category, and each tab position indexes titles to find its list. Rows share the preview fields
 * with startPreview and stopPreview. stopPreview runs before every new preview and again when a
 * preview completes, errors or the activity stops.
 */
package com.dorvito.guin.mobile.zte.Activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.databinding.LayoutRingtoneBinding;
import com.dorvito.guin.mobile.zte.databinding.MainBinding;
import com.dorvito.guin.mobile.zte.fragment.RingtoneActionsFragment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ringtone catalogue: one tab per category of assets/ringtones.json, each a list of its
 * ringtones. A row previews its ringtone from the server (one at a time, stopped in onStop), and a
 * tap on the row opens RingtoneActionsFragment for it.
 */
public class MainActivity extends AppCompatActivity {

	private static final String TAG = "MainActivity";

	/** One entry of assets/ringtones.json; file is relative to ringtone_server_url. */
	static class Ringtone {
		String name;
		String category;
		String file;
	}

	private MainBinding binding;
	private String serverUrl;
	/**
	 * These three fields describe the single preview in progress and are all null when idle.
	 * playingUrl lets getView tell whether a recycled playingRow still shows the same ringtone.
	 */
	private MediaPlayer mediaPlayer;
	private LayoutRingtoneBinding playingRow;
	private String playingUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = MainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setSupportActionBar(binding.toolbar);

		// Each ringtone's URL is this string with its file appended as is, so the resource must
		// end where file names begin, for example with a trailing slash.
		serverUrl = getString(R.string.ringtone_server_url);

		// Categories keep the order of their first ringtone in the file.
		final Map<String, List<Ringtone>> categories = new LinkedHashMap<>();
		for (Ringtone ringtone : loadCatalogue()) {
			List<Ringtone> list = categories.get(ringtone.category);
			if (list == null) {
				list = new ArrayList<>();
				categories.put(ringtone.category, list);
			}
			list.add(ringtone);
		}
		// Copied once, so tab position i always means titles.get(i) and that title's list in
		// categories. An empty catalogue gives zero tabs.
		final List<String> titles = new ArrayList<>(categories.keySet());

		binding.viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return titles.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles.get(position);
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				// Each call builds a new ListView with a new adapter over the same category list.
				// The page itself is the key object, which is what isViewFromObject compares.
				ListView page = new ListView(MainActivity.this);
				page.setTag(titles.get(position));
				page.setAdapter(new RingtoneAdapter(categories.get(titles.get(position))));
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}
		});
		binding.tabLayout.setupWithViewPager(binding.viewPager);
	}

	/**
	 * Returns an empty array when the asset can't be read or Gson yields null (as it does for an
	 * empty file), so onCreate always gets an array.
	 */
	private Ringtone[] loadCatalogue() {
		try (Reader reader = new InputStreamReader(getAssets().open("ringtones.json"), StandardCharsets.UTF_8)) {
			Ringtone[] ringtones = new Gson().fromJson(reader, Ringtone[].class);
			if (ringtones != null) {
				return ringtones;
			}
		} catch (IOException e) {
			Log.e(TAG, "loadCatalogue: ", e);
		}
		return new Ringtone[0];
	}

	private class RingtoneAdapter extends ArrayAdapter<Ringtone> {

		RingtoneAdapter(List<Ringtone> ringtones) {
			super(MainActivity.this, 0, ringtones);
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			// Each row's binding is kept in its root view's tag, so a recycled convertView returns
			// its binding without being inflated again.
			final LayoutRingtoneBinding row;
			if (convertView == null) {
				row = LayoutRingtoneBinding.inflate(getLayoutInflater(), parent, false);
				row.getRoot().setTag(row);
			} else {
				row = (LayoutRingtoneBinding) convertView.getTag();
			}
			final Ringtone ringtone = getItem(position);
			final String url = serverUrl + ringtone.file;

			// A recycled row that was previewing another ringtone stops that preview.
			if (row == playingRow && !url.equals(playingUrl)) {
				stopPreview();
			}
			// Any other row may be recycled from one that was showing progress or pause, so its
			// buttons are reset.
			if (row != playingRow) {
				showIdle(row);
			}
			row.tvSonglistName.setText(ringtone.name);
			row.tvSonglistCat.setText(ringtone.category);
			// The listeners are set on every bind so they capture this position's ringtone and
			// URL, not those of the row's earlier item.
			row.play.setOnClickListener(v -> startPreview(row, url));
			row.pause.setOnClickListener(v -> stopPreview());
			row.getRoot().setOnClickListener(v -> showRingtoneActions(ringtone.name, url));
			return row.getRoot();
		}
	}

	private void showRingtoneActions(String name, String url) {
		RingtoneActionsFragment fragment = new RingtoneActionsFragment();
		Bundle args = new Bundle();
		args.putString("ringtoneName", name);
		args.putString("ringtoneUrl", url);
		fragment.setArguments(args);
		fragment.show(getSupportFragmentManager(), "ringtoneActions");
	}

	/**
	 * Stopping first releases any earlier player and resets its row, so at most one preview
	 * exists. The row shows the progress bar until onPrepared swaps it for pause.
	 */
	private void startPreview(final LayoutRingtoneBinding row, String url) {
		stopPreview();
		playingRow = row;
		playingUrl = url;
		row.play.setVisibility(View.GONE);
		row.progressbarNew.setVisibility(View.VISIBLE);

		final MediaPlayer player = new MediaPlayer();
		mediaPlayer = player;
		player.setOnPreparedListener(mp -> {
			mp.start();
			row.progressbarNew.setVisibility(View.GONE);
			row.pause.setVisibility(View.VISIBLE);
		});
		player.setOnCompletionListener(mp -> stopPreview());
		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		player.setOnErrorListener((mp, what, extra) -> {
			Log.e(TAG, "preview failed: " + what + "/" + extra);
			stopPreview();
			return true;
		});
		// A failure here resets the row at once through stopPreview. Failures during asynchronous
		// preparation arrive through the error listener instead.
		try {
			player.setDataSource(url);
			player.prepareAsync();
		} catch (IOException | IllegalArgumentException | IllegalStateException e) {
			Log.e(TAG, "startPreview: ", e);
			stopPreview();
		}
	}

	/**
	 * Does nothing when idle, because each part checks for null, so startPreview, onStop,
	 * completion and errors can all call it.
	 */
	private void stopPreview() {
		if (mediaPlayer != null) {
			// Releasing stops playback in any state, preparing included.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (playingRow != null) {
			showIdle(playingRow);
			playingRow = null;
			playingUrl = null;
		}
	}

	private static void showIdle(LayoutRingtoneBinding row) {
		row.play.setVisibility(View.VISIBLE);
		row.pause.setVisibility(View.GONE);
		row.progressbarNew.setVisibility(View.GONE);
	}

	@Override
	protected void onStop() {
		stopPreview();
		super.onStop();
	}
}
