/*
 * Parent contact card with phone, email and name fields, an action button, a contact button and a
 * wrapper around each field, all bound from the layout that getLayoutId names. attachShowingPhone
 * must run after binding, because it styles the fields and sets wrapper visibility before adding
 * the view to its container.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionParentInfoView extends SBView {
    @BindView(R.id.page_title)
    public TextView txtPageTitle;
    @BindView(R.id.parent_phone)
    public EditText edtTxtParentPhone;
    @BindView(R.id.parent_email_edittext)
    public EditText edtTxtParentEmail;
    @BindView(R.id.parent_name_edittext)
    public EditText edtTxtParentName;
    @BindView(R.id.blur_dialog_button)
    public SBButton btnAction;
    @BindView(R.id.button_contact)
    public Button btnContact;

    @BindView(R.id.usernameWrapper0)
    public View viewPhone;
    @BindView(R.id.usernameWrapper1)
    public View viewMail;
    @BindView(R.id.usernameWrapper2)
    public View viewName;

    public SBActionParentInfoView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_action_parent_info;
    }

    public void attachShowingPhone(ViewGroup container, boolean bShowParentPhone) {
        // Tints each field's background drawable white through SRC_ATOP, which keeps the
        // drawable's shape and replaces its color.
        edtTxtParentPhone.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        edtTxtParentEmail.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        edtTxtParentName.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // The email wrapper is always shown, while the name wrapper keeps whatever visibility the
        // layout gives it.
        viewMail.setVisibility(View.VISIBLE);
        if (bShowParentPhone) {
            this.viewPhone.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden phone row takes no space and the rows
            // below it move up.
            this.viewPhone.setVisibility(View.GONE);
        }

        container.addView(this);
    }
}
