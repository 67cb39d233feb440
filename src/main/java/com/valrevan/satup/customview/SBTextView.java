/*
 * Applies a server-supplied SBText to a TextView. setTextProperties sets the text, colour,
 * background, gravity, size and click action, and each is changed only when its field is present.
 * A background with a positive radius goes through applyBackgroundDrawable to get a rounded
 * GradientDrawable; otherwise a flat colour is set. Clicks pass the text's action to the
 * application's cards manager.
 */
package com.valrevan.satup.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.SBText;

public class SBTextView extends TextView {

    public SBTextView(Context context) {
        super(context);
    }

    public SBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTextProperties(final SBText text){

        if (text.getText()!=null){

            // A string is treated as HTML only if it contains both '<' and '>', so "a < b" alone
            // stays plain text.
            if (text.getText().contains("<") && text.getText().contains(">")){
                setText(Html.fromHtml(text.getText()));
            }else {
                setText(text.getText());
            }

        }

        if (text.getColor() != null){
            setTextColor(CardViewHelper.parseHexColor(text.getColor()));
        }
        // The value "clear" means no background is applied, so the view keeps its existing one.
        if (text.getBackground() != null && !text.getBackground().equals("clear")){
            if (text.getRadius() > 0) { // Rounded corners
                applyBackgroundDrawable(this, text);
            }else{
                setBackgroundColor(CardViewHelper.parseHexColor(text.getBackground()));
            }
        }

        // alignment is checked after textAlignment, so alignment wins when both are set. Values
        // other than center, left or right leave the gravity unchanged.
        String alignment = null;
        if (text.getTextAlignment() != null){
            alignment = text.getTextAlignment();
        }
        if (text.getAlignment() != null){
            alignment = text.getAlignment();
        }

        if (alignment != null){
            if (alignment.equals("center")){
                setGravity(Gravity.CENTER_HORIZONTAL);
            }else
            if (alignment.equals("left")){
                setGravity(Gravity.LEFT);
            }else
            if (alignment.equals("right")){
                setGravity(Gravity.RIGHT);
            }
        }

        if (text.getFont() != null){
            if (text.getFont().getSize()>0) {
                // setTextSize(float) takes scaled-pixel units, so a size of 16 gives 16sp. A size
                // of zero or less is ignored.
                setTextSize(text.getFont().getSize());
            }
        }

        if (text.getAction() != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SBApplication.getCoreComponent().getCardsManager().dispatchAction(text.getAction());
                }
            });
        }

    }

    /**
     * The rounded path parses colours with Color.parseColor, not CardViewHelper. For example,
     * radius 3 gives a corner radius of 12 pixels. A border is drawn only when the width is
     * positive and a border colour is given, and the width is truncated to whole pixels, so 1.8
     * becomes 1.
     */
    private void applyBackgroundDrawable(View targetView, SBText text) {
        if (text.getRadius() > 0 && text.getBackground() != null) {
            float radius = 4.0f * text.getRadius();
            GradientDrawable sd = new GradientDrawable();
            sd.setShape(GradientDrawable.RECTANGLE);
            sd.setCornerRadius(radius);
            sd.setColor(Color.parseColor(text.getBackground()));

            float borderWidth = text.getBorderWidth();
            if (borderWidth > 0 && text.getBorderColor() != null) {
                sd.setStroke((int) borderWidth, Color.parseColor(text.getBorderColor()));
            }

            targetView.setBackgroundDrawable(sd);
        }
    }
}
