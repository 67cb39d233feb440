/*
 * A finger-drawing surface. Each stroke is built in a Path while the finger moves and is drawn
 * onto an off-screen bitmap when the finger lifts. onDraw paints the committed bitmap, then the
 * stroke in progress. The bitmap is created on size change or attach and recycled on detach.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {


    private Path path;
    private Paint paint;
    private int paintColor = 0xFFFFFFFF;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Paint bitmapPaint;

    public DrawingView(Context context) {
        super(context);
        initDrawing(null, 0);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing(attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawing(attrs, defStyle);
    }

    private void initDrawing(AttributeSet attrs, int defStyle) {
        path = new Path();
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when there is no bitmap or the width changes. A change of height alone
        // keeps the old bitmap.
        if (bitmap == null || bitmap.getWidth() != w) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            // Lifting the finger commits the stroke to the bitmap and clears the path, so onDraw
            // no longer draws it as a live overlay.
            case MotionEvent.ACTION_UP:
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
            // Other actions, such as cancel or extra pointers, are not handled; the path keeps its
            // points until the next lift.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The committed strokes are drawn first and the current path on top, so the stroke in
        // progress shows before it is committed.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    public void clearCanvas() {
        // CLEAR mode wipes every pixel to transparent, whatever colour is passed.
        bitmapCanvas.drawColor(paintColor, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (path == null) {
            path = new Path();
            bitmapPaint = new Paint(Paint.DITHER_FLAG);
        }
        // Restores the objects that detach nulls out. The bitmap is created here only if the view
        // already has a non-zero size; otherwise onSizeChanged creates it.
        if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled and nulled; every other drawing object is dropped too and is
        // rebuilt on attach.
        bitmap.recycle();
        bitmap = null;
        bitmapCanvas = null;
        path = null;
        bitmapPaint = null;
        clearAnimation();
    }
}
