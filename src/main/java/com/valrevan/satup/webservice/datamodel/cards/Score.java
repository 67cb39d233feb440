package com.valrevan.satup.webservice.datamodel.cards;

/**
 * A card's "score" when it arrives as an object. Card.getScoreObject decodes it from the raw map.
 */
public class Score {
    private String text;

    public String getText() {
        return text;
    }
}
