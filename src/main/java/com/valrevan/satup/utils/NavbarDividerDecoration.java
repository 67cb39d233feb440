/*
 * Item decoration that runs after the list has drawn its rows. It paints the theme's listDivider
 * drawable along the bottom edge of each child laid out at the moment except the final one, inset
 * by the list's left and right padding.
 */
package com.valrevan.satup.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below each item of the navigation list but the last.
 */
public class NavbarDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public NavbarDividerDecoration(Activity activity) {
        TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The theme may supply no listDivider, and then nothing is drawn.
        if (divider == null)
            return;
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(canvas);
        }
    }
}
