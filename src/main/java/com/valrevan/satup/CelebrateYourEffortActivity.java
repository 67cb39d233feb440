/*
 * Shows a celebration screen with two choices: send a "parent_info" action through the activity's
 * card view factory, or close the screen.
 */
package com.valrevan.satup;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class CelebrateYourEffortActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two click handlers below are attached here, after the base class has finished its
        // own creation.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_celebrate_your_effort;
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.invite_parents_button)
    public void inviteYourParents() {
        // Only the action type is filled in. The factory's handling decides what the tap does.
        SBAction action = new SBAction("parent_info");
        getCardViewFactory().dispatchAction(action);

    }
    @OnClick(R.id.maybe_later_textview)
    public void dismiss() {
        finish();
    }
}
