package com.valrevan.satup.tutorials.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.valrevan.satup.CelebrateYourEffortActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.dialogs.SettingParentInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreensTest {

    @Test
    public void welcomePagesShowTheirTextsAndEndTheFirstLaunch() {
        CelebrateYourEffortActivity activity = Robolectric.setupActivity(CelebrateYourEffortActivity.class);
        WelcomePageFragment page = new WelcomePageFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", 1);
        page.setArguments(args);
        WelcomeFinalPageFragment last = new WelcomeFinalPageFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).add(android.R.id.content, last).commitNow();

        String[] titles = activity.getResources().getStringArray(R.array.welcome_titles);
        assertEquals(titles[1], ((TextView) page.getView().findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(titles[titles.length - 1], ((TextView) last.getView().findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(activity.getString(R.string.welcome_final_page_button),
                ((TextView) last.getView().findViewById(R.id.buttonGetStarted)).getText().toString());
        assertFalse(SBApplication.getInstance().isFirstLaunch());
    }

    @Test
    public void celebrateAsksForParentInfoOrCloses() {
        CelebrateYourEffortActivity activity = Robolectric.setupActivity(CelebrateYourEffortActivity.class);
        activity.findViewById(R.id.invite_parents_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettingParentInfoDialog") instanceof SettingParentInfoDialog);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.maybe_later_textview).performClick();
        assertTrue(activity.isFinishing());
    }
}
