/*
 * Rotates two views as one card about a vertical axis through the given centre, over 500 ms with
 * ease-in-out timing. The angle runs from 0 to 90 degrees on the first view. From the halfway
 * point the views trade visibility and the second view turns from -90 back to 0, so neither view
 * is shown past edge-on. swapViews reverses both the pair and the direction, so the same instance
 * can turn the card back.
 */
package com.valrevan.satup.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card over around its vertical axis: the first view shows until the card is edge-on,
 * then the second.
 */
public class FlipAnimation extends Animation {
    private View fromView;
    private View toView;
    private final float centerX;
    private final float centerY;
    private boolean forward = true;
    private Camera camera;

    public FlipAnimation(View fromView, View toView, float centerX, float centerY) {
        this.fromView = fromView;
        this.toView = toView;
        this.centerX = centerX;
        this.centerY = centerY;
        setDuration(500);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /** Makes the animation turn the card back, from the second view to the first. */
    public void swapViews() {
        forward = !forward;
        View view = toView;
        toView = fromView;
        fromView = view;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation uses this camera, so it depends on the framework calling initialize
        // before the first frame.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: at 0.25 the angle is 45; at 0.75 it is 135 less 180, which is -45.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (!forward)
            degrees = -degrees;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The two translations move the rotation's pivot from the view's top-left corner to the
        // given centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
