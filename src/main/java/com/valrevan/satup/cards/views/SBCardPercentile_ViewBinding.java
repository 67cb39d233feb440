/*
 * Looks up SBCardPercentile's subtitle, score text and percentile bar by id in source, after the
 * base card bindings. It throws if any view is missing, or if a typed view has the wrong class.
 * unbind clears the three fields after the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardPercentile_ViewBinding<T extends SBCardPercentile> extends SBCardView_ViewBinding<T> {
    public SBCardPercentile_ViewBinding(T target, View source) {
        super(target, source);

        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'",
                SBTextView.class);
        target.txtScore = Utils.findRequiredViewAsType(source, R.id.card_score_textview, "field 'txtScore'",
                TextView.class);
        target.viewPercentile = Utils.findRequiredView(source, R.id.card_percentile_view, "field 'viewPercentile'");
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields are cleared through a local reference.
        T target = this.target;

        super.unbind();
        target.txtSubtitle = null;
        target.txtScore = null;
        target.viewPercentile = null;
    }
}
