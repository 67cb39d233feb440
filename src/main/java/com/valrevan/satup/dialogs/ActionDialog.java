/*
 * Shows a blur dialog for an SBAction supplied by the caller. newInstance stores it in the
 * fragment arguments under "Action", setupDialog reads it back, and getAction returns whatever was
 * read.
 */
package com.valrevan.satup.dialogs;

import android.os.Bundle;

import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class ActionDialog extends AbstractBlurDialog {
	private SBAction action;

    public static ActionDialog newInstance(SBAction action) {
		ActionDialog dialog = new ActionDialog();

		Bundle args = new Bundle();
		args.putParcelable("Action", action);
		dialog.setArguments(args);

		return dialog;
	}

    @Override
    public void setupDialog() {
		// Without arguments, action stays null and getAction returns null.
		if (getArguments() != null) {
			action = getArguments().getParcelable("Action");
		}
	}

	@Override
	public SBAction getAction() {
		return action;
	}
}
