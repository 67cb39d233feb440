/*
 * Carries a list of flash card game items posted on the event bus to the subscribers that display
 * them.
 */
package com.valrevan.satup.practice.flashCard;

import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;

import java.util.List;

public class FlashCardItemsEvent {

    public List<FlashCardGameItem> items;

    FlashCardItemsEvent(List<FlashCardGameItem> items) {
        this.items = items;
    }
}
