/*
 * Draws a circle, with an optional ring outline and inner fill, from colours and flags read from
 * XML attributes or set later. Each setter updates the matching Paint and redraws. The geometry is
 * computed in onSizeChanged and used by onDraw.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valrevan.satup.R;

public class CircleFillView extends View {
	private int outerCircleColor;
	private boolean strokeOuterCircle;
	private int innerCircleColor;
	private boolean hideInnerCircle;
	private int strokeOuterCircleWidth;

	private Paint innerPaint = new Paint();
	private Paint outerPaint = new Paint();
	private int innerRadius;
	private PointF center = new PointF();
	private RectF outerBounds = new RectF();

	public CircleFillView(Context context) {
		this(context, null);
	}

	public CircleFillView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Load attributes
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.CircleFillView, 0, 0
		);

		try {
			outerCircleColor = a.getColor(R.styleable.CircleFillView_outerCircleColor, Color.WHITE);
			strokeOuterCircle = a.getBoolean(R.styleable.CircleFillView_strokeOuterCircle, true);
			// The stroke width is read as a plain int with a default of 5, so it is used as raw
			// pixels.
			strokeOuterCircleWidth = a.getInt(R.styleable.CircleFillView_strokeOuterCircleWidth, 5);
			innerCircleColor = a.getColor(R.styleable.CircleFillView_innerCircleColor, Color.WHITE);
			hideInnerCircle = a.getBoolean(R.styleable.CircleFillView_hideInnerCircle, true);
		} finally {
			a.recycle();
		}
		outerPaint.setColor(outerCircleColor);
		outerPaint.setStrokeWidth(strokeOuterCircleWidth);
		outerPaint.setStyle(strokeOuterCircle ? Paint.Style.STROKE : Paint.Style.FILL);
		outerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		innerPaint.setColor(innerCircleColor);
		innerPaint.setStyle(Paint.Style.FILL);
		innerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	public void setOuterCircleColor(int outerCircleColor) {
		this.outerCircleColor = outerCircleColor;
		outerPaint.setColor(this.outerCircleColor);
		invalidate();
	}

	public void setStrokeOuterCircle(boolean strokeOuterCircle) {
		this.strokeOuterCircle = strokeOuterCircle;
		if (strokeOuterCircle)
			outerPaint.setStyle(Paint.Style.STROKE);
		else
			outerPaint.setStyle(Paint.Style.FILL);
		invalidate();
	}

	public void setStrokeOuterCircleWidth(int strokeOuterCircleWidth) {
		this.strokeOuterCircleWidth = strokeOuterCircleWidth;
		outerPaint.setStrokeWidth(strokeOuterCircleWidth);
		invalidate();
	}

	public void setInnerCircleColor(int innerCircleColor) {
		this.innerCircleColor = innerCircleColor;
		innerPaint.setColor(innerCircleColor);
		invalidate();
	}

	public void setHideInnerCircle(boolean hideInnerCircle) {
		this.hideInnerCircle = hideInnerCircle;
		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		center.x = getWidth() / 2;
		center.y = getHeight() / 2;
		// Half the shorter side, so the circle fits the view. For a 100×60 view, the centre is
		// (50, 30) and the radius is 30.
		innerRadius = Math.min(getWidth(), getHeight()) / 2;
		// The arc bounds are inset by the stroke width on every side. For 100×100 with stroke 5,
		// that gives (5, 5, 95, 95).
		outerBounds.set(strokeOuterCircleWidth, strokeOuterCircleWidth, center.x * 2 - strokeOuterCircleWidth, center.y * 2 - strokeOuterCircleWidth);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The full circle is always drawn with outerPaint, as a ring when stroking and as a solid
		// disc otherwise.
		canvas.drawCircle(center.x, center.y, innerRadius, outerPaint);
		// In stroke mode, a full 360° wedge filled with innerPaint sits inside the ring, inset by
		// the stroke width.
		if (strokeOuterCircle)
			canvas.drawArc(outerBounds, 0f, 360, true, innerPaint);
		else {
			// In fill mode with the inner circle shown, a 0–180° wedge is drawn. Android measures
			// angles clockwise from 3 o'clock, so this covers the lower half.
			if (!hideInnerCircle)
				canvas.drawArc(outerBounds, 0f, 180, true, innerPaint);
		}
	}
}
