/*
 * Card describing a tutor: photo, name, experience, star rating, two action buttons, session
 * details and a bottom message. bindContent fills each part from the card. A missing rating,
 * button, session detail or bottom message hides that part with GONE, which removes its space. A
 * missing name, experience or image URL leaves that view unchanged. The photo is loaded through
 * Picasso only for a non-empty URL.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextButton;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

import de.hdodenhof.circleimageview.CircleImageView;

public class SBCardTutor extends SBCardView {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;

    @BindView(R.id.tutor_name_textview)
    SBTextView txtTutorName;

    @BindView(R.id.tutor_experience_textview)
    SBTextView txtTutorExperience;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.tutor_rating_layout)
    View tutorRatingLayout;

    @BindView(R.id.rating_textview)
    TextView txtRating;

    @BindView(R.id.card_bottom_message_textview)
    SBTextView txtBottomMessage;

    @BindView(R.id.change_session_button)
    SBTextButton btnChangeSession;

    @BindView(R.id.email_tutor_button)
    SBTextButton btnEmailTutor;

    @BindView(R.id.session_detail_textview)
    SBTextView txtSessionDetail;

    public SBCardTutor(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_tutor;
    }

    @Override
    public void bindContent(Card card) {

        //Bind the image
        if (card.getTutorImgUrl() != null && !card.getTutorImgUrl().isEmpty()) {
            // Picasso fetches the image and places it into profileImage. A null or empty URL skips
            // loading, so the view keeps whatever the layout gave it.
            Picasso.with(getContext()).load(card.getTutorImgUrl()).into(profileImage);
        }

        //Bind the tutor name
        if (card.getTutorNameText() != null)
            txtTutorName.setTextProperties(card.getTutorNameText());

        //Bind the tutor experience
        if (card.getTutorExperienceText() != null)
            txtTutorExperience.setTextProperties(card.getTutorExperienceText());

        // Only a positive star count shows a rating. Zero or a negative count hides the whole
        // rating layout.
        if (card.getTutorStarCount() > 0) {
            //Bind the rating stars
            ratingBar.setRating(card.getTutorStarCount());
            // Casts the progress drawable to LayerDrawable and tints its layer at index 2. This
            // needs a layered drawable with at least three layers, or the cast or lookup throws.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#F8DA1C"), PorterDuff.Mode.SRC_ATOP);

            //Bind the rating text
            if (card.getTutorStarCount() == ((int)card.getTutorStarCount()))
                txtRating.setText("(" + String.valueOf((int) card.getTutorStarCount()) + ")");
            else
                txtRating.setText("(" + String.valueOf(card.getTutorStarCount()) + ")");
        }
        else {
            tutorRatingLayout.setVisibility(View.GONE);
        }

        //Bind the change session button
        if (card.getChangeSessionAction() != null)
            btnChangeSession.setAction(card.getChangeSessionAction());
        else
            btnChangeSession.setVisibility(View.GONE);

        //Bind the email tutor button
        if (card.getEmailTutorAction() != null)
            btnEmailTutor.setAction(card.getEmailTutorAction());
        else
            btnEmailTutor.setVisibility(View.GONE);

        //Bind the session detail text
        if (card.getSessionDetailText() != null)
            txtSessionDetail.setTextProperties(card.getSessionDetailText());
        else
            txtSessionDetail.setVisibility(View.GONE);

        //Bind the bottom message text
        if (card.getBottomMessage() != null)
            txtBottomMessage.setTextProperties(card.getBottomMessage());
        else
            txtBottomMessage.setVisibility(View.GONE);
    }
}
