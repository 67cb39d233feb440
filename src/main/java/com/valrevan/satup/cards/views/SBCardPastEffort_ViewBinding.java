/*
 * Adds the past-effort card's views and its show-more click to the base card bindings. The
 * constructor binds the superclass fields, then each view by required id, and gives the show-more
 * text a debouncing click listener that calls showMoreClicked. unbind clears the superclass first,
 * then these fields, and last removes that listener so the view no longer holds target.
 */
package com.valrevan.satup.cards.views;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardPastEffort_ViewBinding<T extends SBCardPastEffort> extends SBCardView_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener, which captures target.
   */
  private View showMoreView;

  public SBCardPastEffort_ViewBinding(final T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.card_category_textview, "field 'txtCategory'", SBTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.card_time_textview, "field 'txtTime'", SBTextView.class);
    target.imgWorkoutItemIcon = Utils.findRequiredViewAsType(source, R.id.imgWorkoutItemIcon, "field 'imgWorkoutItemIcon'", ImageView.class);
    target.txtStatText = Utils.findRequiredViewAsType(source, R.id.pastworkout_stat_text, "field 'txtStatText'", SBTextView.class);
    target.testStatProgressbar = Utils.findRequiredViewAsType(source, R.id.test_stat_progressbar, "field 'testStatProgressbar'", ProgressBar.class);
    target.txtTimeSpent = Utils.findRequiredViewAsType(source, R.id.passworkout_timespent, "field 'txtTimeSpent'", SBTextView.class);
    target.updateListLayout = Utils.findRequiredViewAsType(source, R.id.update_list_layout, "field 'updateListLayout'", LinearLayout.class);
    target.btnReview = Utils.findRequiredViewAsType(source, R.id.buttonReview, "field 'btnReview'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Looked up once as a plain View because it serves both the txtShowMore field and the click
    // handler; the description names both, so the error for a missing id points to either use.
    View view = Utils.findRequiredView(source, R.id.card_show_more_textview, "field 'txtShowMore' and method 'showMoreClicked'");
    // castView throws if the view found is not a TextView.
    target.txtShowMore = Utils.castView(view, R.id.card_show_more_textview, "field 'txtShowMore'", TextView.class);
    showMoreView =view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls showMoreClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so these fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.txtSubtitle = null;
    target.txtCategory = null;
    target.txtTime = null;
    target.imgWorkoutItemIcon = null;
    target.txtStatText = null;
    target.testStatProgressbar = null;
    target.txtTimeSpent = null;
    target.updateListLayout = null;
    target.btnReview = null;
    target.fab = null;
    target.txtShowMore = null;

    // Removing the listener drops the reference to target that the anonymous class captured as a
    // final variable.
    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
