/*
 * One row of a boxes card, holding a left and a right box, each a title over a subtitle.
 * bindBoxPair fills whichever side has a Box and then adds the row to the parent.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Box;

public class SBCardBoxItemPair extends SBView {


    @BindView(R.id.box_title_textview_left)
    public TextView txtLeftTitle;

    @BindView(R.id.box_subtitle_textview_left)
    public TextView txtLeftSubtitle;

    @BindView(R.id.box_title_textview_right)
    public TextView txtRightTitle;

    @BindView(R.id.box_subtitle_textview_right)
    public TextView txtRightSubtitle;


    public SBCardBoxItemPair(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_box_item_pair;
    }



    /**
     * A null box leaves that side's texts as inflated. A non-null box needs both title and
     * subtitle present, since getText() is called on each.
     */
    public void bindBoxPair(final ViewGroup parent, final Box leftBox, final Box rightBox) {


        // Left box
        if (leftBox != null) {
            txtLeftTitle.setText(leftBox.getTitle().getText());
            txtLeftSubtitle.setText(leftBox.getSubtitle().getText());
        }




        // Right box
        if (rightBox != null) {
            txtRightTitle.setText(rightBox.getTitle().getText());
            txtRightSubtitle.setText(rightBox.getSubtitle().getText());
        }




        // The row adds itself to the parent, so each instance can be bound only once.
        parent.addView(this);



    }



}
