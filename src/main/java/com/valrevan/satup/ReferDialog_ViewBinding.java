/*
 * Connects a ReferDialog to its inflated view: the constructor copies four text views into the
 * dialog's fields and routes the three button clicks to the dialog's share, copy and SMS methods,
 * and unbind undoes all of it. The binding is unbound once, after the dialog stops using its
 * views, because a second unbind throws.
 */
package com.valrevan.satup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires ReferDialog's texts and its three buttons (share, copy link, SMS) from refer_layout.
 */
public class ReferDialog_ViewBinding<T extends ReferDialog> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The button views are kept only so that unbind can remove their click listeners.
   */
  private View viewShare;

  private View viewCopy;

  private View viewMessages;

  public ReferDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the given field or method when the id is
    // absent from source, so a layout missing any of these views cannot be bound.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.card_title_textview, "field 'txtTitle'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.card_text_textview, "field 'txtText'", TextView.class);
    target.ctaButton = Utils.findRequiredViewAsType(source, R.id.card_cta_button, "field 'ctaButton'", TextView.class);
    target.txtCustomLink = Utils.findRequiredViewAsType(source, R.id.custom_link, "field 'txtCustomLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_add_button, "method 'shareContent'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_clipboard_button, "method 'copyToClipboard'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyToClipboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_messages_button, "method 'shareWithContacts'");
    viewMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWithContacts();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtText = null;
    target.ctaButton = null;
    target.txtCustomLink = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewMessages.setOnClickListener(null);
    viewMessages = null;

    this.target = null;
  }
}
