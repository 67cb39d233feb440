/*
 * Wraps one drawer row and looks up its item_name TextView once, so each later bind reuses the
 * same reference.
 */
package com.valrevan.satup.practice.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevan.satup.R;

public class DrawerTestViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;

    public DrawerTestViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.item_name);
    }
}
