/*
 * Selects which stylesheet SBWebView.loadHtml injects into the page.
 */
package com.valrevan.satup.customview;

public enum ContentStyle {
    QUESTION_EXPLENATION,
    DEFAULT
}
