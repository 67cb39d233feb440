/*
 * Binds SBCardBasicResults' stat text, progress bar, time spent and correct, wrong and skipped
 * counters to views found by id, after the base card bindings. unbind nulls all six.
 * findRequiredViewAsType fails with the quoted field name when a view is missing or of another
 * type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardBasicResults_ViewBinding<T extends SBCardBasicResults> extends SBCardView_ViewBinding<T> {

    public SBCardBasicResults_ViewBinding(T type, View view) {
        super(type, view);
        type.txtStatText = Utils.findRequiredViewAsType(view, R.id.pastworkout_stat_text, "field 'txtStatText'", SBTextView.class);
        type.testStatProgressbar = Utils.findRequiredViewAsType(view, R.id.test_stat_progressbar, "field 'testStatProgressbar'", ProgressBar.class);
        type.txtTimeSpent = Utils.findRequiredViewAsType(view, R.id.passworkout_timespent, "field 'txtTimeSpent'", SBTextView.class);
        type.txtCorrect = Utils.findRequiredViewAsType(view, R.id.correct_textview, "field 'txtCorrect'", TextView.class);
        type.txtWrong = Utils.findRequiredViewAsType(view, R.id.wrong_textview, "field 'txtWrong'", TextView.class);
        type.txtSkipped = Utils.findRequiredViewAsType(view, R.id.skipped_textview, "field 'txtSkipped'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so all six fields can still be nulled on the same target
        // afterwards.
        SBCardBasicResults target = (SBCardBasicResults) this.target;
        super.unbind();
        target.txtStatText = null;
        target.testStatProgressbar = null;
        target.txtTimeSpent = null;
        target.txtCorrect = null;
        target.txtWrong = null;
        target.txtSkipped = null;
    }
}
