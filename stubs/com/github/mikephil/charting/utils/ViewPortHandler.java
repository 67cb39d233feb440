// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): the
// chart's content area, inside the offsets, in pixels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
