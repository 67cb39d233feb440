package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the cards of the past tests tab.
 */
public class PastTestCardList {
    public final SBGeneralCardWrapper wrapper;

    public PastTestCardList(SBGeneralCardWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
