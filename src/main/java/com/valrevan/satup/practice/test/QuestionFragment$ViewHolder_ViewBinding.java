/*
 * Wires the choice holder to its views. The constructor finds the character label and the text web
 * view in the source by id, and fails if either is absent or of the wrong type. unbind clears both
 * fields.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBWebView;

public class QuestionFragment$ViewHolder_ViewBinding<T extends QuestionFragment$ViewHolder> implements Unbinder {
  protected T target;

  public QuestionFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtSelectionChar = Utils.<TextView>findRequiredViewAsType(source, R.id.selection_char_textview, "field 'txtSelectionChar'", TextView.class);
    target.webviewSelectionText = Utils.<SBWebView>findRequiredViewAsType(source, R.id.selection_text_webview, "field 'webviewSelectionText'", SBWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls the stored target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSelectionChar = null;
    target.webviewSelectionText = null;

    this.target = null;
  }
}
