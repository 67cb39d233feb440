package com.valrevan.satup.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the email login-or-register button to
 * loginOrRegisterButtonClicked, passing the clicked view.
 */
class LoginOrRegisterScreenActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final LoginOrRegisterScreenActivity_ViewBinding binding;
    final LoginOrRegisterScreenActivity activity;

    LoginOrRegisterScreenActivity_ViewBinding$1(LoginOrRegisterScreenActivity_ViewBinding binding, LoginOrRegisterScreenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.loginOrRegisterButtonClicked(view);
    }
}
