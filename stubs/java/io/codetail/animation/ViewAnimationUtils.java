// Stand-in for the CircularReveal library: makes the reveal animator for a view.
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {
	private ViewAnimationUtils() {
	}

	public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
		return new SupportAnimator(view) {
		};
	}
}
