/*
 * Builds the New SAT announcement dialog: a title and one section with explanatory text and a
 * "Let's Get Started" button. getScreenName supplies the name reported for this screen.
 */
package com.valrevan.satup.dialogs;

import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Section;

public class NewSatDialog extends AbstractBlurDialog {
	@Override
	public SBAction getAction() {
		SBAction action = new SBAction();
		action.setTitle("The New SAT!");

		Section section = new Section();
		String text = "With SAT Up, you can now practice for the New SAT!\n\nWe have switched your app to the New SAT questions automatically.\n\nIf you still want to study for the Old SAT, just use this icon to switch between the Old and New SAT practice.";
		section.setText(text);
		// The button color comes from DomainConfig, which needs the activity's application
		// context, so this runs only while attached. No action is set on this button.
		section.getButton().setColor(DomainConfig.getPrimaryColor(getActivity().getApplicationContext()));
		section.getButton().setText("Let's Get Started");

		action.getSections().add(section);

		return action;
	}

	@Override
	public String getScreenName() {
		return "Premium User Top Right Tap Alpine View";
	}
}
