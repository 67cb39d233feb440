/*
 * Builds a video card on SBView rather than SBCardView. addVideoCard fills the optional title with
 * its level, the video title and the source, then attaches itself to the parent. It then sets a
 * top margin that depends on whether the card is appended. If the card has an action, the whole
 * card becomes clickable.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardVideo extends SBView {

    @BindView(R.id.card_title_textview)
    public SBTextView txtTitle;

    @BindView(R.id.card_title_video_level_textview)
    public TextView txtVideoLevel;

    @BindView(R.id.video_title_textview)
    public SBTextView txtVideoTitle;

    @BindView(R.id.video_source_textview)
    public SBTextView txtVideoSource;

    @BindView(R.id.card_title_layout)
    public View cardTitleLayout;

    public SBCardVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_video;
    }

    public void addVideoCard(ViewGroup parent, final Card card) {

        // With a title, the level text comes from the title's section, and the title layout's
        // parent is made visible. Without a title, only the title layout itself is hidden.
        if (card.getTitle() != null) {
            txtTitle.setTextProperties(card.getTitle());
            txtVideoLevel.setText(card.getTitle().getSection());
            ((View) cardTitleLayout.getParent()).setVisibility(VISIBLE);
        }
        else
            cardTitleLayout.setVisibility(GONE);

        if (card.getVideoTitle() != null)
            txtVideoTitle.setTextProperties(card.getVideoTitle());

        if (card.getSource() != null)
            txtVideoSource.setTextProperties(card.getSource());

        parent.addView(this);

        final CardViewFactory viewFactory = SBApplication.getCoreComponent().getCardsManager();

        // Appended cards get the short margin and others the long one. The value goes in the
        // second margin argument, and the other three are 0.
        int topMargin = card.isAppend() ? viewFactory.getAppendMarginShort() : viewFactory.getAppendMarginLong();

        CardViewHelper.setViewMargins(this, 0, topMargin, 0,0);

        // No click listener is set when the card has no action at bind time.
        if (card.getAction() != null) {

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action is read from the card when the click happens, not when the
                    // listener is made.
                    viewFactory.dispatchAction(card.getAction());
                }
            });
        }

    }
}
