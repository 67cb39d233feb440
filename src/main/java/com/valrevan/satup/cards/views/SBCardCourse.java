/*
 * Card that shows a course and, optionally, a tutor. bindContent fills the course texts when a
 * course is present. It shows the tutor's name, description and photo when those values exist, and
 * hides whole sections when their data is null. It also shows an optional underline and loads an
 * optional right-hand image through CardViewHelper.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

import de.hdodenhof.circleimageview.CircleImageView;

public class SBCardCourse extends SBCardView {

    @BindView(R.id.card_course_type_textview)
    public SBTextView txtCourseType;

    @BindView(R.id.card_course_name_textview)
    public SBTextView txtCourseName;

    @BindView(R.id.card_course_description_textview)
    public SBTextView txtCourseDescription;

    @BindView(R.id.tutor_layout)
    public View tutorLayout;

    @BindView(R.id.tutor_name_textview)
    public SBTextView txtTutorName;

    @BindView(R.id.tutor_description_textview)
    public SBTextView txtTutorDescription;

    /**
     * This field and rightImage are package-private rather than public, so the generated binding
     * in the same package can still assign them.
     */
    @BindView(R.id.tutor_profile_image)
    CircleImageView profileImage;

    @BindView(R.id.card_text_underline)
    public View textUnderlineView;

    @BindView(R.id.card_right_image)
    ImageView rightImage;


    public SBCardCourse(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_course;
    }

    @Override
    public void bindContent(Card card) {

        // If the course is null, all three course labels keep whatever text the layout gave them.
        if(card.getCourse() != null)
        {
            txtCourseType.setTextProperties(card.getCourse().getType());

            txtCourseName.setTextProperties(card.getCourse().getName());

            txtCourseDescription.setTextProperties(card.getCourse().getDescription());
        }

        if(card.getTutor() != null)
        {
            if(card.getTutor().getName() != null)
            {
                // A null tutor name leaves the label as it is; it is not hidden.
                txtTutorName.setTextProperties(card.getTutor().getName());
            }

            if(card.getTutor().getDescription() != null)
            {
                txtTutorDescription.setTextProperties(card.getTutor().getDescription());
            } else {
                // Unlike the name, a missing description hides its label, so it leaves no empty
                // gap.
                txtTutorDescription.setVisibility(GONE);
            }

            if(card.getTutor().getImage() != null)
            {
                CardViewHelper.bindImage(getContext(), profileImage, card.getTutor().getImage());
            }
        } else {
            // With no tutor at all, the whole tutor block is hidden: name, description and photo.
            tutorLayout.setVisibility(GONE);
        }

        if(card.getTextUnderline() != null)
        {
            // The underline is made visible only here, so when there is no underline data its
            // visibility stays as the layout defines it.
            textUnderlineView.setVisibility(VISIBLE);
            CardViewHelper.applyLine(textUnderlineView, card.getTextUnderline(), getContext());
        }

        // The right image is hidden when absent, and otherwise loaded asynchronously through
        // CardViewHelper.bindImage.
        if(card.getRightImage() != null)
        {
            CardViewHelper.bindImage(getContext(), rightImage, card.getRightImage());
        } else {
            rightImage.setVisibility(GONE);
        }
    }
}
