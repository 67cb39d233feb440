/*
 * Butter Knife binding for SBCardCarousel. It adds the required ViewPager lookup on top of the
 * base card bindings, and clears that field again in unbind after the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardCarousel_ViewBinding<T extends SBCardCarousel> extends SBCardView_ViewBinding<T> {
  public SBCardCarousel_ViewBinding(T target, View source) {
    super(target, source);

    // The carousel_layout id must resolve to a ViewPager, or the cast in this lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.carousel_layout, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPager = null;
  }
}
