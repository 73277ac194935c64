// Stand-in for the CircularReveal library: a reveal animator that shows its view at once and reports start and end.
package io.codetail.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class SupportAnimator {
	private final View view;
	private final List<AnimatorListener> listeners = new ArrayList<>();

	SupportAnimator(View view) {
		this.view = view;
	}

	public void addListener(AnimatorListener listener) {
		listeners.add(listener);
	}

	/** The view is shown at once, so the duration is not used. */
	public void setDuration(int duration) {
	}

	/** Shows the view, reports the start, and posts the end to the main looper. */
	public void start() {
		view.setVisibility(View.VISIBLE);
		List<AnimatorListener> told = new ArrayList<>(listeners);
		for (AnimatorListener listener : told) listener.onAnimationStart();
		new Handler(Looper.getMainLooper()).post(() -> {
			for (AnimatorListener listener : told) listener.onAnimationEnd();
		});
	}

	public interface AnimatorListener {
		void onAnimationStart();

		void onAnimationEnd();

		void onAnimationCancel();

		void onAnimationRepeat();
	}
}
