package com.valrevan.satup.tutorials.profilewizard;

import android.support.v7.app.AlertDialog;

class ProfileWizardActivity$1 implements Runnable {
  final ProfileWizardActivity activity;

  final AlertDialog dialog;

  ProfileWizardActivity$1(ProfileWizardActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // The user may already have dismissed it, so it is only dismissed if still shown.
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
