package com.valrevan.satup.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the close image to closeButtonClicked. The clicked view is passed
 * through unchanged.
 */
class LoginOrRegisterScreenActivity_ViewBinding$3 extends DebouncingOnClickListener {
    final LoginOrRegisterScreenActivity_ViewBinding binding;
    final LoginOrRegisterScreenActivity activity;

    LoginOrRegisterScreenActivity_ViewBinding$3(LoginOrRegisterScreenActivity_ViewBinding binding, LoginOrRegisterScreenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closeButtonClicked(view);
    }
}
