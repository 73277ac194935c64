// Stand-in for the KProgressHUD library: a Dialog with an indeterminate ProgressBar and two labels, built in code.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds its dialog at create(): a spinner above two labels that stay hidden until given text, and
 * every setter changes that dialog at once, so settings made after show() still take effect.
 */
public class KProgressHUD {
	public enum Style {
		SPIN_INDETERMINATE
	}

	private final Dialog dialog;
	private final TextView label;
	private final TextView detailsLabel;

	private KProgressHUD(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
		box.setPadding(padding, padding, padding, padding);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		box.addView(progressBar);
		label = addLabel(box);
		detailsLabel = addLabel(box);
		dialog.setContentView(box);
	}

	private static TextView addLabel(LinearLayout box) {
		TextView text = new TextView(box.getContext());
		text.setGravity(Gravity.CENTER);
		text.setVisibility(View.GONE);
		box.addView(text);
		return text;
	}

	public static KProgressHUD create(Context context) {
		return new KProgressHUD(context);
	}

	/** Only the spinner style exists here. */
	public KProgressHUD setStyle(Style style) {
		return this;
	}

	public KProgressHUD setLabel(String text) {
		label.setText(text);
		label.setVisibility(View.VISIBLE);
		return this;
	}

	public KProgressHUD setDetailsLabel(String text) {
		detailsLabel.setText(text);
		detailsLabel.setVisibility(View.VISIBLE);
		return this;
	}

	public KProgressHUD setCancellable(boolean cancellable) {
		dialog.setCancelable(cancellable);
		return this;
	}

	/** The platform spinner keeps its own speed. */
	public KProgressHUD setAnimationSpeed(int scale) {
		return this;
	}

	public KProgressHUD setDimAmount(float dimAmount) {
		dialog.getWindow().setDimAmount(dimAmount);
		return this;
	}

	public KProgressHUD show() {
		dialog.show();
		return this;
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
