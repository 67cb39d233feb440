/*
 * Binds the text card's subtitle, inner title and body container after the base card bindings. All
 * three are optional lookups, so a layout missing any of these ids leaves that field null instead
 * of throwing. Unbind clears the base fields first and then these three.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardText_ViewBinding<T extends SBCardText> extends SBCardView_ViewBinding<T> {

  public SBCardText_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findOptionalViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.txtInnerTitle = Utils.findOptionalViewAsType(source, R.id.card_inner_title_textview, "field 'txtInnerTitle'", SBTextView.class);
    target.innerCardContainer = Utils.findOptionalViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SBCardText target = this.target;

    // Runs the base unbind before nulling this class's fields through the saved local target.
    super.unbind();

    target.txtSubtitle = null;
    target.txtInnerTitle = null;
    target.innerCardContainer = null;
  }
}
