/*
 * Builds the dialog shown for locked difficulty adjustment: a title and one section explaining
 * that the feature needs premium. The section has an orange "Learn More" button, and getScreenName
 * names the screen.
 */
package com.valrevan.satup.dialogs;

import com.valrevan.satup.R;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Section;

public class PrecisionDifficultyDialog extends AbstractBlurDialog {
	@Override
	public SBAction getAction() {
		SBAction action = new SBAction();
		action.setTitle("Precision Testing Locked");

		Section section = new Section();
		section.setText("Only premium users can adjust the difficulty level of the practice tests.\n\nAs a free member, you can still take tests that are customized by our technology for your current skills.\n\nYou can upgrade to Premium and start using Precision Testing.");
		section.getButton().setText("Learn More");
		section.getButton().setColor(getResources().getColor(R.color.sb_orange_button_color));
		// The button's payload is a bare SBAction constructed with "subscribe"; unlike the call
		// action in CallTutorDialog, no number or title is set on it.
		section.getButton().setAction(new SBAction("subscribe"));
		action.getSections().add(section);

		return action;
	}

	@Override
	public String getScreenName() {
		return "HAV - Precision Difficulty";
	}
}
