/*
 * Looks up SBCardProgress's body container, score texts, detail text and target-score layout by
 * id, after the base card bindings. Each required lookup throws if its id is absent from source,
 * and the typed lookups also throw if the view has the wrong class. unbind runs the base unbind
 * first and then clears all six fields.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardProgress_ViewBinding<T extends SBCardProgress> extends SBCardView_ViewBinding<T> {
    public SBCardProgress_ViewBinding(T target, View source) {
        super(target, source);

        target.innerCardContainer = Utils.findRequiredViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'",
                LinearLayout.class);
        target.txtDetail = Utils.findRequiredViewAsType(source, R.id.progress_detail_textview, "field 'txtDetail'",
                TextView.class);
        target.txtTargetScore = Utils.findRequiredViewAsType(source, R.id.progress_target_score, "field 'txtTargetScore'",
                TextView.class);
        // The description string is used only in the error message, so splitting it across lines
        // does not change the lookup.
        target.txtSetTargetScore = Utils.findRequiredViewAsType(source, R.id.progress_set_target_score, "field " +
                "'txtSetTargetScore'", TextView.class);
        target.txtEstimateScore = Utils.findRequiredViewAsType(source, R.id.progress_estimate_score, "field 'txtEstimateScore'",
                TextView.class);

        target.targetScoreLayout = Utils.findRequiredView(source, R.id.progress_target_score_layout, "field " +
                "'targetScoreLayout'");
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the fields below are cleared through a local reference.
        T target = this.target;

        super.unbind();
        target.innerCardContainer = null;
        target.txtDetail = null;
        target.txtTargetScore = null;
        target.txtSetTargetScore = null;
        target.txtEstimateScore = null;
        target.targetScoreLayout = null;
    }
}
