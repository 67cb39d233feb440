/*
 * Butter Knife binding for SBCardCustomTest. After the base bindings, it finds the subtitle, the
 * icon and the body container, all through required lookups, so construction throws if any id is
 * missing. unbind nulls all three after calling the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardCustomTest_ViewBinding<T extends SBCardCustomTest> extends SBCardView_ViewBinding<T> {
  public SBCardCustomTest_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.imgCustomTest = Utils.findRequiredViewAsType(source, R.id.custom_test_icon, "field 'imgCustomTest'", ImageView.class);
    // The body container must be a LinearLayout, or the cast fails.
    target.innerCardContainer = Utils.findRequiredViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtSubtitle = null;
    target.imgCustomTest = null;
    target.innerCardContainer = null;
  }
}
