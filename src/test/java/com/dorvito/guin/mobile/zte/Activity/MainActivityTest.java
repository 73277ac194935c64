/*
 * Checks MainActivity's catalogue screen under Robolectric. It covers the Classic and Funny tabs
 * with two rows each, the actions dialog a row tap opens, and one-at-a-time preview playback. Rows
 * are reached through the ListView tagged with the category name inside the view pager, then bound
 * with LayoutRingtoneBinding.
 */
package com.dorvito.guin.mobile.zte.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.databinding.LayoutRingtoneBinding;
import com.dorvito.guin.mobile.zte.fragment.RingtoneActionsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String SERVER = "http://127.0.0.1:8000/";

	/**
	 * getChildAt only returns rows the ListView has laid out, so index must be a row on screen.
	 */
	private static LayoutRingtoneBinding row(MainActivity activity, String category, int index) {
		ListView page = activity.findViewById(R.id.view_pager).findViewWithTag(category);
		return LayoutRingtoneBinding.bind(page.getChildAt(index));
	}

	@Test
	public void showsTheCatalogueNamesUnderTheirCategoryTabs() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabLayout tabs = activity.findViewById(R.id.tab_layout);
		assertEquals(2, tabs.getTabCount());
		// Each inner array holds a category name, then its two row names in order. The name must
		// match both the tab text and each row's category label.
		String[][] expected = {{"Classic", "Classic Bell", "Classic Beep"}, {"Funny", "Funny Slide", "Funny Wobble"}};
		for (int t = 0; t < expected.length; t++) {
			String category = expected[t][0];
			assertEquals(category, tabs.getTabAt(t).getText().toString());
			assertEquals(2, ((ListView) activity.findViewById(R.id.view_pager).findViewWithTag(category)).getChildCount());
			for (int i = 0; i < 2; i++) {
				assertEquals(expected[t][i + 1], row(activity, category, i).tvSonglistName.getText().toString());
				assertEquals(category, row(activity, category, i).tvSonglistCat.getText().toString());
			}
		}
	}

	@Test
	public void tapOnARowOpensTheActionsDialogWithItsNameAndUrl() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Row 1 of Funny is Funny Wobble; the test expects its URL to be SERVER followed by
		// funny_wobble.mp3.
		row(activity, "Funny", 1).getRoot().performClick();
		shadowOf(getMainLooper()).idle();
		RingtoneActionsFragment dialog =
				(RingtoneActionsFragment) activity.getSupportFragmentManager().findFragmentByTag("ringtoneActions");
		assertTrue(dialog.getDialog().isShowing());
		assertEquals("Funny Wobble", dialog.requireArguments().getString("ringtoneName"));
		assertEquals(SERVER + "funny_wobble.mp3", dialog.requireArguments().getString("ringtoneUrl"));
	}

	@Test
	public void playShowsProgressThenPauseOnePreviewAtATimeStoppedOnStop() {
		for (String file : new String[] {"classic_bell.mp3", "classic_beep.mp3"}) {
			// MediaInfo(1500, 200) makes each preview 1500 ms long with a 200 ms preparation
			// delay. The 300 ms idle below outlasts that delay, so bell has finished preparing.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SERVER + file), new ShadowMediaPlayer.MediaInfo(1500, 200));
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		LayoutRingtoneBinding bell = row(controller.get(), "Classic", 0);
		LayoutRingtoneBinding beep = row(controller.get(), "Classic", 1);

		bell.play.performClick();
		// Right after the click, before preparation ends, the row shows its progress bar in place
		// of play.
		assertEquals(View.VISIBLE, bell.progressbarNew.getVisibility());
		assertEquals(View.GONE, bell.play.getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, bell.progressbarNew.getVisibility());
		assertEquals(View.VISIBLE, bell.pause.getVisibility());

		// Starting beep puts bell back to play, so only one preview runs at a time.
		beep.play.performClick();
		assertEquals(View.VISIBLE, bell.play.getVisibility());
		assertEquals(View.GONE, bell.pause.getVisibility());
		assertEquals(View.VISIBLE, beep.progressbarNew.getVisibility());

		// Stopping the activity while beep is still preparing must leave beep back on play, with
		// no progress bar or pause shown.
		controller.pause().stop();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, beep.play.getVisibility());
		assertEquals(View.GONE, beep.progressbarNew.getVisibility());
		assertEquals(View.GONE, beep.pause.getVisibility());
	}
}
