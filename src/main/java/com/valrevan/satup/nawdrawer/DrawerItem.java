/*
 * Holds the data for one navigation drawer entry: an id, title, icon, selection flag and badge
 * count. The constructor sets all of them once, and only the id can be read back.
 */
package com.valrevan.satup.nawdrawer;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    private int itemId;
    private String title;
    private Drawable icon;
    private boolean selected;
    private int badge;

    public DrawerItem(int itemId, String title, Drawable icon, boolean selected, int badge) {
        this.itemId = itemId;
        this.title = title;
        this.icon = icon;
        this.selected = selected;
        this.badge = badge;
    }

    public int getItemId() {
        return itemId;
    }
}
