/*
 * Renders a workout item's header card with a subtitle, an optional category and an icon, all
 * taken from card.getHeader() in bindContent. Each part is applied only when its model value is
 * non-null. A missing header, subject, category or icon leaves those views as the layout defines
 * them.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardWorkoutItemHeader extends SBCardView {

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;
    @BindView(R.id.card_category_textview)
    public SBTextView txtCategory;
    @BindView(R.id.imgWorkoutItemIcon)
    public ImageView imgWorkoutItemIcon;

    public SBCardWorkoutItemHeader(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_workout_item_header;
    }

    @Override
    public void bindContent(Card card) {
        if (card.getHeader() != null) {
            if (card.getHeader().getSubject() != null) {
                txtSubtitle.setTextProperties(card.getHeader().getSubject());
            }
            if (card.getHeader().getCategory() != null) {
                txtCategory.setTextProperties(card.getHeader().getCategory());
                // The category is only ever made visible here, never hidden, so its starting
                // visibility comes from the layout.
                txtCategory.setVisibility(VISIBLE);
            }

            if(card.getHeader().getIcon() != null){
                // getIconResId maps the icon's src to a drawable id. A result of 0 or less means
                // no drawable was found, so the image is removed from the layout instead of
                // showing its default.
                int resourceId = CardViewHelper.getIconResId(card.getHeader().getIcon().getSrc());
                if(resourceId> 0){
                    imgWorkoutItemIcon.setImageResource(resourceId);
                }else{
                    imgWorkoutItemIcon.setVisibility(GONE);
                }
            }
        }
    }
}
