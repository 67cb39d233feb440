/*
 * One tab entry with an icon string and a display name, read-only and filled without setters.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class TabItem {

    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
