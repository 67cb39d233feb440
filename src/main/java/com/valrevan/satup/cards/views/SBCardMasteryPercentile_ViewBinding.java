/*
 * Binds the node list LinearLayout and the inner title TextView of an SBCardMasteryPercentile to
 * views found by id in the source view, and nulls both on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardMasteryPercentile_ViewBinding<T extends SBCardMasteryPercentile> extends SBCardView_ViewBinding<T> {
  public SBCardMasteryPercentile_ViewBinding(T target, View source) {
    super(target, source);

    target.llMasteryNodeListLayout = Utils.findRequiredViewAsType(source, R.id.mastery_node_list_layout, "field 'llMasteryNodeListLayout'", LinearLayout.class);
    target.txtInnerTitle = Utils.findRequiredViewAsType(source, R.id.inner_title_textview, "field 'txtInnerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so both fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.llMasteryNodeListLayout = null;
    target.txtInnerTitle = null;
  }
}
