/*
 * A section header view built on SBView rather than SBCardView, so it only supplies its layout id
 * and exposes the header text view for callers to fill.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;

public class SBCardSectionHeader extends SBView {

    @BindView(R.id.section_header_textview)
    public TextView txtSectionHeader;

    public SBCardSectionHeader(Context context) {
        super(context);
    }

    /**
     * Constructor taking an AttributeSet, the form Android uses when inflating this view from XML.
     */
    public SBCardSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_section_header;
    }
}
