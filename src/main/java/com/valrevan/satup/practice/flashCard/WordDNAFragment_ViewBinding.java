/*
 * Binds WordDNAFragment's progressBar field to the view with id progressBar in a given root, and
 * clears it again on unbind; a second unbind throws.
 */
package com.valrevan.satup.practice.flashCard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class WordDNAFragment_ViewBinding<T extends WordDNAFragment> implements Unbinder {
    protected T target;

    public WordDNAFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails when the source layout has no view with this id.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;

        this.target = null;
    }
}
