package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the cards of the profile tab.
 */
public class ProfileCardList {
    public final SBGeneralCardWrapper wrapper;

    public ProfileCardList(SBGeneralCardWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
