/*
 * A ViewPager that, when its parent leaves the height unconstrained, takes its height from its
 * first child. Without that step a ViewPager would not size to its content.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class HeightWrappingViewPager extends ViewPager {
	public HeightWrappingViewPager(Context context) {
		super(context);
	}

	public HeightWrappingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only an UNSPECIFIED height, as inside a scroll container, triggers wrapping; AT_MOST and
		// EXACTLY keep the normal measure.
		boolean wrapHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;

		if (wrapHeight) {
			int viewWidth = getMeasuredWidth();
			int measuredHeight = getMeasuredHeight();
			int widthMeasureSpecCustom = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
			if (getChildCount() > 0) {
				View firstChild = getChildAt(0);
				// Measures the first child at the pager's exact width and lets its height run
				// free. For example, a child that needs 420 px makes the pager exactly 420 px
				// tall. With no children, the first measured height is used.
				firstChild.measure(widthMeasureSpecCustom, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED));
				measuredHeight = firstChild.getMeasuredHeight();
			}
			// Re-measure the height.
			super.onMeasure(widthMeasureSpecCustom, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
		}
	}
}
