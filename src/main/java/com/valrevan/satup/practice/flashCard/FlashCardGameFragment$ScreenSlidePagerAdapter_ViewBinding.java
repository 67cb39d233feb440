/*
 * Binds the front text, back text and finish button of one inflated flash card page to the pager
 * adapter's fields. It fails with a message naming the field when an id is missing or has the
 * wrong type. unbind clears those fields and throws if called a second time.
 */
package com.valrevan.satup.practice.flashCard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class FlashCardGameFragment$ScreenSlidePagerAdapter_ViewBinding<T extends FlashCardGameFragment.ScreenSlidePagerAdapter> implements Unbinder {

  protected T target;

  public FlashCardGameFragment$ScreenSlidePagerAdapter_ViewBinding(T target, View view) {
    this.target = target;

    // Each bind overwrites the adapter's fields, so they point at the views of the page inflated
    // most recently.
    View child = Utils.findRequiredView(view, R.id.textView21, "field 'txtFront'");
    target.txtFront = Utils.castView(child, R.id.textView21, "field 'txtFront'", TextView.class);
    child = Utils.findRequiredView(view, R.id.textView22, "field 'txtBack'");
    target.txtBack = Utils.castView(child, R.id.textView22, "field 'txtBack'", TextView.class);
    child = Utils.findRequiredView(view, R.id.buttonFinishStudying, "field 'btnFinish'");
    target.btnFinish = Utils.castView(child, R.id.buttonFinishStudying, "field 'btnFinish'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.txtFront = null;
    target.txtBack = null;
    target.btnFinish = null;
    this.target = null;
  }
}
