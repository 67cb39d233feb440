/*
 * Builds the navigation drawer's view. It inflates the layout, binds views with ButterKnife, sets
 * the list up as a vertical RecyclerView with divider decoration and hides the domain-switch row.
 * The host activity is cast to NavigationDrawerCallbacks on attach and released on detach. The
 * selected position survives recreation through the saved-instance bundle: onSaveInstanceState
 * writes it, and onCreate reads it back and records that saved state existed.
 */
package com.valrevan.satup.nawdrawer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.utils.NavbarDividerDecoration;

public class NavigationDrawerFragment extends BaseFragment implements NavigationDrawerCallbacks {

    @BindView(R.id.drawerList)
    RecyclerView mDrawerList;
    @BindView(R.id.switch_domain)
    View switchDomainLayout;
    @BindView(R.id.switch_domain_textview)
    TextView txtSwitchDomain;

    private NavigationDrawerCallbacks callbacks;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private int selectedPosition;
    private boolean hasSavedState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);

        mDrawerList.addItemDecoration(new NavbarDividerDecoration(getActivity()));

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mDrawerList.setLayoutManager(llm);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes do not force it to re-measure itself.
        mDrawerList.setHasFixedSize(true);
        // Must run after ButterKnife.bind, since switchDomainLayout is null until then.
        hideSwitchDomain();
        return v;
    }


    private void hideSwitchDomain() {
        switchDomainLayout.setVisibility(View.GONE);
    }


    public int getLayoutId() {
        return R.layout.fragment_main_navigation_drawer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on first creation, so selectedPosition stays 0 and hasSavedState
        // stays false.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            hasSavedState = true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails as soon as the fragment attaches, with a clearer message, if the activity does
            // not implement the interface.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding on to the activity it has left.
        callbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads; the two must match for the position to be
        // restored.
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }
}
