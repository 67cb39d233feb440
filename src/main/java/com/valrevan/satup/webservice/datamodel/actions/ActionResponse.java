/*
 * Holds a decoded action reply: the SBAction to run, whether switching is allowed (JSON key
 * can_switch) and an array of feature strings, all filled by Gson.
 */
package com.valrevan.satup.webservice.datamodel.actions;

import com.google.gson.annotations.SerializedName;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class ActionResponse {
    private SBAction action;
    @SerializedName(value="can_switch")
    private boolean canSwitch;

    private String[] features;

    public SBAction getAction() {
        return action;
    }

    public boolean isCanSwitch() {
        return canSwitch;
    }

    public String[] getFeatures() {
        return features;
    }
}
