/*
 * Wires a LoginOrRegisterScreenActivity to its layout. The constructor binds nine views to the
 * activity's fields and gives three views debouncing click listeners that call the activity's
 * handlers. The close icon is bound only for its click and gets no field. The three clickable
 * views are kept so unbind can detach their listeners after nulling the activity's fields, and
 * unbind succeeds once per binding.
 */
package com.valrevan.satup.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class LoginOrRegisterScreenActivity_ViewBinding<T extends LoginOrRegisterScreenActivity> implements Unbinder {
    protected T target;
    /**
     * These three views are held only so unbind can remove their listeners.
     */
    private View loginOrRegisterView;
    private View forgotPasswordView;
    private View closeView;

    /**
     * A missing id makes findRequiredView throw IllegalStateException. A wrong view class makes
     * findRequiredViewAsType or castView throw. Each message names the field, so a layout mismatch
     * fails at bind time.
     */
    public LoginOrRegisterScreenActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views that need no listener are looked up and cast in one step.
        target.txtErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message_textview, "field 'txtErrorMessage'", TextView.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'editEmail'", EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'editPassword'", EditText.class);
        target.editUsername = Utils.findRequiredViewAsType(source, R.id.username_edittext, "field 'editUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.email_login_or_register_button, "field 'btnEmailLoginOrRegister' and method 'loginOrRegisterButtonClicked'");
        target.btnEmailLoginOrRegister = Utils.castView(view, R.id.email_login_or_register_button, "field 'btnEmailLoginOrRegister'", SBButton.class);
        this.loginOrRegisterView = view;
        // The debounced listener ignores a tap that arrives before ButterKnife's shared re-enable
        // has run, so a fast double tap submits once.
        view.setOnClickListener(new LoginOrRegisterButtonClick(this, target));
        view = Utils.findRequiredView(source, R.id.forgot_password_textview, "field 'txtForgotPassword' and method 'forgotPasswordClicked'");
        target.txtForgotPassword = Utils.castView(view, R.id.forgot_password_textview, "field 'txtForgotPassword'", TextView.class);
        this.forgotPasswordView = view;
        view.setOnClickListener(new ForgotPasswordClick(this, target));
        target.txtInviteDesc = Utils.findRequiredViewAsType(source, R.id.invite_description_textview, "field 'txtInviteDesc'", TextView.class);
        target.editParentEmail = Utils.findRequiredViewAsType(source, R.id.parent_email_edittext, "field 'editParentEmail'", EditText.class);
        target.editParentPhone = Utils.findRequiredViewAsType(source, R.id.parent_phone_edittext, "field 'editParentPhone'", EditText.class);
        // The close icon's class is never checked, because only setOnClickListener, which every
        // View has, is used on it.
        view = Utils.findRequiredView(source, R.id.close_imageview, "method 'closeButtonClicked'");
        this.closeView = view;
        view.setOnClickListener(new CloseButtonClick(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. It is nulled last, so a repeat call throws before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtErrorMessage = null;
        target.editEmail = null;
        target.editPassword = null;
        target.editUsername = null;
        target.btnEmailLoginOrRegister = null;
        target.txtForgotPassword = null;
        target.txtInviteDesc = null;
        target.editParentEmail = null;
        target.editParentPhone = null;
        // Each listener is removed before its view reference is dropped. Clearing the reference
        // first would lose the only handle needed to detach it.
        this.loginOrRegisterView.setOnClickListener(null);
        this.loginOrRegisterView = null;
        this.forgotPasswordView.setOnClickListener(null);
        this.forgotPasswordView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.target = null;
    }

    /**
     * Forwards a debounced click, with the clicked view, to loginOrRegisterButtonClicked.
     * ForgotPasswordClick and CloseButtonClick do the same for forgotPasswordClicked and
     * closeButtonClicked.
     */
    static class LoginOrRegisterButtonClick extends DebouncingOnClickListener {
        final LoginOrRegisterScreenActivity_ViewBinding binding;
        final LoginOrRegisterScreenActivity activity;

        LoginOrRegisterButtonClick(LoginOrRegisterScreenActivity_ViewBinding binding, LoginOrRegisterScreenActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.loginOrRegisterButtonClicked(view);
        }
    }

    static class ForgotPasswordClick extends DebouncingOnClickListener {
        final LoginOrRegisterScreenActivity_ViewBinding binding;
        final LoginOrRegisterScreenActivity activity;

        ForgotPasswordClick(LoginOrRegisterScreenActivity_ViewBinding binding, LoginOrRegisterScreenActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.forgotPasswordClicked(view);
        }
    }

    static class CloseButtonClick extends DebouncingOnClickListener {
        final LoginOrRegisterScreenActivity_ViewBinding binding;
        final LoginOrRegisterScreenActivity activity;

        CloseButtonClick(LoginOrRegisterScreenActivity_ViewBinding binding, LoginOrRegisterScreenActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.closeButtonClicked(view);
        }
    }
}
