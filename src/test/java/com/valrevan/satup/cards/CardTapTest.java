package com.valrevan.satup.cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.practice.test.TestStatActivity;
import com.valrevan.satup.webservice.datamodel.cards.Card;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on a card with an action reaches the action handler of the activity in front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SBApplication.class)
public class CardTapTest {

    @After
    public void tearDown() {
        // The bus outlives the application that Robolectric makes for each test.
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    @Test
    public void tapOnCardRunsItsAction() {
        // The results screen shows the cards that the server returned for a test.
        SBApplication.getCoreComponent().getSession().setCards(new Gson().fromJson(
                "[{'type':'new_user','text':{'text':'Enjoying the app?'},"
                + "'action':{'type':'gotoappstore','app_id':'com.valrevan.satup'}}]", Card[].class));
        TestStatActivity results = Robolectric.buildActivity(TestStatActivity.class).setup().get();
        LinearLayout feed = results.findViewById(R.id.container_layout);

        feed.getChildAt(0).performClick();

        Intent store = shadowOf(SBApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valrevan.satup", store.getDataString());
    }
}
