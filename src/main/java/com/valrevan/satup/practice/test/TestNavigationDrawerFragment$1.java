package com.valrevan.satup.practice.test;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle that refreshes the options menu whenever the drawer opens or closes.
 */
class TestNavigationDrawerFragment$1 extends ActionBarDrawerToggle {
  final TestNavigationDrawerFragment fragment;

  TestNavigationDrawerFragment$1(TestNavigationDrawerFragment fragment, Activity activity,
      DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
    super(activity, drawerLayout, toolbar, openDescription, closeDescription);
    this.fragment = fragment;
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    // Drawer events can arrive after the fragment is detached, when getActivity would return null.
    if (!fragment.isAdded()) return;

    fragment.getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    if (!fragment.isAdded()) return;

    fragment.getActivity().invalidateOptionsMenu();
    // Opening the drawer also notifies the host through onDismissed.
    if (fragment.callbacks != null) {
      fragment.callbacks.onDismissed();
    }
  }
}
