/*
 * Binds the initial text, state icon, lock icon, description and title of an SBQuestDetailItem
 * from source into the target's public fields, and nulls all five on unbind so the target keeps no
 * view references. A lookup throws if an id is missing from source or the found view is of another
 * type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBQuestDetailItem_ViewBinding<T extends SBQuestDetailItem> implements Unbinder {
  protected T target;

  public SBQuestDetailItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtQuestInitial = Utils.findRequiredViewAsType(source, R.id.quest_initial_textview, "field 'txtQuestInitial'", TextView.class);
    target.imgQuestState = Utils.findRequiredViewAsType(source, R.id.quest_state_imageview, "field 'imgQuestState'", ImageView.class);
    target.imgLocked = Utils.findRequiredViewAsType(source, R.id.locked_imageview, "field 'imgLocked'", ImageView.class);
    target.txtQuestItemDescription = Utils.findRequiredViewAsType(source, R.id.quest_item_description, "field 'txtQuestItemDescription'", TextView.class);
    target.txtQuestItemTitle = Utils.findRequiredViewAsType(source, R.id.quest_item_title, "field 'txtQuestItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestInitial = null;
    target.imgQuestState = null;
    target.imgLocked = null;
    target.txtQuestItemDescription = null;
    target.txtQuestItemTitle = null;
  }
}
