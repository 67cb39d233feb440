package com.valrevan.satup.tutorials.profilewizard;

class ProfileWizardActivity$2$1 implements Runnable {
  final ProfileWizardActivity$2 callback;

  ProfileWizardActivity$2$1(ProfileWizardActivity$2 callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    // Runs 3 s after a successful save. If the user closed the dialog first, the activity stays
    // open.
    if (callback.dialog != null && callback.dialog.isShowing()) {
      callback.dialog.dismiss();
      callback.activity.closeActivity();
    }
  }
}
