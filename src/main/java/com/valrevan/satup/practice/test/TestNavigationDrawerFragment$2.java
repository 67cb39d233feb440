package com.valrevan.satup.practice.test;

/**
 * Brings the toggle icon in line with the drawer state when the layout runs it.
 */
class TestNavigationDrawerFragment$2 implements Runnable {
  final TestNavigationDrawerFragment fragment;

  TestNavigationDrawerFragment$2(TestNavigationDrawerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.drawerToggle.syncState();
  }
}
