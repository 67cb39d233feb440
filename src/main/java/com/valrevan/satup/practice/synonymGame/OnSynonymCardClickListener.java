/*
 * Callback that SynonymAdapter invokes with the tapped card view and its adapter position.
 */
package com.valrevan.satup.practice.synonymGame;

/**
 * Card click listener
 *
 */
public interface OnSynonymCardClickListener {

    void onCardClick(SynonymCardViewItem view, int position);

}
