/*
 * Row view that shows a number beside a label, built from a NumberTextPair. attachTo fills the two
 * text views and then adds the row to the given parent with weight 1, so rows placed in a
 * LinearLayout share its space equally.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.NumberTextPair;

public class SBCardNumberTextPairItem extends SBView {

    @BindView(R.id.number_textview)
    public SBTextView txtNumber;
    @BindView(R.id.text_textview)
    public SBTextView txtText;

    public SBCardNumberTextPairItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_number_text_pair_item;
    }

    /**
     * Either part may be null; that text view then keeps its layout content. The row must not
     * already have a parent, because addView throws for a child that is attached elsewhere.
     */
    public void attachTo(ViewGroup rootLayout, NumberTextPair numberTextPair) {
        if (numberTextPair.getCount() != null) {
            txtNumber.setTextProperties(numberTextPair.getCount());
        }
        if (numberTextPair.getText() != null) {
            txtText.setTextProperties(numberTextPair.getText());
        }

        rootLayout.addView(this);
        // The params are set after addView and replace the defaults the parent assigned; the
        // weight only takes effect inside a LinearLayout.
        LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        this.setLayoutParams(itemLP);
    }
}
