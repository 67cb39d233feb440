/*
 * Renders a feed holding every card type from the card_list.json resource through the
 * application's card factory, then checks each drawn view's class and the texts it shows. The
 * cards are parsed with Gson and a quota is set on the session first. They are then added to a
 * vertical LinearLayout, which becomes the activity's content, and the main looper is idled so
 * that work posted during layout has run before any view is read. Each expected row pairs a view's
 * simple class name with strings that must appear among its visible TextViews, in feed order.
 * visibleTexts walks the view tree to gather those strings.
 */
package com.valrevan.satup.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.LocalBackend;
import com.google.gson.Gson;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.quota.Quota;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a feed holding every card type through the application's CardViewFactory, the way the
 * card fragments do, and checks that each card is drawn by its view with its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SBApplication.class)
public class CardRenderingTest {

    /**
     * Runs once before every test of the class. LocalBackend.start() returns the local server's
     * base URL, which is published as the satup.server.url system property so that code reading
     * that property reaches this server.
     */
    @BeforeClass
    public static void startServer() {
        // The React Native card fetches its bundle from the app's server.
        System.setProperty("satup.server.url", LocalBackend.start());
    }

    /**
     * Runs after each test, so the settings object of this test's core component is off the bus
     * before the next test's application starts.
     */
    @After
    public void tearDown() {
        // The bus outlives the application that Robolectric makes for each test.
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    @Test
    public void everyCardTypeIsDrawnWithItsData() {
        // setupActivity takes a plain Activity through create, start and resume, which gives a
        // live context whose views can be inflated and laid out.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The resource is looked up relative to this class's package. The expected table below
        // assumes the feed keeps the order of this array, row for row.
        Card[] cards = new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("card_list.json")), Card[].class);
        // The main screen loads the quota before the feeds; workout cards read the subscription from it.
        SBApplication.getCoreComponent().getSession().setQuota(
                new Gson().fromJson("{'quota':20,'solved':3,'subscribed':true}", Quota.class));
        // Vertical orientation stacks the cards so that getChildAt(i) below reads them in the
        // order they were added.
        LinearLayout feed = new LinearLayout(activity);
        feed.setOrientation(LinearLayout.VERTICAL);

        // The activity is both the inflation context and the host the card views are built for.
        // Any card type without a view adds nothing to the feed.
        SBApplication.getCoreComponent().getCardsManager().addCards(feed, cards, activity);
        // Laying out the shown feed builds the carousel's pages.
        activity.setContentView(feed);
        // Idling runs every task queued on the main looper, including posts made during the layout
        // pass, so the texts read below are the ones the cards end up showing.
        shadowOf(Looper.getMainLooper()).idle();

        // Each row holds a simple class name, then strings that must each equal the whole text of
        // some visible TextView inside that card. A card may show more texts than are listed, and
        // a row with only a name, such as SBCardImage, checks the class alone. SBCardHorizontal
        // appears twice because the feed holds two such views.
        String[][] expected = {
                {"SBCardProgress", "1180", "1400", "Math", "Level 3"},
                {"SBCardTime", "Time per question", "02:05"},
                {"SBCardHorizontal", "Algebra", "70", "3 done"},
                {"SBCardText", "Read the question twice", "Slow down on word problems"},
                {"SBCardRank", "HARD"},
                {"SBCardPercentile", "85%", "better than most"},
                {"SBCardScore", "750"},
                {"SBCardBar", "Week 2", "80"},
                {"SBCardBoxes", "340", "questions", "9"},
                {"SBCardCompareTime", "45s", "01:30"},
                {"SBCardOverallScore", "1250", "up 10%"},
                {"SBCardWorkout", "Hello, Sam", "Two quests today", "Start workout"},
                {"SBCardWorkoutCompletion", "3 completed", "5 started"},
                {"SBCardWorkoutMasteryChange", "Workout 2", "Grammar", "-1%"},
                {"SBCardNewUser", "Welcome aboard"},
                {"SBCardVideo", "Lesson", "MATH", "Linear equations", "Khan"},
                {"SBCardHorizantalBar", "Questions left", "30 of 100"},
                {"SBCardCTA", "Go premium", "Unlimited questions", "Upgrade"},
                {"SBCardButton", "Practice now"},
                {"SBCardTimeManagement", "Reading", "55\""},
                {"SBCardAvatar", "sam_k", "Member since May"},
                {"SBCardIconTextInfo", "Invite a friend", "Invite"},
                {"SBQuestDetailItem", "W", "Grammar quest", "Writing"},
                {"SBCardMasteryHeader", "Heart of Algebra", "64", "Keep going"},
                {"SBCardMasteryItem", "Linear functions", "40/100", "needs work"},
                {"SBCardMasteryTreeCta", "See your mastery tree", "Open tree"},
                {"SBCardTutorWeaknessSession", "Book a tutor", "Mon 5pm", "Ratios", "30"},
                {"SBCardMasteryPercentile", "By subject", "Math", "55"},
                {"SBCardCustomTest", "Design your own test"},
                {"SBCardWorkoutItemHeader", "Reading", "Evidence"},
                {"SBCardPastWorkout", "Workout 3", "2 days ago", "Math quiz", "8 of 10", "Ratios"},
                {"SBCardPastEffort", "Practice test", "15 of 20", "12:00", "Review"},
                {"SBCardLearnComponent", "Watch and learn"},
                {"SBCardBasicResults", "7 of 9", "03:20", "7"},
                {"SBCardMasteryUpdates", "Geometry", "up 5%"},
                {"SBCardCarousel", "Page two"},
                {"SBCardGoalComplete", "Goal reached", "5 workouts this week"},
                {"SBCardFltInit", "Full-length test 1", "Begin", "3 hours"},
                {"SBCardAssignment", "Homework", "due Friday", "Open", "from Ms. Lee"},
                {"SBCardTestPrep", "Your plan", "Now", "Goal", "Math", "120", "questions left"},
                {"SBCardTutor", "Dana", "5 years", "(4.5)", "Tue 4pm", "Be on time"},
                {"SBCardCourse", "SAT Math", "8 weeks", "COURSE", "Lee", "Math tutor"},
                {"SBCardTextWithImage", "Practice daily", "It adds up", "Learn more"},
                {"SBCardHorizontal", "Before", "After"},
                {"SBCardImage"},
                {"SBCardMonthlyWorkout", "This month", "7"},
                {"SBCardLineChart", "Score history"},
                {"SBCardMasteryWorkout", "Your first workout", "Ratios", "Full test", "V", "Go"},
                {"SBCardWebView"},
                {"SBCardReact"},
        };
        // The rate_session card has no view: it is skipped, so the feed has one view fewer than cards.
        assertEquals(cards.length - 1, feed.getChildCount());
        // Only the first expected.length children are checked. If the feed had fewer children,
        // getChildAt would return null and the class check would throw.
        for (int i = 0; i < expected.length; i++) {
            View card = feed.getChildAt(i);
            // The simple name carries no package, and a subclass of the expected view has a
            // different simple name, so it fails here.
            assertEquals(expected[i][0], card.getClass().getSimpleName());
            List<String> texts = visibleTexts(card);
            for (int j = 1; j < expected[i].length; j++) {
                // The message carries every text that was found, so a failure shows what the card
                // drew in place of the missing string.
                assertTrue(expected[i][0] + " shows " + expected[i][j] + " in " + texts,
                        texts.contains(expected[i][j]));
            }
        }
    }

    /**
     * Returns the text of every visible TextView under view in depth-first pre-order: a parent's
     * text comes before its children's, and siblings keep their child order.
     */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so returning here also skips every
        // descendant, even those whose own visibility is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText count too, and an empty text is added as an empty
        // string.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
