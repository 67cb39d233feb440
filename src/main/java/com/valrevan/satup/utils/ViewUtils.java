/*
 * Static wrappers that send removal of a view's global-layout listener, its background and its
 * layer type through one place.
 */
package com.valrevan.satup.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setLayerType(View view, int layerType) {
        // A null paint gives the layer its default paint.
        view.setLayerType(layerType, null);
    }
}
