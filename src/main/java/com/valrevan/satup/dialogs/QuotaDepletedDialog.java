/*
 * Builds the dialog for a test length above the user's question quota. It has two sections, in
 * this order: an orange "Learn More" button with a "subscribe" action, then an "Earn More" button
 * in the domain primary color with an "inc_actions" action.
 */
package com.valrevan.satup.dialogs;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.Section;

public class QuotaDepletedDialog extends AbstractBlurDialog {
	@Override
	public SBAction getAction() {
		SBAction action = new SBAction();
		action.setTitle("Insufficient Quota");

		Section section = new Section();
		section.setText("You set a test length that is more than your available question quota.\n\nUpgrade your account to get unlimited questions.");
		section.getButton().setText("Learn More");
		section.getButton().setColor(getResources().getColor(R.color.sb_orange_button_color));
		section.getButton().setAction(new SBAction("subscribe"));

		Section section2 = new Section();
		section2.setText("Or you can increase your question quota by spreading the word.");
		section2.getButton().setText("Earn More");
		section2.getButton().setColor(DomainConfig.getPrimaryColor(getActivity().getApplicationContext()));
		section2.getButton().setAction(new SBAction("inc_actions"));

		// The order of adding fixes the list order: the subscribe section comes first and the earn
		// section second.
		action.getSections().add(section);
		action.getSections().add(section2);

		return action;
	}

	@Override
	public String getScreenName() {
		return "HAV - Quota Depleted";
	}
}
