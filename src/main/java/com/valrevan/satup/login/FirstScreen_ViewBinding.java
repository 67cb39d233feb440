/*
 * Wires a FirstScreen instance to its layout through ButterKnife. The constructor looks up eight
 * views by id, stores them in the target's fields, and gives four of them debouncing click
 * listeners that call back into the target. Those four clickable views are also kept here so that
 * unbind can detach their listeners after clearing the target's fields. Construction must come
 * before unbind, and unbind may run only once per binding.
 */
package com.valrevan.satup.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

/**
 * T lets the same binding serve FirstScreen or a subclass. target stays non-null from construction
 * until unbind, which is how a second unbind is detected.
 */
public class FirstScreen_ViewBinding<T extends FirstScreen> implements Unbinder {
    protected T target;
    /**
     * These views are kept only so unbind can remove their listeners; the target's typed fields
     * point at the same views.
     */
    private View facebookLoginView;
    private View emailLoginView;
    private View googleSignInView;
    private View switchToLoginView;

    /**
     * findRequiredView throws IllegalStateException when the id is absent from source, with the
     * field and method named in its message. castView throws when the view is not of the given
     * class. A layout mismatch therefore fails here at bind time rather than as a later null.
     */
    public FirstScreen_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, so the field assignment and
        // setOnClickListener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.facebook_login_button, "field 'btnFacebookLogin' and method 'facebookButtonClicked'");
        target.btnFacebookLogin = Utils.castView(view, R.id.facebook_login_button, "field 'btnFacebookLogin'", SBButton.class);
        this.facebookLoginView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener
        // until its re-enable has been posted to the main thread. A fast double tap therefore
        // calls the handler once.
        view.setOnClickListener(new FacebookButtonClick(this, target));
        view = Utils.findRequiredView(source, R.id.email_login_button, "field 'btnEmailLogin' and method 'emailButtonClicked'");
        target.btnEmailLogin = Utils.castView(view, R.id.email_login_button, "field 'btnEmailLogin'", SBButton.class);
        this.emailLoginView = view;
        view.setOnClickListener(new EmailButtonClick(this, target));
        view = Utils.findRequiredView(source, R.id.google_sign_in_button, "field 'btnGoogleLogin' and method 'onGoogleSignInClicked'");
        target.btnGoogleLogin = Utils.castView(view, R.id.google_sign_in_button, "field 'btnGoogleLogin'", SBButton.class);
        this.googleSignInView = view;
        view.setOnClickListener(new GoogleSignInClick(this, target));
        target.txtHaveAnAccount = Utils.findRequiredViewAsType(source, R.id.have_an_account_textview, "field 'txtHaveAnAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_to_login_textview, "field 'txtSwitchToLogin' and method 'createAccountButtonClicked'");
        target.txtSwitchToLogin = Utils.castView(view, R.id.switch_to_login_textview, "field 'txtSwitchToLogin'", TextView.class);
        this.switchToLoginView = view;
        view.setOnClickListener(new CreateAccountButtonClick(this, target));
        target.llTextAreaWrapper = Utils.findRequiredViewAsType(source, R.id.text_area_wrapper, "field 'llTextAreaWrapper'", LinearLayout.class);
        // These two are bound as plain Views with no castView check, so any view class at these
        // ids is accepted.
        target.llButtonsWrapper = Utils.findRequiredView(source, R.id.buttons_wrapper_layout, "field 'llButtonsWrapper'");
        target.txtSlogan = Utils.findRequiredView(source, R.id.slogan_textview, "field 'txtSlogan'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, since every field below has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnFacebookLogin = null;
        target.btnEmailLogin = null;
        target.btnGoogleLogin = null;
        target.txtHaveAnAccount = null;
        target.txtSwitchToLogin = null;
        target.llTextAreaWrapper = null;
        target.llButtonsWrapper = null;
        target.txtSlogan = null;
        // Detaching the listeners drops their references to the target, so views that outlive it
        // cannot call back into a cleared screen.
        this.facebookLoginView.setOnClickListener(null);
        this.facebookLoginView = null;
        this.emailLoginView.setOnClickListener(null);
        this.emailLoginView = null;
        this.googleSignInView.setOnClickListener(null);
        this.googleSignInView = null;
        this.switchToLoginView.setOnClickListener(null);
        this.switchToLoginView = null;
        this.target = null;
    }

    /**
     * Forwards a click, with the clicked view, to facebookButtonClicked. EmailButtonClick and
     * CreateAccountButtonClick follow the same pattern for their own handlers.
     */
    static class FacebookButtonClick extends DebouncingOnClickListener {
        final FirstScreen_ViewBinding binding;
        final FirstScreen screen;

        FacebookButtonClick(FirstScreen_ViewBinding binding, FirstScreen screen) {
            this.binding = binding;
            this.screen = screen;
        }

        @Override
        public void doClick(View view) {
            screen.facebookButtonClicked(view);
        }
    }

    static class EmailButtonClick extends DebouncingOnClickListener {
        final FirstScreen_ViewBinding binding;
        final FirstScreen screen;

        EmailButtonClick(FirstScreen_ViewBinding binding, FirstScreen screen) {
            this.binding = binding;
            this.screen = screen;
        }

        @Override
        public void doClick(View view) {
            screen.emailButtonClicked(view);
        }
    }

    static class GoogleSignInClick extends DebouncingOnClickListener {
        final FirstScreen_ViewBinding binding;
        final FirstScreen screen;

        GoogleSignInClick(FirstScreen_ViewBinding binding, FirstScreen screen) {
            this.binding = binding;
            this.screen = screen;
        }

        @Override
        public void doClick(View view) {
            // Unlike the other handlers, onGoogleSignInClicked takes no argument, so the clicked
            // view is not passed on.
            screen.onGoogleSignInClicked();
        }
    }

    static class CreateAccountButtonClick extends DebouncingOnClickListener {
        final FirstScreen_ViewBinding binding;
        final FirstScreen screen;

        CreateAccountButtonClick(FirstScreen_ViewBinding binding, FirstScreen screen) {
            this.binding = binding;
            this.screen = screen;
        }

        @Override
        public void doClick(View view) {
            screen.createAccountButtonClicked(view);
        }
    }
}
