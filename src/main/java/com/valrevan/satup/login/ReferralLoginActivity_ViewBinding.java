/*
 * Connects a ReferralLoginActivity's view fields to views looked up by id in a source hierarchy,
 * and wires the close and action views to the activity's quit and actionBtnClicked methods. The
 * constructor fills every field and keeps the two clickable views. unbind later nulls those same
 * fields and detaches the listeners. The binding is meant to be constructed once and unbound once,
 * because a second unbind throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of ReferralLoginActivity be bound through the same code,
 * since only fields and methods declared on the base are touched.
 */
public class ReferralLoginActivity_ViewBinding<T extends ReferralLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the close listener after the target fields are cleared.
     */
    private View closeView;

    /**
     * Kept only so unbind can remove the action listener after the target fields are cleared.
     */
    private View actionView;

    public ReferralLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The local view is reused for the two clickable lookups, because each needs both the
        // field assignment and a listener.
        view = Utils.findRequiredView(source, R.id.ic_close, "field 'imgClose' and method 'quit'");
        target.imgClose = view;
        closeView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap calls quit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quit(v);
            }
        });
        target.imgLogo = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgParentProfile = Utils.findRequiredViewAsType(source, R.id.img_parent_profile, "field 'imgParentProfile'", CircleImageView.class);
        target.txtReferralShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_referral_short_description, "field 'txtReferralShortDescription'", TextView.class);
        target.txtParentFullname = Utils.findRequiredViewAsType(source, R.id.txt_parent_fullname, "field 'txtParentFullname'", TextView.class);
        target.txtParentEmail = Utils.findRequiredViewAsType(source, R.id.txt_parent_email, "field 'txtParentEmail'", TextView.class);
        target.layoutSignup = Utils.findRequiredView(source, R.id.layout_signup, "field 'layoutSignup'");
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'actionBtnClicked'");
        // castView checks that the found view is an SBButton and reports the named field if it is
        // not.
        target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", SBButton.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionBtnClicked(v);
            }
        });
        target.txtReferralLongDescription = Utils.findRequiredViewAsType(source, R.id.txt_referral_long_description, "field 'txtReferralLongDescription'", TextView.class);
        target.viewInvisiblePlaceholder = Utils.findRequiredView(source, R.id.invisible_placeholder, "field 'viewInvisiblePlaceholder'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already cleared, so a repeated unbind fails here instead of
        // dereferencing the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgLogo = null;
        target.imgParentProfile = null;
        target.txtReferralShortDescription = null;
        target.txtParentFullname = null;
        target.txtParentEmail = null;
        target.layoutSignup = null;
        target.etFullName = null;
        target.etEmail = null;
        target.etPassword = null;
        target.btnAction = null;
        target.txtReferralLongDescription = null;
        target.viewInvisiblePlaceholder = null;
        target.imgClose = null;

        // Removing the listeners stops the anonymous classes, which capture target, from calling
        // into the activity after unbinding.
        actionView.setOnClickListener(null);
        actionView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
