/*
 * TextView that acts as a text button. setAction attaches a click listener that passes the action
 * to the application's cards manager, and it shows the action's call-to-action text.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class SBTextButton extends TextView {

    public SBTextButton(Context context) {
        super(context);
    }

    public SBTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null action leaves the view untouched. A null cta keeps the text that is already set, for
     * example text from the layout.
     */
    public void setAction(final SBAction action){
        if (action != null){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SBApplication.getCoreComponent().getCardsManager().dispatchAction(action);
                }
            });

            if (action.getCta()!=null){
                setText(action.getCta());
            }

        }
    }

}
