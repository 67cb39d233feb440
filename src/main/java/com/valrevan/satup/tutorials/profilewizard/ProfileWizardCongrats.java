package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;

/**
 * First page of the profile wizard: congratulates the user on the diagnostic and shows the graph.
 */
public class ProfileWizardCongrats extends BaseFragment {

    @BindView(R.id.profile_wizard_graph)
    View imgProfileWizardGraph;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_wizard_congrats, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
