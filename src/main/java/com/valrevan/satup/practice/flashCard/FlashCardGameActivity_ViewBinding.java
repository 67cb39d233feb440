/*
 * Connects FlashCardGameActivity's annotated fields to the views in its layout and routes clicks
 * on the cancel and start buttons to cancelClicked and startClicked. The constructor looks up each
 * view by id and fails with a message naming the field if a view is missing or has the wrong type.
 * unbind reverses this work and may run only once: it clears the fields and click listeners, and
 * it throws on a second call.
 */
package com.valrevan.satup.practice.flashCard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class FlashCardGameActivity_ViewBinding<T extends FlashCardGameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener even after the target's own field has been
   * nulled.
   */
  private View viewButtonCancel;

  private View viewButtonStart;

  public FlashCardGameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtInfoText = Utils.findRequiredViewAsType(source, R.id.tvInfoText, "field 'txtInfoText'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.buttonCancel, "field 'btnCancel'", Button.class);
    viewButtonCancel = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonStart, "field 'btnStart' and method 'startClicked'");
    target.btnStart = Utils.castView(view, R.id.buttonStart, "field 'btnStart'", Button.class);
    viewButtonStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startClicked(v);
      }
    });
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.imageViewDone, "field 'imgDone'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.flashCardGameLayout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes a second call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtInfoText = null;
    target.progressBar = null;
    target.btnCancel = null;
    target.btnStart = null;
    target.imgDone = null;
    target.layout = null;

    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonStart.setOnClickListener(null);
    viewButtonStart = null;

    this.target = null;
  }
}
