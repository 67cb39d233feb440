/*
 * Butter Knife binding for SBCardCourse. It uses three kinds of lookup, each with different rules
 * for a missing view. Optional lookups leave the field null when the id is missing. Plain
 * findViewById also yields null, with no type check. Required lookups throw. unbind nulls every
 * field after the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SBCardCourse_ViewBinding<T extends SBCardCourse> extends SBCardView_ViewBinding<T> {
  public SBCardCourse_ViewBinding(T target, View source) {
    super(target, source);

    // The course and tutor text fields are optional. They become null instead of throwing if the
    // layout lacks the id, but the type is still checked when the view exists.
    target.txtCourseType = Utils.findOptionalViewAsType(source, R.id.card_course_type_textview, "field 'txtCourseType'", SBTextView.class);
    target.txtCourseName = Utils.findOptionalViewAsType(source, R.id.card_course_name_textview, "field 'txtCourseName'", SBTextView.class);
    target.txtCourseDescription = Utils.findOptionalViewAsType(source, R.id.card_course_description_textview, "field 'txtCourseDescription'", SBTextView.class);
    // tutorLayout and textUnderlineView are plain Views, so they are fetched directly and may be
    // null when the id is missing.
    target.tutorLayout = source.findViewById(R.id.tutor_layout);
    target.txtTutorName = Utils.findOptionalViewAsType(source, R.id.tutor_name_textview, "field 'txtTutorName'", SBTextView.class);
    target.txtTutorDescription = Utils.findOptionalViewAsType(source, R.id.tutor_description_textview, "field 'txtTutorDescription'", SBTextView.class);
    // The profile image and the right image are required, so card_type_course must contain both
    // ids.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.tutor_profile_image, "field 'profileImage'", CircleImageView.class);
    target.textUnderlineView = source.findViewById(R.id.card_text_underline);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.card_right_image, "field 'rightImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtCourseType = null;
    target.txtCourseName = null;
    target.txtCourseDescription = null;
    target.tutorLayout = null;
    target.txtTutorName = null;
    target.txtTutorDescription = null;
    target.profileImage = null;
    target.textUnderlineView = null;
    target.rightImage = null;
  }
}
