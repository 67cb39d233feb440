package com.valrevan.satup.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrevan.satup.CelebrateYourEffortActivity;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DomainSwitchTest {

    @Test
    public void changeDomainSwitchesTheSuiteBothWays() {
        ActivityController<CelebrateYourEffortActivity> controller =
                Robolectric.buildActivity(CelebrateYourEffortActivity.class).setup();
        CelebrateYourEffortActivity before = controller.get();
        assertEquals("sat", DomainConfig.getSuiteName());

        before.handleAction(new SBAction("change_domain"));
        assertEquals("newsat", DomainConfig.getSuiteName());
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().handleAction(new SBAction("change_domain"));
        assertEquals("sat", DomainConfig.getSuiteName());
    }
}
