/*
 * Wraps an array of Word DNA cards so it can travel over the event bus.
 */
package com.valrevan.satup.practice.flashCard;

import com.valrevan.satup.webservice.datamodel.cards.Card;

public class WordDNACardsEvent {
    Card[] cards;

    WordDNACardsEvent(Card[] cards) {
        this.cards = cards;
    }
}
