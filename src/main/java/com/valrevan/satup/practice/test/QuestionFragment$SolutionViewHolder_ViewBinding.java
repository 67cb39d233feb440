/*
 * Wires the solution holder to its views. The constructor finds each of the three views by id in
 * the source view and assigns it to the target's field. unbind then nulls those fields and drops
 * the target.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBBaseWebView;

public class QuestionFragment$SolutionViewHolder_ViewBinding<T extends QuestionFragment$SolutionViewHolder>
    implements Unbinder {
  protected T target;

  public QuestionFragment$SolutionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.webviewSolution = Utils.<SBBaseWebView>findRequiredViewAsType(source, R.id.solution_webview, "field 'webviewSolution'", SBBaseWebView.class);
    target.txtHideOrShow = Utils.<TextView>findRequiredViewAsType(source, R.id.hide_or_show_solution_textview, "field 'txtHideOrShow'", TextView.class);
    target.clickConsumerView = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.clickConsumerView, "field 'clickConsumerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webviewSolution = null;
    target.txtHideOrShow = null;
    target.clickConsumerView = null;

    this.target = null;
  }
}
