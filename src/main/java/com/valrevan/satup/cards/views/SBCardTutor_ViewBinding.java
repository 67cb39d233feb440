/*
 * Adds all of SBCardTutor's views to the base card bindings: profile image, name, experience,
 * rating bar, rating layout, rating text, bottom message, two buttons and session detail. Every
 * lookup is required, so the inflated layout must contain each id with a matching type. unbind
 * runs the base unbind first, then nulls every field.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextButton;
import com.valrevan.satup.customview.SBTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SBCardTutor_ViewBinding<T extends SBCardTutor> extends SBCardView_ViewBinding<T> {
  public SBCardTutor_ViewBinding(T target, View source) {
    super(target, source);

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.txtTutorName = Utils.findRequiredViewAsType(source, R.id.tutor_name_textview, "field 'txtTutorName'", SBTextView.class);
    target.txtTutorExperience = Utils.findRequiredViewAsType(source, R.id.tutor_experience_textview, "field 'txtTutorExperience'", SBTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The rating layout uses the untyped required lookup, because the card only toggles its
    // visibility and needs nothing beyond View.
    target.tutorRatingLayout = Utils.findRequiredView(source, R.id.tutor_rating_layout, "field 'tutorRatingLayout'");
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.rating_textview, "field 'txtRating'", TextView.class);
    target.txtBottomMessage = Utils.findRequiredViewAsType(source, R.id.card_bottom_message_textview, "field 'txtBottomMessage'", SBTextView.class);
    target.btnChangeSession = Utils.findRequiredViewAsType(source, R.id.change_session_button, "field 'btnChangeSession'", SBTextButton.class);
    target.btnEmailTutor = Utils.findRequiredViewAsType(source, R.id.email_tutor_button, "field 'btnEmailTutor'", SBTextButton.class);
    target.txtSessionDetail = Utils.findRequiredViewAsType(source, R.id.session_detail_textview, "field 'txtSessionDetail'", SBTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The local target copy taken before the base unbind lets the fields below still be cleared.
    super.unbind();

    target.profileImage = null;
    target.txtTutorName = null;
    target.txtTutorExperience = null;
    target.ratingBar = null;
    target.tutorRatingLayout = null;
    target.txtRating = null;
    target.txtBottomMessage = null;
    target.btnChangeSession = null;
    target.btnEmailTutor = null;
    target.txtSessionDetail = null;
  }
}
