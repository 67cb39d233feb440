/*
 * Fills the card holder's four fields from a source view and can clear them once later. The quoted
 * labels such as "field 'txtWord'" only name the field in ButterKnife's error when an id is
 * missing from the source.
 */
package com.valrevan.satup.practice.synonymGame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

/**
 * Purpose: Creating ViewHolder bindings
 */

public class SynonymCardViewItem$ViewHolder_ViewBinding<T extends SynonymCardViewItem$ViewHolder> implements Unbinder {
    protected T target;

    public SynonymCardViewItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The typed lookups check that each view has the expected class; rootView and background
        // are only needed as plain View.
        target.txtWord = Utils.findRequiredViewAsType(source, R.id.textViewWord, "field 'txtWord'", TextView.class);
        target.imgCorrect = Utils.findRequiredViewAsType(source, R.id.imageViewCorrect, "field 'imgCorrect'", ImageView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootView'");
        target.background = Utils.findRequiredView(source, R.id.viewBackground, "field 'background'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtWord = null;
        target.imgCorrect = null;
        target.rootView = null;
        target.background = null;

        this.target = null;
    }
}
