/*
 * Callback that passes a selected URL string to the listener.
 */
package com.valrevan.satup.customview;

public interface StringCallback
{
    void onUrlSelected (String url);
}
