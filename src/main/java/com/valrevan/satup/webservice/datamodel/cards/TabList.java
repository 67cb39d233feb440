package com.valrevan.satup.webservice.datamodel.cards;

import com.google.a.a.c_2;

import java.util.List;

/**
 * Either list may be null rather than empty, so check it before iterating.
 */
public class TabList {

    @c_2(a = "tabs")
    private List<TabItem> fixedTabs;

    @c_2(a = "more_tabs")
    private List<TabItem> moreTabs;

    public List<TabItem> getFixedTabs() {
        return fixedTabs;
    }

    public List<TabItem> getMoreTabs() {
        return moreTabs;
    }
}
