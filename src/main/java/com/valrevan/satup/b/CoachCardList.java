package com.valrevan.satup.b;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the cards of the coach tab.
 */
public class CoachCardList {
    public final SBGeneralCardWrapper wrapper;

    public CoachCardList(SBGeneralCardWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
