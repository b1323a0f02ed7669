/*
 * Draws a round progress ring: a full grey circle, then an arc for progress over max starting at
 * the top. Each setter stores its value and asks for a redraw.
 */
package com.example.jiangyk.lx._ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring of roundWidth and, over it, an arc of progress / max; style 0 strokes both, another
 * style fills them.
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int style, max = 100, progress;
	private float roundWidth = 5;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public void setStyle(int style) {
		this.style = style;
		invalidate();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Moving the oval in by half the stroke width keeps the stroke's outer edge inside the
		// view.
		float inset = roundWidth / 2;
		RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, style != 0, paint);
		paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
		// The sweep is 360 times progress over max, so 25 of 100 gives 90 degrees clockwise from
		// the top. A max of zero or less draws no arc instead of dividing by zero.
		canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, style != 0, paint);
	}
}
