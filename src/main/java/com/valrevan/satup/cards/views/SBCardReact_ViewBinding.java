/*
 * Binds the React card's body container and React root view after the base card bindings. Both use
 * findOptionalViewAsType, so a layout without either id leaves that field null rather than
 * throwing.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.facebook.react.ReactRootView;
import com.valrevan.satup.R;

public class SBCardReact_ViewBinding<T extends SBCardReact> extends SBCardView_ViewBinding<T> {

  public SBCardReact_ViewBinding(T target, View source) {
    super(target, source);

    target.innerCardContainer = Utils.findOptionalViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);
    target.reactRootView = Utils.findOptionalViewAsType(source, R.id.react_view, "field 'reactRootView'", ReactRootView.class);
  }

  @Override
  public void unbind() {
    SBCardReact target = this.target;

    // Base fields are cleared first; the local target still lets these two fields be nulled
    // afterwards.
    super.unbind();

    target.innerCardContainer = null;
    target.reactRootView = null;
  }
}
