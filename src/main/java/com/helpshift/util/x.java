/*
 * Reads a colour from the current theme and paints it over drawables. Each public two-argument
 * method forwards to the private three-argument helper with its own fixed attribute constant. The
 * helper resolves that colour through the single-attribute lookup and sets it as a colour filter.
 * Nothing is stored between calls, so the theme is read again on every tint.
 */
package com.helpshift.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Theme colour helpers: each public tint method colours a drawable with the
 * colour of one theme attribute.
 */
public class x {

    /**
     * Resolves one theme attribute to a colour. If the theme cannot give one, getColor returns the
     * -1 default, which as an ARGB int is opaque white.
     */
    public static int a(Context context, int attr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { attr });
        int accentColor = typedArray.getColor(0, -1);
        // The TypedArray must be recycled once it has been read. The colour has already been
        // copied into a local, so returning it afterwards is fine.
        typedArray.recycle();
        return accentColor;
    }

    /**
     * Each of the thirteen public tint methods, a through m, differs only in the attribute
     * constant it passes.
     */
    public static void a(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.e);
    }

    public static void b(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.f);
    }

    public static void c(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.g);
    }

    public static void d(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.h);
    }

    public static void e(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.i);
    }

    public static void f(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.j);
    }

    public static void g(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.k);
    }

    public static void h(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.l);
    }

    public static void i(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.m);
    }

    public static void j(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.n);
    }

    public static void k(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.o);
    }

    public static void l(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.q);
    }

    public static void m(Context context, Drawable drawable) {
        a(context, drawable, com.helpshift.d_2.r);
    }

    /**
     * A null drawable is skipped without reading the theme. SRC_ATOP keeps the drawable's own
     * alpha and replaces its colours with the tint.
     */
    private static void a(Context context, Drawable drawable, int attr) {
        if (drawable != null) {
            int textTintColor = a(context, attr);
            drawable.setColorFilter(textTintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
