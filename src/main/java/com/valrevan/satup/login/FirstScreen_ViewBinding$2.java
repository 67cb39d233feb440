package com.valrevan.satup.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the email login button to emailButtonClicked, passing the clicked
 * view.
 */
class FirstScreen_ViewBinding$2 extends DebouncingOnClickListener {
    final FirstScreen_ViewBinding binding;
    final FirstScreen screen;

    FirstScreen_ViewBinding$2(FirstScreen_ViewBinding binding, FirstScreen screen) {
        this.binding = binding;
        this.screen = screen;
    }

    @Override
    public void doClick(View view) {
        screen.emailButtonClicked(view);
    }
}
