/*
 * Three kinds of web view content: question explanation, card, or default.
 */
package com.valrevan.satup.customview;

public enum WebViewType {
    QUESTION_EXPLANATION,
    CARD_WEBVIEW,
    DEFAULT
}
