/*
 * Inflates each listed view binding through its static inflate(LayoutInflater), found by
 * reflection, and checks the root it returns. The application is wrapped in an AppTheme context so
 * layouts that use theme attributes can resolve them.
 */
package com.dorvito.guin.mobile.zte.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.dorvito.guin.mobile.zte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

	@Test
	public void everyBindingInflatesItsLayout() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(
				new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		Class<?>[] bindings = {LayoutAudioSetasBinding.class, LayoutProgressbarBinding.class,
				LayoutRingtoneBinding.class, LayoutRingtoneDownloadBinding.class, LoadingDialogBinding.class,
				MainBinding.class, NativeAdLayoutBinding.class, NativeBannerAdLayoutBinding.class,
				NavHeaderMainBinding.class, RatingDialogLayoutBinding.class, SearchRingtoneDialogBinding.class,
				SmallAdViewBinding.class, SmallNativeAdBinding.class, WaitingDialogBinding.class};
		for (Class<?> c : bindings) {
			// bind() throws on a missing id, and the casts throw on a wrong view type
			ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
			// The simple name is the failure message, naming the layout that broke.
			assertNotNull(c.getSimpleName(), binding.getRoot());
		}
	}
}
