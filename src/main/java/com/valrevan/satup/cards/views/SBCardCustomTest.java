/*
 * Card for a custom test. bindContent puts the CTA text into the subtitle when a CTA is present.
 * It then always sets the custom-test icon, which is looked up through DomainConfig so the domain
 * configuration can supply a different drawable.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardCustomTest extends SBCardView {

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;

    @BindView(R.id.custom_test_icon)
    public ImageView imgCustomTest;

    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    public SBCardCustomTest(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_custom_test;
    }

    @Override
    public void bindContent(Card card) {
        if(card.getCta() != null)
        {
            // With no CTA, the subtitle keeps the layout's text.
            txtSubtitle.setText(card.getCta().getText());
        }

        // This line runs on every bind, whatever the card data holds.
        imgCustomTest.setImageDrawable(DomainConfig.getDrawable(R.drawable.ic_custom_test));
    }
}
