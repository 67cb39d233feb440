package com.valrevan.satup.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced Google sign-in click. The view is not passed, since onGoogleSignInClicked
 * takes no arguments.
 */
class FirstScreen_ViewBinding$3 extends DebouncingOnClickListener {
    final FirstScreen_ViewBinding binding;
    final FirstScreen screen;

    FirstScreen_ViewBinding$3(FirstScreen_ViewBinding binding, FirstScreen screen) {
        this.binding = binding;
        this.screen = screen;
    }

    @Override
    public void doClick(View view) {
        screen.onGoogleSignInClicked();
    }
}
