/*
 * Binds the fragment's pager and Word DNA button to the views in its layout, failing with a
 * message naming the field if either id is missing or has the wrong type. This has to happen
 * before onCreateView sets the DNA button's listener. unbind nulls both fields and throws if
 * called a second time.
 */
package com.valrevan.satup.practice.flashCard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class FlashCardGameFragment_ViewBinding<T extends FlashCardGameFragment> implements Unbinder {
  protected T target;

  public FlashCardGameFragment_ViewBinding(T target, View view) {
    this.target = target;

    View child = Utils.findRequiredView(view, R.id.pager, "field 'mPager'");
    target.mPager = Utils.castView(child, R.id.pager, "field 'mPager'", ViewPager.class);
    child = Utils.findRequiredView(view, R.id.buttonOpenDNA, "field 'btnDNA'");
    target.btnDNA = Utils.castView(child, R.id.buttonOpenDNA, "field 'btnDNA'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mPager = null;
    target.btnDNA = null;
    this.target = null;
  }
}
