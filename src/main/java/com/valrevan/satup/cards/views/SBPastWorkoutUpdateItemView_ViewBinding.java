/*
 * Binds the wrapper, percentile text, update icon, title and description of an
 * SBPastWorkoutUpdateItemView from source into the target, and nulls them on unbind. The wrapper
 * is fetched with findRequiredView and no type check, because its field is a plain View. The other
 * four are fetched as TextView or ImageView and throw on a missing id or a wrong type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBPastWorkoutUpdateItemView_ViewBinding<T extends SBPastWorkoutUpdateItemView> implements Unbinder {
  protected T target;

  public SBPastWorkoutUpdateItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.wrapperLayout = Utils.findRequiredView(source, R.id.wrapper_layout, "field 'wrapperLayout'");
    target.txtMasteryPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtMasteryPercentile'", TextView.class);
    target.imgUpdateTypeIcon = Utils.findRequiredViewAsType(source, R.id.update_type_icon, "field 'imgUpdateTypeIcon'", ImageView.class);
    target.txtMasteryItemTitle = Utils.findRequiredViewAsType(source, R.id.mastery_item_title, "field 'txtMasteryItemTitle'", TextView.class);
    target.txtMasteryItemDescription = Utils.findRequiredViewAsType(source, R.id.mastery_item_description, "field 'txtMasteryItemDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperLayout = null;
    target.txtMasteryPercentile = null;
    target.imgUpdateTypeIcon = null;
    target.txtMasteryItemTitle = null;
    target.txtMasteryItemDescription = null;
  }
}
