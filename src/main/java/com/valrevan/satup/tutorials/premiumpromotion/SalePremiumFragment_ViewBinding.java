/*
 * Connects a SalePremiumFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that forward taps
 * to fragment methods; unbind reverses this. The four clickable views are also kept here so their
 * listeners can be removed later. A binding is used once: construct it after the layout exists and
 * call unbind once when the views go away, after which the fragment's view fields are null.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SalePremiumFragment_ViewBinding<T extends SalePremiumFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the fragment holds the same view in its own
   * field.
   */
  private View viewRestoreSubscribe;

  private View viewSubscribe;

  private View viewLifeTimePurchase;

  private View viewCurrentOrNewSat;

  public SalePremiumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing from source, so a layout
    // lacking any of these views stops binding at that point.
    View view;
    view = Utils.findRequiredView(source, R.id.textViewRestoreSubscribe, "field 'txtRestoreSubscribe' and method 'restoreSubscription'");
    // castView checks that the found view is a TextView; the untyped view stays in
    // viewRestoreSubscribe for listener cleanup.
    target.txtRestoreSubscribe = Utils.castView(view, R.id.textViewRestoreSubscribe, "field 'txtRestoreSubscribe'", TextView.class);
    viewRestoreSubscribe = view;
    view.setOnClickListener(new RestoreSubscriptionClick(this, target));
    target.txtPremiumBenefits = Utils.findRequiredViewAsType(source, R.id.premium_account_benefits_list_textview, "field 'txtPremiumBenefits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonSubscribe, "field 'btnSubscribe' and method 'gotoSubscribeScreen'");
    target.btnSubscribe = view;
    viewSubscribe = view;
    view.setOnClickListener(new GotoSubscribeScreenClick(this, target));
    view = Utils.findRequiredView(source, R.id.buttonLifeTimePurchase, "field 'btnLifeTimePurchase' and method 'gotoNewSubscribeScreen'");
    target.btnLifeTimePurchase = view;
    viewLifeTimePurchase = view;
    view.setOnClickListener(new GotoNewSubscribeScreenClick(this, target));
    target.imgTopIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'imgTopIcon'", ImageView.class);
    // These lookups return a plain View, so these fragment fields are assigned with no type check.
    target.txtSubscriptionTitle = Utils.findRequiredView(source, R.id.subscription_title_textview, "field 'txtSubscriptionTitle'");
    target.txtPremiumBenefitsTitle = Utils.findRequiredView(source, R.id.premium_account_benefits_title_textview, "field 'txtPremiumBenefitsTitle'");
    target.subscriptionLayout = Utils.findRequiredView(source, R.id.subscription_layout, "field 'subscriptionLayout'");
    target.lifeTimePurchaseLayout = Utils.findRequiredView(source, R.id.life_time_purchase_layout, "field 'lifeTimePurchaseLayout'");
    target.lifeTimePurchaseLine = Utils.findRequiredView(source, R.id.line_view_life_time_purchase, "field 'lifeTimePurchaseLine'");
    target.txtLifeTimePurchaseTitle = Utils.findRequiredView(source, R.id.life_time_purchase_title_textview, "field 'txtLifeTimePurchaseTitle'");
    target.newSATMoreInfoLayout = Utils.findRequiredView(source, R.id.new_sat_more_info_layout, "field 'newSATMoreInfoLayout'");
    view = Utils.findRequiredView(source, R.id.current_or_new_textview, "field 'txtCurrentOrNewSAT' and method 'openBlogPost'");
    target.txtCurrentOrNewSAT = view;
    viewCurrentOrNewSat = view;
    view.setOnClickListener(new OpenBlogPostClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtRestoreSubscribe = null;
    target.txtPremiumBenefits = null;
    target.btnSubscribe = null;
    target.btnLifeTimePurchase = null;
    target.imgTopIcon = null;
    target.txtSubscriptionTitle = null;
    target.txtPremiumBenefitsTitle = null;
    target.subscriptionLayout = null;
    target.lifeTimePurchaseLayout = null;
    target.lifeTimePurchaseLine = null;
    target.txtLifeTimePurchaseTitle = null;
    target.newSATMoreInfoLayout = null;
    target.txtCurrentOrNewSAT = null;

    // Removing the listeners drops their references to this binding and the fragment, so the views
    // no longer call into a fragment whose fields are null.
    viewRestoreSubscribe.setOnClickListener(null);
    viewRestoreSubscribe = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewLifeTimePurchase.setOnClickListener(null);
    viewLifeTimePurchase = null;
    viewCurrentOrNewSat.setOnClickListener(null);
    viewCurrentOrNewSat = null;

    this.target = null;
  }

  /**
   * Each click class below forwards a tap to one fragment method. DebouncingOnClickListener
   * ignores taps that arrive before its posted re-enable runs, so a quick double tap calls the
   * method once.
   */
  static class RestoreSubscriptionClick extends DebouncingOnClickListener {
    final SalePremiumFragment_ViewBinding binding;

    final SalePremiumFragment fragment;

    RestoreSubscriptionClick(SalePremiumFragment_ViewBinding binding,
        SalePremiumFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      // Runs only for taps that pass the debounce; the view argument is not used.
      fragment.restoreSubscription();
    }
  }

  static class GotoSubscribeScreenClick extends DebouncingOnClickListener {
    final SalePremiumFragment_ViewBinding binding;

    final SalePremiumFragment fragment;

    GotoSubscribeScreenClick(SalePremiumFragment_ViewBinding binding,
        SalePremiumFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.gotoSubscribeScreen();
    }
  }

  static class GotoNewSubscribeScreenClick extends DebouncingOnClickListener {
    final SalePremiumFragment_ViewBinding binding;

    final SalePremiumFragment fragment;

    GotoNewSubscribeScreenClick(SalePremiumFragment_ViewBinding binding,
        SalePremiumFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.gotoNewSubscribeScreen();
    }
  }

  static class OpenBlogPostClick extends DebouncingOnClickListener {
    final SalePremiumFragment_ViewBinding binding;

    final SalePremiumFragment fragment;

    OpenBlogPostClick(SalePremiumFragment_ViewBinding binding,
        SalePremiumFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.openBlogPost();
    }
  }
}
