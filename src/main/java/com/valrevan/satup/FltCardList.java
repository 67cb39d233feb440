package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the cards of the full-length test tab.
 */
public class FltCardList {
    public final SBGeneralCardWrapper wrapper;

    public FltCardList(SBGeneralCardWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
