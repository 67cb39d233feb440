/*
 * Helper that a DialogFragment calls from its own lifecycle methods: setup before its dialog is
 * built, then onViewCreated, onStart and onDismiss.
 */
package com.valrevan.satup.utils.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Gives a blur dialog its look: no title, and a full-screen transparent window over which the
 * dialog's own backdrop layout is drawn.
 */
public class DialogLifecycleHelper {
    private final DialogFragment dialog;

    public DialogLifecycleHelper(DialogFragment dialog) {
        this.dialog = dialog;
    }

    public void setup() {
        // setStyle takes effect only when it is called before the dialog is created.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setClickable(true);
    }

    public void onStart() {
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (dialog.getDialog() == null)
            return;
        Window window = dialog.getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void onDismiss() {
        // Only a retained fragment drops its dismiss message; any other fragment keeps the
        // default.
        if (dialog.getDialog() != null && dialog.getRetainInstance())
            dialog.getDialog().setDismissMessage(null);
    }
}
