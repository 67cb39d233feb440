/*
 * Fills a text card with an optional inner title and one body text, chosen from the subtitle or
 * the card's text object, and hides the body container when neither has text. A background color
 * from the canvas style is applied unless it is "clear".
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardText extends SBCardView {

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;
    @BindView(R.id.card_inner_title_textview)
    public SBTextView txtInnerTitle;
    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    public SBCardText(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_text;
    }

    @Override
    public void bindContent(Card card) {
        if (card.getTitleText() != null) {
            txtInnerTitle.setTextProperties(card.getTitleText());
        }
        else {
            txtInnerTitle.setVisibility(View.GONE);
        }

        // The subtitle wins when it has text. Otherwise the text object is used only if getText is
        // non-null and the object has non-empty text. If both fail, the whole body container is
        // hidden, not just the subtitle.
        if (card.getSubtitle() != null && card.getSubtitle().getText() != null) {
            txtSubtitle.setText(card.getSubtitle().getText());
        }
        else if (card.getText() != null &&
                card.getTextObject() != null &&
                card.getTextObject().getText() != null &&
                !card.getTextObject().getText().isEmpty()) {
            txtSubtitle.setTextProperties(card.getTextObject());
        }
        else {
            innerCardContainer.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
        // missing '#'; "clear" is skipped so it never reaches the parser.
        if (card.getCanvasStyle() != null && card.getCanvasStyle().getBackground() != null && !card.getCanvasStyle().getBackground().equals("clear")) {
            innerCardContainer.setBackgroundColor(Color.parseColor(card.getCanvasStyle().getBackground()));
        }
    }
}
