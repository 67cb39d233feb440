/*
 * Adds animated transitions to Calculator. After the container's first layout it adds a
 * RevealColorView as tall as the container. animateRevealFrom grows a colour from a source view's
 * centre and then fades it out, and animateToResult shrinks and slides the result text into the
 * expression's place. currentAnimator holds the running animation so endAnimation can jump it to
 * its end, and each animation nulls it when it finishes. If the base onCreate throws, the activity
 * logs the exception to Crashlytics, shows a toast and closes.
 */
package com.valrevan.satup.ui.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valrevan.satup.customview.RevealColorView;
import com.valrevan.satup.utils.ViewUtils;

public class CalculatorGB extends Calculator {
    RevealColorView revealView;
    Animator currentAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The early return after finish skips registering the layout listener below, which uses
        // container.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Toast.makeText(this, "Calculator doesn't work now, please try next update.", Toast
                    .LENGTH_LONG).show();
            com.crashlytics.android.Crashlytics.logException(e);
            finish();
            return;
        }
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the reveal view is added only once; later
                // layout passes would otherwise add more.
                ViewUtils.removeOnGlobalLayoutListener(container, this);
                revealView = new RevealColorView(CalculatorGB.this);
                // The height is fixed to the container height at this layout pass.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        container.getHeight());
                revealView.setLayoutParams(params);
                revealView.setBackgroundResource(android.R.color.transparent);
                container.addView(revealView);
            }
        });
    }

    @Override
    void endAnimation() {
        if (currentAnimator != null) {
            // end() jumps to final values and fires end listeners, which null currentAnimator and,
            // for a result animation, apply the RESULT state.
            currentAnimator.end();
        }
    }

    @Override
    void animateRevealFrom(View sourceView, final int colorRes, final RevealCallback callback) {
        // Calculate end center point of source view
        int[] centerPt = {0, 0};
        // getLocationInWindow gives the top-left corner, and adding half the size gives the
        // centre: a 100x40 view at (20, 300) centres at (70, 320).
        sourceView.getLocationInWindow(centerPt);
        centerPt[0] += sourceView.getWidth() / 2;
        centerPt[1] += sourceView.getHeight() / 2;

        // Calculate the reveal position
        int left = centerPt[0] - revealView.getLeft();
        // The reveal origin is that centre minus revealView's left and top positions in its
        // parent.
        int top = centerPt[1] - revealView.getTop();

        // Animate and reveal...
        Animator reveal = revealView.createRevealAnimator(left, top, getResources().getColor
                (colorRes));
        reveal.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));

        Animator fadeColor = ObjectAnimator.ofFloat(revealView, "alpha", 1f, 0f);
        fadeColor.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        fadeColor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The callback fires as the fade starts, right after the reveal has covered the
                // area at full opacity.
                callback.onRevealComplete();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(reveal).before(fadeColor);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }
        });
        currentAnimator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void animateToResult(final String result) {
        final int initialResultColor = resultView.getCurrentTextColor();
        final int finalExpressionColor = expressionView.getCurrentTextColor();

        // Scale is the text size expressionView measures for result divided by resultView's text
        // size, e.g. 32 / 64 = 0.5.
        float resultScale = expressionView.measureTextSize(result) / resultView.getTextSize();
        // Scaling around the centre pulls the end edge inward, and this shift offsets that: scale
        // 0.5, width 400 and end padding 16 give 0.5 * (200 - 16) = 92.
        float resultTranslationX = (1.0f - resultScale) * (resultView.getWidth() / 2f -
                ViewCompat.getPaddingEnd(resultView));
        // The Y shift does the same for the bottom edge, then adds the gap between the two views'
        // bottoms and the difference in their bottom padding.
        float resultTranslationY = (1.0f - resultScale) * (resultView.getHeight() / 2f -
                resultView.getPaddingBottom()) + (expressionView.getBottom() -
                resultView.getBottom()) + (resultView.getPaddingBottom() - expressionView
                .getPaddingBottom());
        // Translating by minus its bottom puts the expression view's bottom edge at its parent's
        // top.
        float expressionTranslationY = -expressionView.getBottom();

        ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                initialResultColor, finalExpressionColor);
        textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                resultView.setTextColor((int) animation.getAnimatedValue());
            }
        });

        Animator resultSizeAnimator = ObjectAnimator.ofFloat(resultView, "scaleX", resultScale);
        Animator resultSizeAnimatorY = ObjectAnimator.ofFloat(resultView, "scaleY", resultScale);
        Animator resultTranslationXAnimator = ObjectAnimator.ofFloat(resultView, "translationX",
                resultTranslationX);
        Animator resultTranslationYAnimator = ObjectAnimator.ofFloat(resultView, "translationY",
                resultTranslationY);
        Animator expressionTranslationYAnimator = ObjectAnimator.ofFloat(expressionView, "translationY",
                expressionTranslationY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(textColorAnimator, resultSizeAnimator, resultSizeAnimatorY,
                resultTranslationXAnimator, resultTranslationYAnimator, expressionTranslationYAnimator);
        animatorSet.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The new text is set as the animation starts so it is the result value that
                // moves.
                resultView.setText(result);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting every animated property and copying result into expressionView leaves
                // the views untransformed, with the expression view showing the result.
                resultView.setTextColor(initialResultColor);
                resultView.setScaleX(1f);
                resultView.setScaleY(1f);
                resultView.setTranslationX(0f);
                resultView.setTranslationY(0f);
                expressionView.setTranslationY(0f);

                expressionView.setText(result);
                setState(CalculatorState.RESULT);

                currentAnimator = null;
            }
        });
        currentAnimator = animatorSet;
        animatorSet.start();
    }
}
