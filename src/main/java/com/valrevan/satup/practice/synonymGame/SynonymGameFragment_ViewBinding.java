/*
 * Connects SynonymGameFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each view by id in source and assigns it to the matching field
 * of the target. unbind nulls every field the constructor set and then drops the target, so it may
 * run only once.
 */
package com.valrevan.satup.practice.synonymGame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SynonymGameFragment_ViewBinding<T extends SynonymGameFragment> implements Unbinder {
  protected T target;

  public SynonymGameFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view found has a different
    // type; the quoted field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.synonym_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'txtTime'", TextView.class);
    target.txtTimeAddition = Utils.findRequiredViewAsType(source, R.id.textViewTimeAddition, "field 'txtTimeAddition'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.textViewScore, "field 'txtScore'", TextView.class);
    target.txtScoreAddition = Utils.findRequiredViewAsType(source, R.id.textViewScoreAddition, "field 'txtScoreAddition'", TextView.class);
    target.txtFinalInfo = Utils.findRequiredViewAsType(source, R.id.textViewFinalInfo, "field 'txtFinalInfo'", TextView.class);
    target.txtExtraInfo = Utils.findRequiredViewAsType(source, R.id.textViewExtraInfo, "field 'txtExtraInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first unbind already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtTime = null;
    target.txtTimeAddition = null;
    target.txtScore = null;
    target.txtScoreAddition = null;
    target.txtFinalInfo = null;
    target.txtExtraInfo = null;

    this.target = null;
  }
}
