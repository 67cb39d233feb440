/*
 * Adds the grid view to the base card bindings: the constructor lets the superclass bind its
 * fields first, then looks up the grid, and unbind clears the superclass bindings before nulling
 * the grid.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardMonthlyWorkout_ViewBinding<T extends SBCardMonthlyWorkout> extends SBCardView_ViewBinding<T> {
  public SBCardMonthlyWorkout_ViewBinding(T target, View source) {
    super(target, source);

    target.innerCardContainer = Utils.findRequiredViewAsType(source, R.id.card_body_gridview, "field 'innerCardContainer'", GridView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the grid field can still be cleared after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.innerCardContainer = null;
  }
}
