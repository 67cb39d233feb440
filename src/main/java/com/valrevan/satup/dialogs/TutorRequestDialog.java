/*
 * Builds the dialog confirming a tutor request: a title and one text-only section, with
 * getScreenName naming the screen.
 */
package com.valrevan.satup.dialogs;

import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Section;

public class TutorRequestDialog extends AbstractBlurDialog {
	@Override
	public SBAction getAction() {
		SBAction action = new SBAction();
		action.setTitle("SAT Up Expert Tutoring");

		Section section = new Section();
		section.setText("We know self-study can sometimes get difficult. Our expert SAT Up tutors are here to help you.\n\nThis question and solution are sent to our expert tutors and they will reach out to you via email to help you.");
		// Unlike the other dialogs here, this section has no button text, color or action.
		action.getSections().add(section);

		return action;
	}

	@Override
	public String getScreenName() {
		return "Tutor Requested";
	}
}
