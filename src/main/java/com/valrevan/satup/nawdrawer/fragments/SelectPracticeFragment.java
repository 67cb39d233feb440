/*
 * Offers three practice modes behind a toolbar with a back arrow. The custom-test button opens
 * DesignPracticeFragment as an overlay when the session already holds test categories; otherwise
 * it requests them over the bus and tells the user. The word game and flash card buttons each
 * start their own activity.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.TestCategoryRequestEvent;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.practice.flashCard.FlashCardMainActivity;
import com.valrevan.satup.practice.synonymGame.SynonymGameActivity;
import com.valrevan.satup.webservice.datamodel.testcategory.TestCategory;

import java.util.ArrayList;

public class SelectPracticeFragment extends BaseFragment {

    protected Toolbar toolbar;

    public static SelectPracticeFragment newInstance() {
        SelectPracticeFragment fragment = new SelectPracticeFragment();
        return fragment;
    }

    public SelectPracticeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_practice, container, false);
        ButterKnife.bind(this, view);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.select_practice_screen_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The back arrow pops the back stack, as DesignPracticeFragment's toolbar does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @OnClick(R.id.design_practice_button)
    public void goToTestScreen(View v) {
        ArrayList<TestCategory> testCategories = SBApplication.getCoreComponent().getSession().getTestCategories();
        // Checking here means DesignPracticeFragment is opened only with a non-empty category
        // list. A missing or empty list instead triggers a TestCategoryRequestEvent and a short
        // toast, and the user must tap again once the categories arrive.
        if (testCategories != null && testCategories.size() > 0) {
            FragmentTransaction transaction = getBaseActivity().getSupportFragmentManager().beginTransaction();

            DesignPracticeFragment designPracticeFragment = DesignPracticeFragment.newInstance();

            // The four animations cover enter, exit, and the pop enter and pop exit that run when
            // the overlay is removed by going back.
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            // The fragment is added rather than replacing anything, so this menu stays beneath the
            // overlay, and addToBackStack lets back undo the add.
            transaction.add(R.id.overlay_fragment_container, designPracticeFragment);
            transaction.addToBackStack(null);
            transaction.commit();

            // Logs the new screen under DesignPracticeFragment's own title.
            analytics.logScreenView(designPracticeFragment.getTitle());
        } else {
            BusHolder.getBus().post(new TestCategoryRequestEvent());
            Toast.makeText(getBaseActivity(), "Connecting server to get test categories", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.word_game_button)
    public void goToVocabGameScreen(View v) {
        Intent intent = new Intent(getActivity(), SynonymGameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.flash_card_button)
    public void goToFlashCardScreen(View v) {
        Intent intent = new Intent(getActivity(), FlashCardMainActivity.class);
        startActivity(intent);
    }

    @Override
    public String getTitle() {
        return "Select Your Practice";
    }

}
