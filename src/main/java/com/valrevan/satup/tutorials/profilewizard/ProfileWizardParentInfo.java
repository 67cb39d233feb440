/*
 * Copies the two text fields into the wizard activity as the user types. Each change to the email
 * or phone field sends its trimmed text to the matching ProfileWizardCallback setter, so the
 * activity holds the latest values and this page keeps no state of its own.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;

/**
 * Last page of the profile wizard: the parent's email and phone, handed to the wizard as typed.
 * ProfileWizardActivity keeps setTargetDate's value as the parent email and setSchoolName's as the
 * parent phone.
 */
public class ProfileWizardParentInfo extends BaseFragment {

    @BindView(R.id.parent_email_edittext)
    EditText editTextParentEmail;

    @BindView(R.id.parent_phone_edittext)
    EditText editTextParentPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_wizard_parent_info, container, false);
        ButterKnife.bind(this, view);

        // The host is cast to ProfileWizardActivity and used through its ProfileWizardCallback
        // type, so any other host fails here.
        final ProfileWizardCallback callback = (ProfileWizardActivity) getActivity();
        editTextParentEmail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Fires on every edit, deletions included: clearing the field sends an empty
                // string, and leading or trailing spaces are dropped.
                callback.setParentEmail(s.toString().trim());
            }
        });
        editTextParentPhone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Same rule as for the email: the trimmed text is sent on every edit.
                callback.setParentPhone(s.toString().trim());
            }
        });
        return view;
    }
}
