/*
 * Two tab lists read from JSON. The "tabs" key fills fixedTabs and "more_tabs" fills moreTabs, and
 * either list is null when its key is missing.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabList {

    @SerializedName("tabs")
    private List<TabItem> fixedTabs;

    @SerializedName("more_tabs")
    private List<TabItem> moreTabs;

    public List<TabItem> getFixedTabs() {
        return fixedTabs;
    }

    public List<TabItem> getMoreTabs() {
        return moreTabs;
    }
}
