/*
 * Wires SettingsFragment's layout to its fields and click handlers, and undoes that wiring, under
 * ButterKnife's Unbinder contract. The constructor first writes three views straight into the
 * fragment's public fields. It then finds eleven clickable rows, keeps each in a private field,
 * and sets a debouncing listener that calls the matching fragment method. unbind reverses both
 * steps and nulls target, so it may run only once; afterwards the fragment's bound fields are null
 * again.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each private View keeps a clickable row so unbind can remove its listener; the fragment has no
   * field for these rows.
   */
  private View signoutView;

  private View spreedTheWordView;

  private View sendCommentView;

  private View scienceBehindView;

  private View faqView;

  private View privacyView;

  private View copyrightView;

  private View userAgreementView;

  private View endUserLicenseView;

  private View subscribeView;

  private View unsubscribeView;

  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.txtSignedInAs = Utils.findRequiredViewAsType(source, R.id.signed_in_as_textview, "field 'txtSignedInAs'", TextView.class);
    target.subscribeLayout = Utils.findRequiredView(source, R.id.setting_subscribe_wrapper_layout, "field 'subscribeLayout'");
    // The fragment only toggles the visibility of these wrappers; their clickable children,
    // setting_subscribe_layout and setting_unsubscribe_layout, are bound separately below.
    target.unsubscribeLayout = Utils.findRequiredView(source, R.id.setting_unsubscribe_wrapper_layout, "field 'unsubscribeLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.setting_signout_layout, "method 'signoutButtonPressed'");
    signoutView = view;
    // DebouncingOnClickListener ignores clicks until a posted task re-enables it, so a quick
    // double tap opens only one sign-out dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only signoutButtonPressed takes the clicked view; the other handlers take no arguments.
        target.signoutButtonPressed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_spreed_the_word_layout, "method 'spreedTheWord'");
    spreedTheWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spreedTheWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_send_comment_layout, "method 'sendComment'");
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_science_behind_layout, "method 'openScienceBehind'");
    scienceBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openScienceBehind();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_faq_layout, "method 'openFAQ'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openFAQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy_layout, "method 'openPrivacyPolicy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_copyright_layout, "method 'openCopyright'");
    copyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openCopyright();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_user_agreement_layout, "method 'openUserAgreement'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_end_user_license_agreement_layout, "method 'openEndUserLicense'");
    endUserLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openEndUserLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_subscribe_layout, "method 'subscribe'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.subscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_unsubscribe_layout, "method 'unsubscribe'");
    unsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.unsubscribe();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any nulled field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are cleared first, so the fragment no longer holds the released views.
    target.txtSignedInAs = null;
    target.subscribeLayout = null;
    target.unsubscribeLayout = null;

    // Removing each listener drops the view's reference back to the fragment before the field
    // itself is cleared.
    signoutView.setOnClickListener(null);
    signoutView = null;
    spreedTheWordView.setOnClickListener(null);
    spreedTheWordView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    scienceBehindView.setOnClickListener(null);
    scienceBehindView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    copyrightView.setOnClickListener(null);
    copyrightView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    endUserLicenseView.setOnClickListener(null);
    endUserLicenseView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    unsubscribeView.setOnClickListener(null);
    unsubscribeView = null;

    this.target = null;
  }
}
