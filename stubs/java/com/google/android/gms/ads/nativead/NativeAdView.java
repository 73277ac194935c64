// Stand-in for Google Mobile Ads: the native ad container, a plain FrameLayout that layouts can hold.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
	public NativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
