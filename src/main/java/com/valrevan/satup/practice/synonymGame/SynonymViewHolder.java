/*
 * Holds one synonym card for the adapter. The constructor casts the item view, so it must itself
 * be a SynonymCardViewItem, and click listeners attach directly to it.
 */
package com.valrevan.satup.practice.synonymGame;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View Holder for Synonym card items
 *
 */
public class SynonymViewHolder extends RecyclerView.ViewHolder {

    public SynonymCardViewItem card;

    public SynonymViewHolder(View v) {
        super(v);
        card = (SynonymCardViewItem)v;
    }

    public void setClickListener(View.OnClickListener listener ) {
        card.setOnClickListener(listener);
    }

}
