/*
 * Event object carrying an array of cards; SynonymResultFragment renders these cards when it
 * receives one.
 */
package com.valrevan.satup.practice.synonymGame;

import com.valrevan.satup.webservice.datamodel.cards.Card;

/**
 * For displaying new cards
 *
 */
public class CardsEvent {

    Card[] cards;
    CardsEvent(Card[] cards){
        this.cards = cards;
    }

}
