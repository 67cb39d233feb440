package com.valrevan.satup.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

public class AnimationFactory {
    private static final int DURATION = 300;

    /** Slides a bar back in from above. */
    public static void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    /** Slides a bar out upwards. */
    public static void animateOut(View view) {
        view.animate().translationY(-view.getHeight()).setDuration(DURATION).start();
    }

    /** Pops an image in: it grows from nothing to its size. */
    public static Animator createAnimator(ImageView view, int duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
        animator.setDuration(duration);
        return animator;
    }

    public static void focusEditText(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideView(final View view) {
        view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public static void showView(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // The listener goes first: alpha(1f) cancels a hide still running, and its listener would
        // then make the view GONE.
        view.animate().setListener(null).alpha(1f).setDuration(DURATION).start();
    }

    /** Makes a view grow and shrink once every interval, each pulse taking the given duration. */
    public static void pulse(final View view, final int interval, int duration) {
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        animator.setDuration(duration);
        // Each pulse is posted an interval after the last one ends. A start delay would shrink
        // to nothing with animations turned off, and the pulses would then run back to back.
        final Runnable next = new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        };
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.postDelayed(next, interval);
            }
        });
        view.postDelayed(next, interval);
    }
}
