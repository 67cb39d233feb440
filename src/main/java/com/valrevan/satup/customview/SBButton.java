/*
 * Orange button with a raised shadow, used for card actions. Every constructor sets the shadow
 * height from a dimension resource. setAction sends a click to the given CardViewFactory.
 * setLocked and setLeftImage each set a compound drawable and a button colour, and each replaces
 * all four drawables on every call.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import info.hoang8f.widget.FButton;

public class SBButton extends FButton {

    public SBButton(Context context) {
        super(context);
        applyShadowHeight();
    }

    public SBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyShadowHeight();
    }

    public SBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyShadowHeight();
    }

    /**
     * Package-private so all three constructors can share it; the height is read in pixels from
     * the sb_fbutton_shadow_height dimension.
     */
    void applyShadowHeight(){
       setShadowHeight(getResources().getDimensionPixelSize(R.dimen.sb_fbutton_shadow_height));
    }

    /**
     * With a null action no listener is set, so any earlier listener stays in place.
     */
    public void setAction(final SBAction action, final CardViewFactory cardViewFactory){
        if (action != null){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardViewFactory.dispatchAction(action);
                }
            });
        }
    }

    public void setLocked(){
        // Puts the lock icon on the right and clears the left, top and bottom drawables, then uses
        // the light orange colour.
        setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_butlocked), null);
        setButtonColor(getResources().getColor(R.color.sb_light_orange_button_color));
    }

    public void setLeftImage(String icon){
        // Resolves the icon string to a drawable resource through CardViewHelper, shows it on the
        // left, and clears the lock icon that setLocked may have added.
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(CardViewHelper.getIconResId(icon)), null,null, null);
        setButtonColor(getResources().getColor(R.color.sb_orange_button_color));
    }



}
