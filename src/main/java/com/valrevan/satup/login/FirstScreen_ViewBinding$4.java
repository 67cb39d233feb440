package com.valrevan.satup.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the switch-to-login text to createAccountButtonClicked, passing
 * the clicked view.
 */
class FirstScreen_ViewBinding$4 extends DebouncingOnClickListener {
    final FirstScreen_ViewBinding binding;
    final FirstScreen screen;

    FirstScreen_ViewBinding$4(FirstScreen_ViewBinding binding, FirstScreen screen) {
        this.binding = binding;
        this.screen = screen;
    }

    @Override
    public void doClick(View view) {
        screen.createAccountButtonClicked(view);
    }
}
