/*
 * A LinearLayout whose three constructors, the code one and the two used by XML inflation, each
 * call init(); init() is empty, so the view behaves as a plain LinearLayout.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SBCardLayout extends LinearLayout {
    public SBCardLayout(Context context) {
        super(context);

        init();
    }

    public SBCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SBCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    void init() {
    }
}
