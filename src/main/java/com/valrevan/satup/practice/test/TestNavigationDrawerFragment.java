/*
 * Shows a side drawer with one entry per question of the current test, so the user can jump to a
 * question, and keeps the drawer toggle in step with the toolbar. The host activity must implement
 * OnItemSelectedListener. A tap in the list reaches this fragment as the adapter's listener;
 * selectItem then closes the drawer, passes the position to the activity and highlights the row.
 * onCreateView must bind the list first. populateDrawer then creates navItems and the adapter, and
 * only after that can updateItems refresh them.
 */
package com.valrevan.satup.practice.test;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.utils.NavbarDividerDecoration;
import com.valrevan.satup.webservice.datamodel.test.Test;

import java.util.ArrayList;
import java.util.List;

public class TestNavigationDrawerFragment extends Fragment implements OnItemSelectedListener {

  /**
   * Bundle key under which the selected row is saved and later restored.
   */
  private static final String STATE_SELECTED_NAVIGATION_DRAWER_POSITION = "selected_navigation_drawer_position";

  ActionBarDrawerToggle drawerToggle;
  OnItemSelectedListener callbacks;
  @BindView(R.id.drawerList)
  RecyclerView mDrawerList;
  @BindView(R.id.finish_button)
  Button btnFinish;

  private boolean userLearnedDrawer = true;
  private boolean restoredState;
  private DrawerLayout drawerLayout;
  private View drawerView;
  private int selectedPosition;
  private DrawerTestAdapter adapter;
  private List<DrawerItem> navItems;

  public TestNavigationDrawerFragment() {
  }

  /**
   * The layout is inflated without attaching it to the container, because the framework adds the
   * returned view itself. ButterKnife.bind must run before the list setup, since it is what fills
   * mDrawerList.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_test_navigation_drawer, view, false);
    ButterKnife.bind(this, v);
    mDrawerList.addItemDecoration(new NavbarDividerDecoration(getActivity()));
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    mDrawerList.setLayoutManager(llm);
    mDrawerList.setHasFixedSize(true);
    return v;
  }

  /**
   * Must run after onCreateView, since it sets the adapter on mDrawerList. It must also run before
   * updateItems, which reuses the navItems and adapter created here.
   */
  public void populateDrawer(List<QuestionPageItem> items, boolean reviewMode) {
    navItems = buildNavItems(items, reviewMode);
    adapter = new DrawerTestAdapter(navItems);
    adapter.setListener(this);
    mDrawerList.setAdapter(adapter);
  }

  /**
   * On recreation, restores the selected row and records that state was restored, which setUp
   * checks.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      selectedPosition = savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_DRAWER_POSITION);
      restoredState = true;
    }

  }

  /**
   * Clears and refills the same list object the adapter holds, so notifyDataSetChanged shows the
   * new rows. The finish button reads "see results" in review mode and "finish" otherwise.
   */
  public void updateItems(List<QuestionPageItem> items, boolean reviewMode) {
    navItems.clear();
    navItems.addAll(buildNavItems(items, reviewMode));
    adapter.notifyDataSetChanged();
    if (reviewMode) {
      btnFinish.setText(getResources().getString(R.string.see_results));
    } else {
      btnFinish.setText(getResources().getString(R.string.finish));
    }

  }

  /**
   * Throws ClassCastException at once if the activity does not implement OnItemSelectedListener,
   * since selections and drawer openings are reported through it.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      callbacks = (OnItemSelectedListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
    }
  }

  /**
   * The fragment must be attached, because the drawer view is looked up in the activity by
   * fragmentId. The toggle is created before the runnable is posted, because that runnable calls
   * syncState on it.
   */
  public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
    drawerView = getActivity().findViewById(fragmentId);
    this.drawerLayout = drawerLayout;

    drawerToggle = new DrawerToggle(
        this,
        getActivity(),
        this.drawerLayout,
        toolbar,
        R.string.drawer_open,
        R.string.drawer_close);

    if (!userLearnedDrawer && !restoredState) {
      this.drawerLayout.openDrawer(drawerView);
    }

    // Posting delays syncState until the drawer layout has handled queued work, so the toolbar
    // icon matches the drawer's actual open or closed state.
    this.drawerLayout.post(new SyncStateRunnable(this));

    this.drawerLayout.setDrawerListener(drawerToggle);

  }

  public void openDrawer(){
    this.drawerLayout.openDrawer(drawerView);
  }

  public void closeDrawer(){
    this.drawerLayout.closeDrawer(drawerView);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    callbacks = null;
  }

  /**
   * Titles count from 1, so index 0 becomes "Question #1". Review icons look up the session test's
   * questions by the same index i, so that list must be empty or line up with items. A selected
   * index of -1 means no answer and leaves the row without an icon. Example: in review mode with
   * selected index 2, the row gets the correct icon if answer 2 is marked correct, and the wrong
   * icon otherwise.
   */
  public List<DrawerItem> buildNavItems(List<QuestionPageItem> items, boolean reviewMode) {
    Test overallTest = SBApplication.getCoreComponent().getSession().getTest();
    List<DrawerItem> drawerItems = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      QuestionPageItem page = items.get(i);
      String title = "Question #" + (i + 1);
      // Bookmarks win; in review mode answered questions show whether the chosen answer was correct.
      if (page.isAnswered()) {
        drawerItems.add(new DrawerItem(title, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bmark_on, null)));
      } else {
        if (reviewMode && !overallTest.getQuestions().isEmpty() &&
            page.getSelectedIndex() != -1 &&
            overallTest.getQuestions().get(i).getAnswers().get(page.getSelectedIndex()).getCorrect()) {
          drawerItems.add(new DrawerItem(title, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_correct, null)));
        } else if (reviewMode && !overallTest.getQuestions().isEmpty() &&
            page.getSelectedIndex() != -1 &&
            !overallTest.getQuestions().get(i).getAnswers().get(page.getSelectedIndex()).getCorrect()) {
          drawerItems.add(new DrawerItem(title, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_wrong, null)));
        } else {
          drawerItems.add(new DrawerItem(title, null));
        }
      }

    }
    return drawerItems;
  }

  /**
   * Order of steps: store the position for state saving, close the drawer if setUp has run, notify
   * the activity if attached, then move the highlight. The adapter is read back from the list, so
   * populateDrawer must have run first.
   */
  void selectItem(int position) {
    selectedPosition = position;
    if (drawerLayout != null) {
      drawerLayout.closeDrawer(drawerView);
    }
    if (callbacks != null) {
      callbacks.onItemSelected(position);
    }
    DrawerTestAdapter adapter = (DrawerTestAdapter) mDrawerList.getAdapter();
    adapter.setSelectedPosition(position);
  }

  /**
   * Returns false before setUp, while drawerLayout is still null.
   */
  public boolean isDrawerOpen() {
    return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
  }

  /**
   * Passes configuration changes to the toggle so its icon stays correct after rotation.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (drawerToggle != null) {
      drawerToggle.onConfigurationChanged(newConfig);
    }

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_SELECTED_NAVIGATION_DRAWER_POSITION, selectedPosition);
  }

  @Override
  public void onItemSelected(int position) {
    selectItem(position);
  }

  @Override
  public void onDismissed() {
  }

  /**
   * Each callback returns early when the fragment is not added, because getActivity may then be
   * null. Opening the drawer also tells the activity through onDismissed.
   */
  static class DrawerToggle extends ActionBarDrawerToggle {
    final TestNavigationDrawerFragment fragment;

    DrawerToggle(TestNavigationDrawerFragment fragment, Activity activity,
        DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
      super(activity, drawerLayout, toolbar, openDescription, closeDescription);
      this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
      super.onDrawerClosed(drawerView);
      if (!fragment.isAdded()) return;

      fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
      super.onDrawerOpened(drawerView);
      if (!fragment.isAdded()) return;

      fragment.getActivity().invalidateOptionsMenu();
      if (fragment.callbacks != null) {
        fragment.callbacks.onDismissed();
      }
    }
  }

  /**
   * Depends on setUp having assigned drawerToggle before this is posted.
   */
  static class SyncStateRunnable implements Runnable {
    final TestNavigationDrawerFragment fragment;

    SyncStateRunnable(TestNavigationDrawerFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void run() {
      fragment.drawerToggle.syncState();
    }
  }
}
