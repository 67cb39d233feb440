/*
 * Holds the four child views of one synonym card, found by id beneath the view given to the
 * constructor; SynonymCardViewItem builds one on each setText call and reaches its views only
 * through these fields.
 */
package com.valrevan.satup.practice.synonymGame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;

/**
 * Purpose: Creating ViewHolder UI
 */

public class SynonymCardViewItem$ViewHolder {

    @BindView(R.id.textViewWord)
    TextView txtWord;
    @BindView(R.id.imageViewCorrect)
    ImageView imgCorrect;
    @BindView(R.id.rootLayout)
    View rootView;
    @BindView(R.id.viewBackground)
    View background;

    public SynonymCardViewItem$ViewHolder(View view) {
        // Fills the @BindView fields from descendants of view; the companion binding class assigns
        // these same four fields from the same ids.
        ButterKnife.bind(this, view);
    }
}
