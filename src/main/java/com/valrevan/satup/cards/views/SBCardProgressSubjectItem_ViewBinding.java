/*
 * Binds SBCardProgressSubjectItem's five view fields by id from source and clears them in unbind.
 * Unlike the card bindings, it stands alone as an Unbinder: it holds the target itself and sets it
 * to null once unbound.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardProgressSubjectItem_ViewBinding<T extends SBCardProgressSubjectItem> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    public SBCardProgressSubjectItem_ViewBinding(T target, View source) {
        this.target = target;

        target.txtSubjectName = Utils.findRequiredViewAsType(source, R.id.progress_subject_name_textview, "field 'txtSubjectName'", TextView.class);
        target.txtSubjectLevel = Utils.findRequiredViewAsType(source, R.id.progress_subject_level_textview, "field 'txtSubjectLevel'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_subject_progressbar, "field 'progressBar'", ProgressBar.class);
        target.txtSubjectDetail = Utils.findRequiredViewAsType(source, R.id.progress_subject_detail_textview, "field 'txtSubjectDetail'", TextView.class);
        target.imgSubjectDetailIcon = Utils.findRequiredViewAsType(source, R.id.progress_subject_detail_image, "field 'imgSubjectDetailIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, rather than clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtSubjectName = null;
        target.txtSubjectLevel = null;
        target.progressBar = null;
        target.txtSubjectDetail = null;
        target.imgSubjectDetailIcon = null;

        // Clearing target here is what lets a repeated unbind be detected.
        this.target = null;
    }
}
