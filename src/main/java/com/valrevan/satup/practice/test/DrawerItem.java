/*
 * Pairs a drawer row's title with its icon; both are set once in the constructor and only read
 * afterwards.
 */
package com.valrevan.satup.practice.test;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    private String title;
    private Drawable icon;

    public DrawerItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
