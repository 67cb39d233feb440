/*
 * Builds the tutoring dialog's content in code: a title and one section with text and an orange
 * "Call Now" button.
 */
package com.valrevan.satup.dialogs;

import com.valrevan.satup.R;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Section;

public class CallTutorDialog extends AbstractBlurDialog {
	@Override
	public SBAction getAction() {
		SBAction action = new SBAction();
		action.setTitle(getString(R.string.why_tutoring));

		Section section = new Section();
		section.getButton().setText("Call Now");
		section.getButton().setColor(getResources().getColor(R.color.sb_orange_button_color));
		section.setText("Call us at anytime to talk to one of our tutors and learn how our tutoring is different!");

		// The button gets its own SBAction constructed with "call" and carrying the number; the
		// outer action holds only the title and sections.
		SBAction callAction = new SBAction("call");
		callAction.setNumber("+15555550100");
		section.getButton().setAction(callAction);
		action.getSections().add(section);

		return action;
	}
}
