/*
 * Receives the position of a tapped drawer row, plus a separate dismissal notification.
 */
package com.valrevan.satup.practice.test;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
    void onDismissed();
}
