/*
 * Fills SBActionSelectionView's three public fields from the views with matching ids in a source
 * view, and nulls them on unbind. A missing id or a view of the wrong type throws during
 * construction, so the layout must provide all three.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionSelectionView_ViewBinding<T extends SBActionSelectionView> implements Unbinder {
  protected T target;

  public SBActionSelectionView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'txtPageTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.selection_listview, "field 'listView'", ListView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.blur_dialog_button, "field 'btnAction'", SBButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPageTitle = null;
    target.listView = null;
    target.btnAction = null;
  }
}
