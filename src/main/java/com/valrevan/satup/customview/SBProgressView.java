/*
 * Library ProgressView whose every constructor calls setup, so initialisation shared by XML and
 * code creation belongs in that one method.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.ProgressView;

public class SBProgressView extends ProgressView {

    public SBProgressView(Context context) {
        super(context);
        setup();
    }

    public SBProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SBProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    void setup(){

    }
}
