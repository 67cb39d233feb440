/*
 * Builds a blur dialog's content from an SBAction supplied by the subclass: an optional title,
 * then for each section an optional icon, body text and colored button, all appended to one
 * vertical LinearLayout. onCreate prepares shared layout params and fetches the action. The base
 * class calls populateContent later, from onCreateView, once the layout has been bound. A button
 * click closes the dialog and then hands that section's action to the cards manager.
 */
package com.valrevan.satup.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Section;

public abstract class AbstractBlurDialog extends BaseBlurDialog
{
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private SBAction action;
    private LinearLayout.LayoutParams sectionParams;
    private LinearLayout.LayoutParams buttonParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupDialog is an empty hook for subclasses and runs before getAction is fetched below.
        setupDialog();

        // These params objects are shared by every section view and button added in
        // populateContent. Sections get only a top margin; buttons get a top margin plus equal
        // left and right margins.
        sectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sectionParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.sb_blur_dialog_section_top_margin),0, 0);

        buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(getResources().getDimensionPixelSize(R.dimen.sb_blur_dialog_button_horizontal_margin), getResources().getDimensionPixelSize(R.dimen.sb_blur_dialog_button_top_margin),
                getResources().getDimensionPixelSize(R.dimen.sb_blur_dialog_button_horizontal_margin), 0);

        // Fetched here so populateContent, called from onCreateView after onCreate, already has
        // it. getAction must not return null, since populateContent dereferences it directly.
        action = getAction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blur_base;
    }

    public void setupDialog()
    {

    }

    @Override
    public void populateContent()
    {

        if (action.getTitle() != null) {
            TextView titleView = createTitleView();
            String title = action.getTitle();
            titleView.setText(title);
            linearLayout.addView(titleView);
        }

        // getSections must return a list, possibly empty. Every section must carry a button
        // object, because getButton() is dereferenced without a check; a button with null text
        // adds no button.
        List<Section> sectionList = action.getSections();
        for(Section section: sectionList)
        {
            if (section.getImage() != null)
            {
                // An icon name that CardViewHelper cannot map to a resource yields null and is
                // skipped.
                ImageView imageView = createImageView(section.getImage(), section.isCentered());

                if(imageView != null)
                {
                    linearLayout.addView(imageView, sectionParams);
                }
            }

            // Empty text is skipped as well, so an image-only section adds no empty TextView.
            if (section.getText() != null && !section.getText().isEmpty())
            {
                TextView bodyView = createBodyText(section.isCentered());
                String body = section.getText();
                bodyView.setText(body);
                linearLayout.addView(bodyView, sectionParams);
            }

            if (section.getButton().getText() != null)
            {
                SBButton button = createButton();
                button.setText(section.getButton().getText());
                // try to find the color in palette, if it doesn't exist use color value
                int paletteColor = CardViewHelper.getPaletteColor(section.getButton().getColor());
                int setColor = paletteColor != 0 ? paletteColor : section.getButton().getColor();
                button.setButtonColor(setColor);
                linearLayout.addView(button, buttonParams);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing before dispatching means whatever the action opens appears
                        // after this dialog closes. section is a fresh variable per iteration, so
                        // each button dispatches its own section's action.
                        dismiss();
                        cardAdapter.dispatchAction(section.getButton().getAction());
                    }
                });
            }

        }
    }

    public TextView createTitleView()
    {
        TextView titleView = new TextView(getActivity());
        titleView.setTextAppearance(getActivity(), R.style.Base_TextAppearance_AppCompat_Headline);
        titleView.setTextColor(getResources().getColor(R.color.sb_gray_dark));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return titleView;
    }

    public TextView createBodyText(boolean isCentered)
    {
        TextView bodyView = new TextView(getActivity());
        bodyView.setTextAppearance(getActivity(), R.style.Base_TextAppearance_AppCompat_Medium);
        bodyView.setTextColor(getResources().getColor(R.color.sb_gray_dark));
        if (isCentered)
        {
            bodyView.setGravity(Gravity.CENTER);
        }
        bodyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return bodyView;
    }

    public ImageView createImageView(String icon, boolean isCentered)
    {
        // Returns null when the icon lookup yields 0, so callers must check the result.
        int iconId = CardViewHelper.getIconResId(icon);

        if (iconId != 0)
        {
            ImageView iconView = new ImageView(getActivity());
            iconView.setImageResource(iconId);
            iconView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            return iconView;
        }

        return null;
    }

    public SBButton createButton()
    {
        // Wrapping the application context in the OrangeButton theme styles the new button from
        // that theme; the two dimension resources then fix its height and width.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(getActivity().getApplicationContext(), R.style.OrangeButton);

        SBButton buttonResult = new SBButton(contextWrapper);
        buttonResult.setTextColor(Color.WHITE);
        buttonResult.setGravity(Gravity.CENTER);
        buttonResult.setHeight(getResources().getDimensionPixelSize(R.dimen.sb_margin_normal));
        buttonResult.setWidth(getResources().getDimensionPixelSize(R.dimen.sb_button_width));

        return buttonResult;
    }

    public abstract SBAction getAction();
}
