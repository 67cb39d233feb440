/*
 * Declares an action handler: binding to or unbinding from a BaseActivity; executing, cancelling,
 * completing or failing an SBAction; running an IncentiveAction; and showing a message with a
 * status flag.
 */
package com.valrevan.satup;

import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.quota.IncentiveAction;

public interface ActionHandler {

	void bindActivity(BaseActivity baseActivity);
	
	void unbindActivity(BaseActivity baseActivity);
	
	void executeAction(SBAction action);

	void cancelAction(SBAction action);

	void completeAction(SBAction action);

	void failAction(SBAction action);
	
	void executeIncentive(IncentiveAction incentive, BaseActivity baseActivity);
	
	void showMessage(String infoMsg, boolean status);
}
