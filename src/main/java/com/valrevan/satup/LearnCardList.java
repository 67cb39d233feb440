package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the cards of the learn tab.
 */
public class LearnCardList {
    public final SBGeneralCardWrapper wrapper;

    public LearnCardList(SBGeneralCardWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
