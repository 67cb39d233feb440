package com.valrevan.satup.nawdrawer.fragments;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.LearnCardList;
import com.valrevan.satup.R;
import com.valrevan.satup.dialogs.CallTutorDialog;

/**
 * Tutoring tab: the tutor cards, and the phone button that offers a call with a tutor.
 */
public class TutoringFragment extends BaseCardFragment {

    public TutoringFragment() {
        fabEnabled = true;
    }

    @Override
    protected void onFabClick() {
        getBaseActivity().showDialogFragment(new CallTutorDialog());
    }

    @Subscribe
    public void onLearnCardListReceived(LearnCardList cardList) {
        showWrapper(cardList.wrapper);
    }

    @Override
    public String getTitle() {
        return "Tutoring";
    }

    @Override
    public int getLayoutResId() {
        return R.string.tutoring_screen_title;
    }
}
