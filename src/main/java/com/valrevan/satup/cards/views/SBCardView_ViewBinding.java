/*
 * Connects each SBCardView field to a view found by id in the source view, and clears them all
 * again on unbind. Most lookups are optional: a layout that lacks an id simply leaves that field
 * null. This is why SBCardView null-checks its views before use. ButterKnife.bind(this) in
 * SBCardView re-runs this lookup after a stub is inflated, so fields that were null can become
 * real views.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardView_ViewBinding<T extends SBCardView> implements Unbinder {
  protected T target;

  /**
   * Plain findViewById and the optional typed lookups both yield null for ids absent from the
   * current hierarchy, such as views still inside an uninflated stub.
   */
  public SBCardView_ViewBinding(T target, View source) {
    this.target = target;

    // The description string is used only in the error message if the found view has the wrong
    // type.
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.card_title_textview, "field 'txtTitle'", SBTextView.class);
    target.cardTitleHairline = source.findViewById(R.id.card_title_hairline);
    target.imgTitleIcon = Utils.findOptionalViewAsType(source, R.id.card_title_icon, "field 'imgTitleIcon'", ImageView.class);
    target.imgTitleInfoIcon = Utils.findOptionalViewAsType(source, R.id.card_title_info, "field 'imgTitleInfoIcon'", ImageView.class);
    target.cardTopLayout = source.findViewById(R.id.card_top_layout);
    target.cardTopLayoutStub = source.findViewById(R.id.card_top_layout_stub);
    target.cardTitleLayout = source.findViewById(R.id.card_title_layout);
    target.cardMessageLayout = source.findViewById(R.id.card_message_layout);
    target.txtCardMessageTitle = Utils.findOptionalViewAsType(source, R.id.card_message_title_textview, "field 'txtCardMessageTitle'", SBTextView.class);
    target.txtCardMessageText = Utils.findOptionalViewAsType(source, R.id.card_message_text_textview, "field 'txtCardMessageText'", SBTextView.class);
    target.txtCardMessageMore = Utils.findOptionalViewAsType(source, R.id.card_message_more_textview, "field 'txtCardMessageMore'", SBTextView.class);
    target.txtBottom = Utils.findOptionalViewAsType(source, R.id.card_bottom_textview, "field 'txtBottom'", TextView.class);
    target.cardBottomActionLayout = source.findViewById(R.id.card_bottom_action_layout);
    target.cardBottomMainLayout = source.findViewById(R.id.card_bottom_main_layout);
    target.cardBottomMainLayoutStub = source.findViewById(R.id.card_bottom_main_layout_stub);
    target.cardBottomLayout = source.findViewById(R.id.card_bottom_layout);
    target.btnActionButton = Utils.findOptionalViewAsType(source, R.id.bottom_action_button, "field 'btnActionButton'", TextView.class);
    target.viewTopBorder = source.findViewById(R.id.top_border_view);
    target.imgCardBottomArrow = Utils.findOptionalViewAsType(source, R.id.card_bottom_arrow, "field 'imgCardBottomArrow'", ImageView.class);
    target.cardTopBorder = source.findViewById(R.id.card_top_border);
    target.cardBottomBorder = source.findViewById(R.id.card_bottom_border);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared at the end of the first
   * call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.cardTitleHairline = null;
    target.imgTitleIcon = null;
    target.imgTitleInfoIcon = null;
    target.cardTopLayout = null;
    target.cardTopLayoutStub = null;
    target.cardTitleLayout = null;
    target.cardMessageLayout = null;
    target.txtCardMessageTitle = null;
    target.txtCardMessageText = null;
    target.txtCardMessageMore = null;
    target.txtBottom = null;
    target.cardBottomActionLayout = null;
    target.cardBottomMainLayout = null;
    target.cardBottomMainLayoutStub = null;
    target.cardBottomLayout = null;
    target.btnActionButton = null;
    target.viewTopBorder = null;
    target.imgCardBottomArrow = null;
    target.cardTopBorder = null;
    target.cardBottomBorder = null;

    // Releasing the target last lets subclasses read it before calling super.unbind.
    this.target = null;
  }
}
