/*
 * Callback for running a card's SBAction and for selecting a tab by index.
 */
package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public interface CardActionListener {
	void executeCardAction(SBAction action);

	void selectTab(int index);	
}
