package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

/**
 * Carries the practice cards of the timeline.
 */
public class CardListEvent {
    public final SBGeneralCardWrapper cardWrapper;

    public CardListEvent(SBGeneralCardWrapper cardWrapper) {
        this.cardWrapper = cardWrapper;
    }
}
