package com.valrevan.satup.webservice.datamodel.vocabularygame;

/**
 * Body of vocab/matchgame. The app asks for a game with the server's defaults, so it is sent empty.
 */
public class VocabularyGameSpecModel {
}
