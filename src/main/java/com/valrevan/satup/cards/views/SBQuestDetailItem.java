/*
 * Shows one card as a quest row: a box with the card's element in upper case, a state icon, a lock
 * icon, a description and a title. The completed flag selects fixed completed colors and text;
 * otherwise the box color, the title color and the description come from the card. The row is
 * appended to rootView after every view is set.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBQuestDetailItem extends SBView {

    @BindView(R.id.quest_initial_textview)
    public TextView txtQuestInitial;
    @BindView(R.id.quest_state_imageview)
    public ImageView imgQuestState;
    @BindView(R.id.locked_imageview)
    public ImageView imgLocked;
    @BindView(R.id.quest_item_description)
    public TextView txtQuestItemDescription;
    @BindView(R.id.quest_item_title)
    public TextView txtQuestItemTitle;

    public SBQuestDetailItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_detailed_quest_item;
    }

    public void populate(ViewGroup rootView, Card card) {

        // The lock icon is hidden in both branches, so this method never shows it.
        if (card.isCompleted()) {
            txtQuestInitial.setText(card.getElement().toUpperCase());
            txtQuestInitial.setBackgroundColor(getResources().getColor(R.color.sb_completed_quest));
            imgLocked.setVisibility(View.GONE);
        } else {
            txtQuestInitial.setText(card.getElement().toUpperCase());
            txtQuestInitial.setBackgroundColor(Color.parseColor(card.getBoxColor()));
            imgLocked.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the state icon's space in the layout when the card is
        // not completed.
        if (card.isCompleted()) {
            imgQuestState.setVisibility(View.VISIBLE);
        } else {
            imgQuestState.setVisibility(View.INVISIBLE);
        }
        if (card.isCompleted()) {
            // Completed cards show a fixed string instead of the card's own text, so their text
            // object is not read here.
            txtQuestItemDescription.setText(getResources().getString(R.string.completed_section_text));
            txtQuestItemDescription.setTextColor(getResources().getColor(R.color.sb_completed_quest_description_color));
        } else {
            txtQuestItemDescription.setText(card.getTextObject().getText());
            txtQuestItemDescription.setTextColor(getResources().getColor(R.color.sb_gray_quest));
        }

        if (card.isCompleted()) {
            txtQuestItemTitle.setText(card.getTitleText().getText());
            txtQuestItemTitle.setTextColor(getResources().getColor(R.color.sb_completed_quest));
        } else {
            txtQuestItemTitle.setText(card.getTitleText().getText());
            // Color.parseColor throws if the card's box or title color cannot be parsed, which can
            // happen only for cards that are not completed.
            txtQuestItemTitle.setTextColor(Color.parseColor(card.getTitleText().getColor()));
        }
        rootView.addView(this);

    }
}
