/*
 * Builds a Card with Gson from a JSON string that fills many kinds of nested models, arrays and a
 * map. It writes the card to a Parcel, rewinds it and reads it back through CREATOR. It then
 * asserts at least one value from each nested part.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardParcelTest {

    /**
     * A card opened in detail travels in a Bundle; parcelled and read back, its nested models and
     * arrays (its action's, button's and script actions' too) keep their content and every later
     * field still lines up.
     */
    @Test
    public void cardSurvivesAParcel() {
        // Each key feeds a different nested model or array. Parcel fields are read in the order
        // they were written, so a field written but not read back, or read in another order,
        // shifts every later field and fails a later assertion.
        Card card = new Gson().fromJson("{\"type\":\"past_effort\","
                + "\"bars\":[{\"text\":{\"text\":\"Math\"},\"value\":0.5}],"
                + "\"image\":{\"src\":\"ic_star\",\"icon_name\":\"ic_star\",\"size\":24},"
                + "\"header\":{\"subject\":{\"text\":\"Algebra\"},\"icon\":{\"src\":\"ic_sat\"},\"time\":\"2 min\"},"
                + "\"message\":{\"title\":\"Hi\",\"more\":{\"text\":\"More\"}},"
                + "\"stats\":{\"text\":\"Done\",\"correct\":3,\"wrong\":1,\"skipped\":2},"
                + "\"tutor\":{\"name\":{\"text\":\"Ann\"},\"image\":{\"src\":\"x\"}},"
                + "\"action\":{\"type\":\"card_detail\",\"cards\":[{\"type\":\"inner\"}]},"
                + "\"target_score\":1300,\"color\":\"#2e7d32\",\"subjects\":[{\"name\":\"Reading\",\"mastery\":0.4}],"
                + "\"style\":{\"corner_radius\":6},\"times\":[{\"subject\":\"Math\",\"timespent\":90}],"
                + "\"button\":{\"title\":\"Go\",\"action\":{\"type\":\"start\"}},\"desc\":{\"text\":\"About\"},"
                + "\"js_actions\":{\"tap\":{\"type\":\"open\"}},"
                + "\"full_width\":true}", Card.class);

        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // After writing, the parcel's position is at the end; without rewinding to 0,
        // createFromParcel would start reading past the data.
        parcel.setDataPosition(0);
        Card copy = Card.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the pool; the assertions below use only the copy.
        parcel.recycle();

        // The checks run from early fields to late ones. Floats are compared with delta 0, so they
        // must come back exactly.
        assertEquals("Math", copy.getBars()[0].getText().getText());
        assertEquals(0.5f, copy.getBars()[0].getValue(), 0f);
        assertEquals("ic_star", copy.getImage().getIconName());
        assertEquals(24f, copy.getImage().getSize(), 0f);
        assertEquals("ic_sat", copy.getHeader().getIcon().getSrc());
        assertEquals("2 min", copy.getHeader().getTime());
        assertEquals("More", copy.getMessage().getMore().getText());
        assertEquals(2, copy.getStat().getSkipped());
        assertEquals("x", copy.getTutor().getImage().getSrc());
        // A card nested inside the action's cards array must come through with its own type.
        assertEquals("inner", copy.getAction().getCards()[0].getType());
        assertEquals(true, copy.isFullWidth());
        assertEquals(1300, copy.getTargetScore());
        assertEquals("#2e7d32", copy.getColor());
        assertEquals("Reading", copy.getSubjects()[0].getName());
        assertEquals(6, copy.getStyle().getCornerRadius());
        assertEquals(90, copy.getTimes()[0].getTimespent());
        assertEquals("start", copy.getButton().getAction().getType());
        assertEquals("About", copy.getDesc().getText());
        // The js_actions map must keep its keys as well as its values.
        assertEquals("open", copy.getJsActions().get("tap").getType());
    }
}
