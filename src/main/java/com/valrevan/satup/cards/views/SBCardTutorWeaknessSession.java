/*
 * Card with a call-to-action, a session link and a weakness list. bindContent sets the labels and
 * texts and hands the CTA action and the cards manager to the SBButton. It makes the session text
 * send its action to the cards manager on click, and adds one weakness row per array entry.
 * onDetachedFromWindow removes the session listener.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Weakness;

public class SBCardTutorWeaknessSession extends SBCardView {

    @BindView(R.id.cta_label_textview)
    TextView txtCTALabel;

    @BindView(R.id.cta_button)
    SBButton btnCTA;

    @BindView(R.id.session_label_textview)
    TextView txtSessionLabel;

    @BindView(R.id.session_button)
    TextView txtSessionBtn;

    @BindView(R.id.weakness_list_layout)
    LinearLayout llWeaknessList;

    public SBCardTutorWeaknessSession(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_tutor_weakness_session;
    }

    @Override
    public void bindContent(Card card) {

        // None of the CTA label, CTA, session label, session or weakness array is null-checked.
        // Any missing one throws a NullPointerException while binding.
        txtCTALabel.setText(card.getCtaLabel().getText());

        btnCTA.setText(card.getCta().getText());
        btnCTA.setAction(card.getCta().getAction(), SBApplication.getCoreComponent().getCardsManager());
        // A locked CTA is marked locked after its action has been set.
        if (card.getCta().isLocked())
            btnCTA.setLocked();

        txtSessionLabel.setText(card.getSessionLabel().getText());

        txtSessionBtn.setText(card.getSession().getText());
        // The action is read once at bind time and kept final, so the anonymous listener can
        // dispatch it later.
        final SBAction action = card.getSession().getAction();
        txtSessionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SBApplication.getCoreComponent().getCardsManager().dispatchAction(action);
            }
        });

        //Bind weaknesses
        int index = 0;
        // Weaknesses are added in array order, each with its position. An empty array adds none.
        for (index = 0; index < card.getWeaknesses().length; index++) {
            Weakness weakness = card.getWeaknesses()[index];

            addWeaknessItem(weakness, index);
        }
    }

    private SBView addWeaknessItem(Weakness weakness, int index) {

        // Each row is built with the application instance as its context. populate receives the
        // list layout and the row's index.
        SBMasteryWeaknessItem weaknessView = new SBMasteryWeaknessItem(SBApplication.getInstance());
        weaknessView.populate(llWeaknessList, weakness, index);

        return weaknessView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the session text no longer dispatches anything. Clicks work again only if
        // bindContent runs and sets a new listener.
        txtSessionBtn.setOnClickListener(null);
    }
}
