/*
 * Checks that on a first launch the tutorial opened from a satup deep link shows four pages, and
 * that Skip clears the first-launch flag, starts FirstScreen with the same link data and finishes
 * the tutorial.
 */
package com.valrevan.satup.tutorials.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.login.FirstScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Test
    public void skipEndsTheFirstLaunchAndReturnsToFirstScreen() {
        assertTrue(SBApplication.getInstance().isFirstLaunch());
        // The link must be passed on: the intent FirstScreen receives is compared with this data
        // URI below.
        Intent start = new Intent(Intent.ACTION_VIEW, Uri.parse("satup://open?t=3"));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, start).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Practice every day", ((TextView) tutorial.findViewById(R.id.textViewTitle)).getText().toString());

        // Skip is pressed on the first page; no paging is needed before it.
        tutorial.findViewById(R.id.skip_textview).performClick();

        assertFalse(SBApplication.getInstance().isFirstLaunch());
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(FirstScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(start.getData(), next.getData());
        assertTrue(tutorial.isFinishing());
    }
}
