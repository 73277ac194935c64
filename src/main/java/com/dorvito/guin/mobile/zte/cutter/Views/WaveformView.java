package com.dorvito.guin.mobile.zte.cutter.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a sound file's heights across its width, the chosen range in colour between its start and
 * end markers, and the playback position.
 */
public class WaveformView extends View {

	private final Paint wavePaint = new Paint();
	private final Paint rangePaint = new Paint();
	private final Paint markerPaint = new Paint();
	private double[][] levels;
	private int numFrames, startFrame, endFrame, playbackFrame = -1;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wavePaint.setColor(Color.GRAY);
		rangePaint.setColor(0xFF3F51B5);
		markerPaint.setColor(Color.RED);
		markerPaint.setStrokeWidth(3);
	}

	/** levels: heights from 0 to 1 by zoom level, level 0 having one per frame. */
	public void setHeights(double[][] levels, int numFrames) {
		this.levels = levels;
		this.numFrames = numFrames;
		invalidate();
	}

	public void setRange(int startFrame, int endFrame) {
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		invalidate();
	}

	/** -1 hides the playback line. */
	public void setPlayback(int frame) {
		playbackFrame = frame;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		if (levels == null || numFrames == 0 || width == 0) return;
		// The finest zoom level that has no more heights than the view has pixels
		double[] heights = levels[levels.length - 1];
		for (double[] level : levels) {
			if (level.length <= width) {
				heights = level;
				break;
			}
		}
		float middle = getHeight() / 2f;
		for (int x = 0; x < width; x++) {
			long frame = (long) x * numFrames / width;
			float half = (float) heights[(int) ((long) x * heights.length / width)] * middle;
			canvas.drawLine(x, middle - half, x, middle + half, frame >= startFrame && frame < endFrame ? rangePaint : wavePaint);
		}
		drawMarker(canvas, startFrame);
		drawMarker(canvas, endFrame);
		if (playbackFrame >= 0) drawMarker(canvas, playbackFrame);
	}

	private void drawMarker(Canvas canvas, int frame) {
		float x = (float) frame * getWidth() / numFrames;
		canvas.drawLine(x, 0, x, getHeight(), markerPaint);
	}
}
