/*
 * Wraps a vocabulary game model in a holder object; the package-private constructor limits
 * creation to this package.
 */
package com.valrevan.satup.practice.synonymGame;

import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameModel;

/**
 * Holder for vocabulary game data
 *
 */

public class VocabularyGameHolder {

    public VocabularyGameModel model;

    VocabularyGameHolder(VocabularyGameModel model){
        this.model = model;
    }
}
