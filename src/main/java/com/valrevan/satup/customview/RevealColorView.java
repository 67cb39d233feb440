/*
 * Plays a circular colour reveal over its area. A single child view with an oval background is
 * sized to a quarter of the diagonal. That child is centred on a touch point and scaled up from 0
 * until the circle covers the whole view. The group starts invisible, with alpha 0;
 * createRevealAnimator makes it visible and returns an animator that the caller must start.
 */
package com.valrevan.satup.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valrevan.satup.utils.ViewUtils;

public class RevealColorView extends ViewGroup {
   private View revealView;
   private ShapeDrawable revealDrawable;

   public RevealColorView(Context context) {
      this(context, null);
   }

   public RevealColorView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RevealColorView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // The reveal child and drawable are created only outside the layout editor.
      if (!isInEditMode()) {
         revealView = new View(context);
         addView(revealView);
         revealDrawable = new ShapeDrawable(new OvalShape());
         ViewUtils.setBackground(revealView, revealDrawable);
         setAlpha(0f);
      }
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      // The child is placed at the origin; its on-screen position comes only from the translation
      // set in positionView.
      revealView.layout(0, 0, revealView.getMeasuredWidth(), revealView.getMeasuredHeight());
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      // make the measured size of the whole view
      setMeasuredDimension(width, height);
      // make the measure spec of the reveal view which we'll use to scale the bg circle
      int diameter = (int) ((float) Math.sqrt(width * width + height * height) * 2f / 8f);
      // Half the diagonal over four, that is, a quarter of it. For example, a 300×400 view has
      // diagonal 500, so the diameter is 125.
      int diameterSpec = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY);
      revealView.measure(diameterSpec, diameterSpec);
   }

   public Animator createRevealAnimator(int x, int y, int revealColor) {
      setAlpha(1f);
      ViewUtils.setLayerType(revealView, View.LAYER_TYPE_SOFTWARE);
      revealDrawable.getPaint().setColor(revealColor);
      // Turns a factor of 0.5 to 1 into a scale of 4 to 8. With 300×400, a touch at the centre
      // scales 125 to 500, a radius of 250, which reaches each corner. A touch at a corner scales
      // to 1000, a radius of 500, which reaches the far corner.
      float scale = calculateScaleFactor(x, y) * 8f;
      // The child starts at scale 0, centred on the touch point, so the animation grows outward
      // from there.
      positionView(revealView, x, y, 0.0f);
      ObjectAnimator reveal1 = ObjectAnimator.ofFloat(revealView, "scaleX", 0.0f, scale);
      ObjectAnimator reveal2 = ObjectAnimator.ofFloat(revealView, "scaleY", 0.0f, scale);

      AnimatorSet revealSet = new AnimatorSet();
      revealSet.playTogether(reveal1, reveal2);
      revealSet.setInterpolator(new AccelerateDecelerateInterpolator());
      return revealSet;
   }

   /**
    * Translates the view so its centre lands on (centerX, centerY) and pivots scaling around that
    * centre. This needs the view's laid-out width and height.
    */
   private void positionView(View view, int centerX, int centerY, float scale) {
      int halfWidth = view.getWidth() / 2;
      int halfHeight = view.getHeight() / 2;
      view.setTranslationX(centerX - halfWidth);
      view.setTranslationY(centerY - halfHeight);
      view.setPivotX(halfWidth);
      view.setPivotY(halfHeight);
      view.setScaleX(scale);
      view.setScaleY(scale);
   }

   private float calculateScaleFactor(int centerX, int centerY) {
      float center = getWidth() / 2f;
      float middle = getHeight() / 2f;
      // get the center measure value - the diagonal from center to corner
      float centerToCorner = (float) Math.sqrt(center * center + middle * middle);
      // get the distance from the center to the point we're scaling around
      float centerToPoint = (float) Math.sqrt((center - centerX) * (center - centerX) + (middle - centerY) * (middle - centerY));
      // Maps the touch's distance from the centre into 0.5 (at the centre) to 1.0 (at a corner).
      // For a 300×400 view, a touch at (0, 0) gives 250/250*0.5+0.5 = 1.0.
      return centerToPoint / centerToCorner * .5f + 0.5f;
   }
}
