/*
 * Binds the activity's six views by id and routes clicks on the cancel and start buttons to
 * cancelClicked and startClicked. The listeners are DebouncingOnClickListener instances, which
 * ignore further clicks until a re-enable posted to the view runs, so a rapid second tap before
 * then is dropped. unbind clears the fields and listeners and may run only once.
 */
package com.valrevan.satup.practice.synonymGame;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SynonymGameActivity_ViewBinding<T extends SynonymGameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View cancelView;

  private View startView;

  public SynonymGameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtInfoText = Utils.findRequiredViewAsType(source, R.id.tvInfoText, "field 'txtInfoText'", TextView.class);
    // One lookup serves both the button field and its click listener; castView then checks that
    // the view is a Button.
    View view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.buttonCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonStart, "field 'btnStart' and method 'startClicked'");
    target.btnStart = Utils.castView(view, R.id.buttonStart, "field 'btnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startClicked(v);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.flashCardGameLayout, "field 'layout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.imageViewDone, "field 'imgDone'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtInfoText = null;
    target.btnCancel = null;
    target.btnStart = null;
    target.layout = null;
    target.progressBar = null;
    target.imgDone = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into a
    // released activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    startView.setOnClickListener(null);
    startView = null;

    this.target = null;
  }
}
