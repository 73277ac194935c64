// Stand-in for the CustomRatingBar library: a plain RatingBar that layouts can hold.
package com.kikt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class CustomRatingBar extends RatingBar {
	public CustomRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
