/*
 * Shows one mastery node as a row: a percentile inside a tinted circle, the subject name, and a
 * coloured change detail. bindPercentileNode reads all of these from the MasteryNode and then adds
 * the view to the parent. Mastery, subject and change are read without null checks, so each must
 * be present.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.MasteryNode;

public class SBMasteryPercentileNodeItem extends SBView {

    @BindView(R.id.mastery_percentile_textview)
    public TextView txtPercentile;
    @BindView(R.id.mastery_subject_textview)
    public TextView txtMasterySubject;
    @BindView(R.id.mastery_detail_textview)
    public TextView txtMasteryDetail;

    public SBMasteryPercentileNodeItem(Context context) {
        super(context);
    }

    public SBMasteryPercentileNodeItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SBMasteryPercentileNodeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_mastery_percentile_node_item;
    }

    public void bindPercentileNode(ViewGroup parent, MasteryNode masteryNode, int position) {
        txtPercentile.setText(masteryNode.getMastery().getPercentile());
        Drawable background = txtPercentile.getBackground();
        // Only a GradientDrawable background can be tinted this way; any other background keeps
        // its colour.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(Color.parseColor(masteryNode.getMastery().getColor()));
        }
        txtMasterySubject.setText(masteryNode.getSubject().getText());
        txtMasterySubject.setText(masteryNode.getSubject().getText());
        txtMasteryDetail.setText(masteryNode.getChange().getText());
        // Both colour strings go through Color.parseColor, which throws on a value it cannot read,
        // such as "00FF00" without the leading #.
        txtMasteryDetail.setTextColor(Color.parseColor(masteryNode.getChange().getColor()));

        // The view is added only after every field is set. addView fails if this view already has
        // a parent, so each instance serves one node.
        parent.addView(this);
    }


}
