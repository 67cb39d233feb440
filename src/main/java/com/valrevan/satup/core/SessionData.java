/*
 * Holds the session's data in memory and stores the test and the user as Gson JSON in
 * SharedPreferences. Its constructor injects its own dependencies; preferences and analytics are
 * resolved lazily on first use. The test and user getters fall back to the stored JSON when the
 * field is empty. Setting the quota or the user also reports to analytics, and a non-null user is
 * passed to Crashlytics.
 */
package com.valrevan.satup.core;

import android.content.SharedPreferences;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.NavTabBuilder;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.nawdrawer.DrawerItem;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Quest;
import com.valrevan.satup.webservice.datamodel.quota.Quota;
import com.valrevan.satup.webservice.datamodel.test.Test;
import com.valrevan.satup.webservice.datamodel.testcategory.TestCategory;
import com.valrevan.satup.webservice.datamodel.testcategory.TestSubCategory;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.Lazy;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

public class SessionData {
    @Inject
    NavTabBuilder settingsManager;
    @Inject
    Lazy<SharedPreferences> preferences;
    @Inject
    Lazy<AnalyticsTracker> analytics;
    private Test test;
    private Card[] cards;
    private Quota quota;
    private ArrayList<TestCategory> testCategories;
    private Quest[] quests;
    private User user;
    private Profile profile;
    private List<DrawerItem> navDrawerItems;

    public SessionData() {
        // Injection runs here rather than in the caller, so the @Inject fields are ready before
        // any method runs. This requires the core component to exist when SessionData is
        // constructed.
        SBApplication.getCoreComponent().injectSession(this);
    }

    public Test getTest() {
        // A stored value is parsed only once; if parsing yields null, test stays null and the next
        // call reads preferences again.
        if (test == null) {
            String testString = preferences.get().getString("TestData", "");
            test = new Gson().fromJson(testString, Test.class);
        }
        return test;
    }

    /**
     * The field and the stored JSON change together. apply() writes to disk in the background but
     * updates the shared preferences object at once, so a later getTest on a fresh instance sees
     * the value.
     */
    public void setTest(Test test) {
        this.test = test;

        SharedPreferences.Editor editor = preferences.get().edit();
        editor.putString("TestData", new Gson().toJson(test));
        editor.apply();
    }

    public Card[] getCards() {
        return cards;
    }

    public void setCards(Card[] cards) {
        this.cards = cards;
    }

    public Quota getQuota() {
        return quota;
    }

    public void setQuota(Quota quota) {
        this.quota = quota;

        // A null quota clears the field without sending analytics. Otherwise the subscription
        // state becomes "Premium" or "Free" under "Premium Status" and is sent as both people and
        // super properties; a JSONException is only printed.
        if (quota != null) {
            JSONObject properties = new JSONObject();

            if (quota.isSubscribed())
                try {
                    properties.put("Premium Status", "Premium");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            else
                try {
                    properties.put("Premium Status", "Free");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            analytics.get().setPeopleProperties(properties);
            analytics.get().setSuperProperties(properties);
        }
    }

    public void setTestCategories(ArrayList<TestCategory> categories) {
        this.testCategories = categories;
    }

    public ArrayList<TestCategory> getTestCategories() {
        return this.testCategories;
    }

    /** The subjects of every stored test category, in order; empty when none are stored. */
    public ArrayList<TestSubCategory> getTestSubCategories() {
        ArrayList<TestSubCategory> subjects = new ArrayList<>();
        if (testCategories != null)
            for (TestCategory category : testCategories)
                if (category.getSubjects() != null)
                    subjects.addAll(category.getSubjects());
        return subjects;
    }

    public Quest[] getQuests() {
        return quests;
    }

    public void setQuests(Quest[] quests) {
        this.quests = quests;
    }

    /**
     * Decided by whether NavTabBuilder holds a tab for this number, not by the quests array.
     */
    public boolean canAccessQuest(int questNumber) {
        return settingsManager.containsTab(questNumber);
    }

    public boolean isQuestAvailable(int questNumber) {
        // True only for the last quest index, and only when quests are set; even then it needs
        // either a subscription or an index above 1. With three quests, index 2 is always
        // available. With two quests, index 1 needs a subscription, and so does index 0 of a
        // one-quest list.
        if (quests != null)
            if ((questNumber == quests.length - 1) && (
                    getQuota() != null && getQuota().isSubscribed()
                            || (questNumber > 1)
            ))
                return true;

        return false;
    }

    public User getUser() {
        if (user == null) {
            String userStr = preferences.get().getString("User", "");
            user = new Gson().fromJson(userStr, User.class);
        }
        return user;
    }

    public void setUser(User user, String provider) {
        // The user is stored and sent to analytics even when null; the Crashlytics details and
        // onUserChanged run only for a non-null user.
        this.user = user;
        SharedPreferences.Editor editor = preferences.get().edit();
        editor.putString("User", new Gson().toJson(user));
        editor.apply();
        analytics.get().onUserSignedIn(user, provider);
        if (user != null) {
            Crashlytics.setUserIdentifier(user.getUserId());
            Crashlytics.setUserEmail(user.getEmail());
            Crashlytics.setUserName(user.getUsername());
            onUserChanged(user);
        }
    }

    public void onUserChanged(User user) {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setNavDrawerItems(List<DrawerItem> navDrawerItems) {
        this.navDrawerItems = navDrawerItems;
    }
}
