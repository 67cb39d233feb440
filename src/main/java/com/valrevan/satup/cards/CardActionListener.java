/*
 * Receives each SBAction that CardViewFactory.dispatchAction forwards to it.
 */
package com.valrevan.satup.cards;

import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public interface CardActionListener {
    void onAction(SBAction action);
}
