/*
 * Binds SessionRatingFragment's annotated views from the inflated layout and wires the submit
 * button to submitRating. The constructor fills each field by id and type, failing when a required
 * view is missing or of the wrong type. After the base class unbinds, unbind nulls those fields
 * and removes the button's listener.
 */
package com.valrevan.satup.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;
import com.valrevan.satup.customview.SBButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class SessionRatingFragment_ViewBinding<T extends SessionRatingFragment> extends BaseBlurDialog_ViewBinding<T> {
  /**
   * The submit view is kept so unbind can clear the click listener on that same view.
   */
  private View viewBtnSubmit;

  public SessionRatingFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.txtTutorName = Utils.findRequiredViewAsType(source, R.id.textViewTutorName, "field 'txtTutorName'", TextView.class);
    target.txtSessionDate = Utils.findRequiredViewAsType(source, R.id.textViewSessionDate, "field 'txtSessionDate'", TextView.class);
    target.txtRateYourSession = Utils.findRequiredViewAsType(source, R.id.textViewRateYourSession, "field 'txtRateYourSession'", TextView.class);
    // One lookup serves both the btnSubmit field and the click binding, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitRating'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", SBButton.class);
    viewBtnSubmit = view;
    // Debouncing matters here because each call to submitRating advances the two-step flow, so a
    // rapid double tap could skip straight to sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitRating();
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'commentEditText'", EditText.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SessionRatingFragment target = (SessionRatingFragment) this.target;

    super.unbind();

    // Clearing these fields drops the fragment's references to views of the destroyed layout.
    target.txtTutorName = null;
    target.txtSessionDate = null;
    target.txtRateYourSession = null;
    target.btnSubmit = null;
    target.ratingBar = null;
    target.commentEditText = null;
    target.profileImage = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
