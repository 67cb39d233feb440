/*
 * Builds the navigation drawer's tab list as DrawerItem objects, either from a server TabList or,
 * when none is given, from DomainConfig's section ids. findTab maps server tab names to numeric
 * ids, and createTab turns an id into an item with a fixed label, icon and colour. setTabs keeps
 * the built list for containsTab and also stores it in the session.
 */
package com.valrevan.satup;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.support.v4.content.res.ResourcesCompat;

import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.nawdrawer.DrawerItem;
import com.valrevan.satup.webservice.datamodel.cards.TabItem;
import com.valrevan.satup.webservice.datamodel.cards.TabList;

import java.util.ArrayList;
import java.util.List;

public class NavTabBuilder {
	/**
	 * Starts empty, so containsTab answers false for every id until setTabs has run.
	 */
	private List<DrawerItem> tabs = new ArrayList<>(0);
	
	/**
	 * Replaces the kept list and hands the same list to the session; calling buildTabs directly
	 * changes neither.
	 */
	public void setTabs(Context context, TabList tabList) {
		this.tabs = buildTabs(context, tabList);
        SBApplication.getCoreComponent().getSession().setNavDrawerItems(tabs);
	}
	
	/**
	 * Linear search on item ids; with duplicate ids the first match is enough.
	 */
	public boolean containsTab(int tabId) {
		for (DrawerItem item: tabs) {
			if (item.getItemId() == tabId)
				return true;
		}
		return false;
	}
	
	public List<DrawerItem> buildTabs(Context context, TabList tabList) {
		if (tabList == null) {
			return buildDefaultTabs(context);
		} else {
			return buildTabsFromList(context, tabList);
		}
	}
	
	private List<DrawerItem> buildDefaultTabs(Context context) {
		List<DrawerItem> result = new ArrayList<>();
		// The ids are taken in DomainConfig's order, and the result keeps that order.
		int[] ids = DomainConfig.getSectionIds();

		for (int i = 0; i < ids.length; i++) {
			// the premium tab is only offered to users without a subscription
			if (ids[i] == 4) {
                // With no quota in the session the user counts as not subscribed, so id 4 is kept;
                // it is skipped only when the session quota reports a subscription.
                if (!isNotSubscribed()) {
                    continue;
                }
			}
			result.add(createTab(context, ids[i]));
		}
		
		return result;
	}

	/**
	 * Fixed tabs come before the more tabs, each group in the server's order; names that findTab
	 * does not know give null and are left out.
	 */
	private List<DrawerItem> buildTabsFromList(Context context, TabList tabList) {
		List<DrawerItem> result = new ArrayList<>();

		for (TabItem item : tabList.getFixedTabs()) {
			if (findTab(context, item) != null)
				result.add(findTab(context, item));
		}
		
		for (TabItem item : tabList.getMoreTabs()) {
			if (findTab(context, item) != null)
				result.add(findTab(context, item));
		}
		
		return result;
	}

	/**
	 * Names are matched exactly and case-sensitively, and some differ from the label: "Home"
	 * becomes id 0, shown as "Daily Plan". A null name makes the string switch throw
	 * NullPointerException.
	 */
	private DrawerItem findTab(Context context, TabItem item) {
		DrawerItem tab = null;

		String itemName = item.getName();
		switch (itemName) {
		case "Home":
			tab = createTab(context, 0);
			break;

		case "Progress":
			tab = createTab(context, 1);
			break;

		case "Full Test":
			tab = createTab(context, 2);
			break;

		case "Practice":
			tab = createTab(context, 3);
			break;
			
		case "Coach":
			tab = createTab(context, 5);
			break;

		case "Video Lessons":
			tab = createTab(context, 6);
			break;

		case "Past Tests":
			tab = createTab(context, 7);
			break;

		case "Profile":
			tab = createTab(context, 8);
			break;

		case "Settings":
			tab = createTab(context, 9);
			break;

		case "Premium":
			tab = createTab(context, 4);
			break;

		case "Tutor":
			tab = createTab(context, 10);
			break;
		}
		
		return tab;
	}

	/**
	 * Every id from 0 to 10 has a case; ids 2 and 4 are coloured sb_carrot and the rest white, and
	 * every item passes false as its fourth argument. Any other id returns null.
	 */
	private DrawerItem createTab(Context context, int tabId) {
		DrawerItem tab = null;
		Resources res = context.getResources();
		Theme theme = context.getTheme();

		switch (tabId) {
		case 0:
			tab = new DrawerItem(0, "Daily Plan",
					ResourcesCompat.getDrawable(res, R.drawable.ic_dailyplan, theme), false, res.getColor(R.color.white));
			break;

		case 1:
			tab = new DrawerItem(1, "Progress",
					ResourcesCompat.getDrawable(res, R.drawable.ic_statistics, theme), false, res.getColor(R.color.white));
			break;

		case 2:
			tab = new DrawerItem(2, "Full Test",
					ResourcesCompat.getDrawable(res, R.drawable.ic_sattest, theme), false, res.getColor(R.color.sb_carrot));
			break;

		case 3:
			tab = new DrawerItem(3, "Practice",
					ResourcesCompat.getDrawable(res, R.drawable.ic_fpractice, theme), false, res.getColor(R.color.white));
			break;
			
		case 5:
			tab = new DrawerItem(5, "Coach",
					ResourcesCompat.getDrawable(res, R.drawable.ic_coach, theme), false, res.getColor(R.color.white));
			break;

		case 6:
			tab = new DrawerItem(6, "Video Lessons",
					ResourcesCompat.getDrawable(res, R.drawable.ic_mlearn, theme), false, res.getColor(R.color.white));
			break;

		case 7:
			tab = new DrawerItem(7, "Past Tests",
					ResourcesCompat.getDrawable(res, R.drawable.ic_pasttests, theme), false, res.getColor(R.color.white));
			break;

		case 8:
			tab = new DrawerItem(8, "Profile",
					ResourcesCompat.getDrawable(res, R.drawable.ic_profile, theme), false, res.getColor(R.color.white));
			break;

		case 9:
			tab = new DrawerItem(9, "Settings",
					ResourcesCompat.getDrawable(res, R.drawable.ic_settings, theme), false, res.getColor(R.color.white));
			break;

		case 4:
			tab = new DrawerItem(4, "Premium",
					ResourcesCompat.getDrawable(res, R.drawable.ic_premiumstar, theme), false, res.getColor(R.color.sb_carrot));
			break;

		case 10:
			tab = new DrawerItem(10, "Tutor",
					ResourcesCompat.getDrawable(res, R.drawable.ic_tutor, theme), false, res.getColor(R.color.white));
			break;
		}
		
		return tab;
	}
	
	/**
	 * True when the session has no quota or its quota is not subscribed.
	 */
	private boolean isNotSubscribed() {
        return !(SBApplication.getCoreComponent().getSession().getQuota() != null
                && SBApplication.getCoreComponent().getSession().getQuota().isSubscribed());
	}

}
