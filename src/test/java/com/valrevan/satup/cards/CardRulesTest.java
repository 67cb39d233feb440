/*
 * Checks the rules the card factory applies to single cards. Unknown or missing types are dropped,
 * SBText fields style a title, and hex colours and score bands map to colour resources. Server
 * icon names map to bundled drawables, and the frame around a card shows its message, bottom row,
 * borders and margins. Card values pick colours, icons, a target-score prompt or a carousel's
 * first page. setUp gives each test a fresh activity and a vertical feed. render appends the
 * parsed cards to that feed and returns its last child. Taps reach the factory's listener, which
 * records each action in dispatched in order.
 */
package com.valrevan.satup.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The rules that card rendering rests on: feed order, SBText styling, colours, icons and the card frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SBApplication.class)
public class CardRulesTest {

    private Activity activity;
    private LinearLayout feed;
    private CardViewFactory factory;
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test
     * and dispatched.get(0) is that test's first action.
     */
    private final List<SBAction> dispatched = new ArrayList<>();
    /**
     * The method reference makes the listener append each action it receives to dispatched.
     */
    private final CardActionListener listener = dispatched::add;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        feed = new LinearLayout(activity);
        feed.setOrientation(LinearLayout.VERTICAL);
        // The factory is the cards manager of this test's core component, so the listener set here
        // applies to every render in the test.
        factory = SBApplication.getCoreComponent().getCardsManager();
        factory.setListener(listener);
    }

    @After
    public void tearDown() {
        // The bus outlives the application that Robolectric makes for each test.
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    /**
     * Appends every card of the array to the shared feed and returns the feed's last child. If the
     * array yields no new view, the result is the view of an earlier card, or null on an empty
     * feed, since getChildAt(-1) returns null.
     */
    private View render(String json) {
        factory.addCards(feed, new Gson().fromJson(json, Card[].class), activity);
        return feed.getChildAt(feed.getChildCount() - 1);
    }

    @Test
    public void cardsWithoutTypeOrOfUnknownTypeAreSkipped() {
        // Of the five entries, the second has an unknown type and the fourth has no type, so only
        // the three new_user cards remain. Indexes 1 and 2 hold "two" and "three", which shows the
        // skipped entries leave no gap.
        render("[{'type':'new_user','text':{'text':'one'}},{'type':'hologram'},{'type':'new_user','text':{'text':'two'}},"
                + "{'text':{'text':'no type'}},{'type':'new_user','text':{'text':'three'}}]");

        assertEquals(3, feed.getChildCount());
        assertEquals("two", ((TextView) feed.getChildAt(1).findViewById(R.id.newuser_welcome_textview)).getText().toString());
        assertEquals("three", ((TextView) feed.getChildAt(2).findViewById(R.id.newuser_welcome_textview)).getText().toString());
    }

    @Test
    public void sbTextStylesTheTitle() {
        // The b tag leaves no trace in the text, and #c00 expands to #cc0000. Size 22 is
        // multiplied by scaledDensity, as for sp units.
        View card = render("[{'type':'new_user','title':{'text':'Big <b>news</b>','color':'#c00','alignment':'center','font':{'size':22},"
                + "'background':'#00ff00','hairline':'#123456'}}]");

        TextView title = card.findViewById(R.id.card_title_textview);
        assertEquals("Big news", title.getText().toString());
        assertEquals(Color.parseColor("#cc0000"), title.getCurrentTextColor());
        // Only the horizontal bits are compared, because the gravity also carries a vertical part.
        assertEquals(Gravity.CENTER_HORIZONTAL, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(22f * activity.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01f);
        assertEquals(Color.GREEN, ((ColorDrawable) title.getBackground()).getColor());
        View hairline = card.findViewById(R.id.card_title_hairline);
        assertEquals(View.VISIBLE, hairline.getVisibility());
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) hairline.getBackground()).getColor());
    }

    @Test
    public void coloursAndScoreBands() {
        // A three-digit colour doubles each digit (#abc becomes #aabbcc), an eight-digit colour
        // keeps its alpha byte, and a colour name or a four-digit form falls back to black.
        assertEquals(Color.parseColor("#aabbcc"), CardViewHelper.parseHexColor("#abc"));
        assertEquals(Color.parseColor("#80ffffff"), CardViewHelper.parseHexColor("#80ffffff"));
        assertEquals(Color.BLACK, CardViewHelper.parseHexColor("red"));
        assertEquals(Color.BLACK, CardViewHelper.parseHexColor("#abcd"));

        // Read pairwise with colours: -5 and 19 give pomegranate, 20 gives pumpkin, 59 sunflower,
        // 79 nephritis, 80 and 100 emerland, and 101 white.
        int[] scores = {-5, 19, 20, 59, 79, 80, 100, 101};
        int[] colours = {R.color.sb_pomegranate, R.color.sb_pomegranate, R.color.sb_pumpkin, R.color.sb_sunflower,
                R.color.sb_nephritis, R.color.sb_emerland, R.color.sb_emerland, R.color.white};
        for (int i = 0; i < scores.length; i++) {
            assertEquals("score " + scores[i], activity.getResources().getColor(colours[i]),
                    CardViewHelper.getScoreColor(activity, scores[i]));
        }
    }

    @Test
    public void serverIconNamesMapToBundledDrawables() {
        // Per these cases, a .png suffix is dropped and dashes become underscores before the
        // lookup, so "dollar-sign" finds dollar_sign. A name with no bundled drawable gives 0.
        assertEquals(R.drawable.ic_sat_diagnostic_test, CardViewHelper.getIconResId("ic_sat_diagnostic-test.png"));
        assertEquals(R.drawable.dollar_sign, CardViewHelper.getIconResId("dollar-sign"));
        assertEquals(0, CardViewHelper.getIconResId("ic_unknown"));

        View known = render("[{'type':'new_user','title':{'text':'a','icon':'ic_tree.png'}}]");
        ImageView icon = known.findViewById(R.id.card_title_icon);
        // Robolectric records which resource a drawable was loaded from, so this compares resource
        // ids rather than images.
        assertEquals(R.drawable.ic_tree, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View unknown = render("[{'type':'new_user','title':{'text':'a','icon':'ic_unknown'}}]");
        // A result of 0 hides the icon entirely rather than leaving an empty image.
        assertEquals(View.GONE, unknown.findViewById(R.id.card_title_icon).getVisibility());
    }

    @Test
    public void cardFrameShowsMessageBottomAndBordersAndKeepsMargins() {
        // A single card covers the frame: it has no title, a message without a title, a bottom
        // text with an arrow, a subscribe bottom action, and a bottom border of size 3 in red.
        // append switches the card to the appended margins checked below.
        View framed = render("[{'type':'new_user','append':true,'message':{'text':'Only a message'},"
                + "'bottom':{'text':'See all','show_arrow':true},'bottom_action':{'type':'subscribe','cta':'Upgrade'},"
                + "'canvas_style':{'bottom_border':{'size':3,'color':'#ff0000'}}}]");

        assertEquals(View.GONE, framed.findViewById(R.id.card_title_layout).getVisibility());
        assertEquals("Only a message", ((TextView) framed.findViewById(R.id.card_message_text_textview)).getText().toString());
        assertEquals(View.GONE, framed.findViewById(R.id.card_message_title_textview).getVisibility());
        assertEquals(View.GONE, framed.findViewById(R.id.card_top_border).getVisibility());
        assertEquals("See all", ((TextView) framed.findViewById(R.id.card_bottom_textview)).getText().toString());
        assertEquals(View.VISIBLE, framed.findViewById(R.id.card_bottom_arrow).getVisibility());
        View border = framed.findViewById(R.id.card_bottom_border);
        assertEquals(View.VISIBLE, border.getVisibility());
        // The border's layout height equals its size, 3.
        assertEquals(3, border.getLayoutParams().height);
        assertEquals(Color.RED, ((ColorDrawable) border.getBackground()).getColor());
        TextView button = framed.findViewById(R.id.bottom_action_button);
        assertEquals("Upgrade", button.getText().toString());
        // The button sends the card's bottom_action to the listener, so it is the first entry of
        // dispatched.
        button.performClick();
        assertEquals("subscribe", dispatched.get(0).getType());
        ViewGroup.MarginLayoutParams appended = (ViewGroup.MarginLayoutParams) framed.getLayoutParams();
        // An appended card takes the short margin on top and the long margin on its left.
        assertEquals(factory.getAppendMarginShort(), appended.topMargin);
        assertEquals(factory.getAppendMarginLong(), appended.leftMargin);

        // This card goes into the same feed after the framed one. full_width removes both side
        // margins. A card without top or bottom content has no top or bottom layout in its tree at
        // all, not merely hidden ones.
        View plain = render("[{'type':'new_user','full_width':true}]");
        ViewGroup.MarginLayoutParams wide = (ViewGroup.MarginLayoutParams) plain.getLayoutParams();
        assertEquals(factory.getAppendMarginLong(), wide.topMargin);
        assertEquals(0, wide.leftMargin);
        assertEquals(0, wide.rightMargin);
        assertNull(plain.findViewById(R.id.card_top_layout));
        assertNull(plain.findViewById(R.id.card_bottom_main_layout));
    }

    @Test
    public void valuesPickColoursAndIcons() {
        // Rank 2 fills the second circle with the nephritis drawable and leaves the third circle
        // empty.
        View rank = render("[{'type':'rank','rank':2}]");
        assertEquals(R.drawable.circle_nephritis, createdFrom(rank, R.id.card_circle2));
        assertEquals(R.drawable.sb_circle_empty, createdFrom(rank, R.id.card_circle3));

        // The sign of each rate picks the icon: 1 gives improve, -1 gives decline, and 0 makes the
        // image INVISIBLE, so it keeps its space, rather than GONE.
        View change = render("[{'type':'workout_mastery_change','changes':[{'text':'a','rate':{'sign':1,'text':'+1'}},"
                + "{'text':'b','rate':{'sign':-1,'text':'-1'}},{'text':'c','rate':{'sign':0,'text':'0'}}]}]");
        ViewGroup items = change.findViewById(R.id.card_body_layout);
        assertEquals(R.drawable.ic_improve, createdFrom(items.getChildAt(0), R.id.workout_complete_change_image));
        assertEquals(R.drawable.ic_decline, createdFrom(items.getChildAt(1), R.id.workout_complete_change_image));
        assertEquals(View.INVISIBLE, items.getChildAt(2).findViewById(R.id.workout_complete_change_image).getVisibility());

        // A negative change, here -0.1, colours the score with the negative-progress colour.
        View down = render("[{'type':'overall_score','score':{'text':'900'},'mastery':0.5,'change':-0.1}]");
        assertEquals(activity.getResources().getColor(R.color.sb_negative_progress),
                ((TextView) down.findViewById(R.id.overall_score_textview)).getCurrentTextColor());

        // Equal times, 30 against 30, give the "you" bar the carrot colour.
        View times = render("[{'type':'compare_time','you':30,'them':30}]");
        assertEquals(activity.getResources().getColor(R.color.sb_carrot),
                ((ColorDrawable) times.findViewById(R.id.compare_time_card_you_percentile_view).getBackground()).getColor());
    }

    @Test
    public void progressWithoutTargetAsksForOneAndCarouselOpensAtItsPage() {
        // With no target score in the card, the target view is gone and the set-target prompt
        // shows instead. Tapping the prompt dispatches a target_score action.
        View progress = render("[{'type':'progress','score':'1000','subjects':[]}]");
        assertEquals(View.GONE, progress.findViewById(R.id.progress_target_score).getVisibility());
        assertEquals(activity.getString(R.string.set_target_score),
                ((TextView) progress.findViewById(R.id.progress_set_target_score)).getText().toString());
        progress.findViewById(R.id.progress_set_target_score).performClick();
        assertEquals("target_score", dispatched.get(0).getType());

        // scroll_to_page is a zero-based page index, so 2 opens the carousel on the third of its
        // three pages.
        View carousel = render("[{'type':'carousel','scroll_to_page':2,'pages':[{'type':'new_user'},{'type':'new_user'},{'type':'new_user'}]}]");
        assertEquals(2, ((ViewPager) carousel.findViewById(R.id.carousel_layout)).getCurrentItem());
    }

    /**
     * Returns the drawable resource that the ImageView with the given id under parent was created
     * from, as recorded by Robolectric's shadow.
     */
    private static int createdFrom(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
