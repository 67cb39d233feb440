package com.valrevan.satup.tutorials.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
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
    public void welcomeDialogPagesThroughTheTitlesAndItsLastButtonDismissesIt() {
        CelebrateYourEffortActivity activity = Robolectric.setupActivity(CelebrateYourEffortActivity.class);
        WelcomeDialog dialog = new WelcomeDialog();
        activity.showDialogFragment(dialog);
        shadowOf(Looper.getMainLooper()).idle();

        String[] titles = activity.getResources().getStringArray(R.array.welcome_titles);
        ViewPager pager = dialog.getView().findViewById(R.id.welcome_pager);
        assertEquals(String.format(titles[0], "Hey, You"), title(dialog));
        pager.setCurrentItem(titles.length - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(titles[titles.length - 1], title(dialog));
        assertFalse(SBApplication.getInstance().isFirstLaunch());

        View last = dialog.getChildFragmentManager().getFragments().get(dialog.getChildFragmentManager().getFragments().size() - 1).getView();
        last.findViewById(R.id.buttonGetStarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeDialog"));
    }

    private static String title(WelcomeDialog dialog) {
        ViewPager pager = dialog.getView().findViewById(R.id.welcome_pager);
        for (android.support.v4.app.Fragment page : dialog.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().getParent() == pager
                    && page.getView().getLeft() == pager.getScrollX())
                return ((TextView) page.getView().findViewById(R.id.textViewTitle)).getText().toString();
        }
        return null;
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
