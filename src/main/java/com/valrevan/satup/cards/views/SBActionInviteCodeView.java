/*
 * Invite-code card made of a title, a code entry field and an action button, bound by id from the
 * layout that getLayoutId names. Once bound, attachTo adds the view to a container, and callers
 * reach the widgets through the public fields.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionInviteCodeView extends SBView {
    @BindView(R.id.page_title)
    public TextView txtPageTitle;
    @BindView(R.id.invite_code)
    public EditText edtTxtInviteCode;
    @BindView(R.id.blur_dialog_button)
	public SBButton btnAction;

    public SBActionInviteCodeView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_action_invite_code_info;
    }

    public void attachTo(ViewGroup container) {
        container.addView(this);
    }
}
