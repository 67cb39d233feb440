package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the cards of the progress tab.
 */
public class IdentifyCardList {
    public final SBGeneralCardWrapper wrapper;

    public IdentifyCardList(SBGeneralCardWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
