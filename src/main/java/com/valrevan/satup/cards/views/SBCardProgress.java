/*
 * Fills a progress card with the estimated score, an optional target score, optional detail text,
 * one subject row per subject, and an optional tap action on the whole card. Subject rows and
 * actions go through the cards manager, reached from SBApplication's core component. The card
 * itself only passes data, positions and actions to that manager.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Subject;

public class SBCardProgress extends SBCardView {

    @BindView(R.id.card_body_layout) public LinearLayout innerCardContainer;
    @BindView(R.id.progress_detail_textview) public TextView txtDetail;
    @BindView(R.id.progress_target_score) public TextView txtTargetScore;
    @BindView(R.id.progress_set_target_score) public TextView txtSetTargetScore;
    @BindView(R.id.progress_estimate_score) public TextView txtEstimateScore;
    @BindView(R.id.progress_target_score_layout) public View targetScoreLayout;

    public SBCardProgress(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_progress;
    }

    @Override
    public void bindContent(final Card item) {
        txtEstimateScore.setText(item.getScoreString());

        // When the target section is shown, a target of 0 counts as unset: the number is hidden,
        // and the "set target" view sends a "target_score" action when clicked.
        if (item.isHideTargetScore()) {
            targetScoreLayout.setVisibility(GONE);
        } else {
            targetScoreLayout.setVisibility(VISIBLE);
            if (item.getTargetScore() != 0) {
                txtTargetScore.setText(String.valueOf(item.getTargetScore()));
                txtSetTargetScore.setVisibility(GONE);
            } else {
                txtTargetScore.setVisibility(GONE);

                txtSetTargetScore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SBAction action = new SBAction("target_score");
                        SBApplication.getCoreComponent().getCardsManager().dispatchAction(action);
                    }
                });
            }
        }

        // Without detail, the detail text is removed from the layout rather than left empty.
        if (item.getDetail() != null) {
            txtDetail.setText(item.getDetail().getText());
        } else {
            txtDetail.setVisibility(GONE);
        }

        // getSubjects() is read without a null check, so the card needs a subject array; an empty
        // array adds no rows. Each subject is passed on with its index i.
        for (int i = 0, size = item.getSubjects().length; i < size; i++) {
            Subject subject = item.getSubjects()[i];

            SBApplication.getCoreComponent().getCardsManager().createProgressSubjectItem(innerCardContainer, subject, i);
        }

        if (item.getAction() != null) {
            // A click anywhere on the card dispatches the card's own action. With no action, this
            // method sets no listener.
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SBApplication.getCoreComponent().getCardsManager().dispatchAction(item.getAction());
                }
            });
        }
    }
}
