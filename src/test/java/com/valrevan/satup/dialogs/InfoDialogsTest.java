package com.valrevan.satup.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevan.satup.R;
import com.valrevan.satup.WebViewActivity;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class InfoDialogsTest {
    private SignedIn.Host host;

    @Before
    public void signIn() throws Exception {
        SignedIn.user();
        host = Robolectric.buildActivity(SignedIn.Host.class).setup().get();
    }

    private LinearLayout show(android.support.v4.app.DialogFragment dialog) {
        host.showDialogFragment(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView().findViewById(R.id.linearLayout);
    }

    @Test
    public void actionDialogShowsItsSectionsAndRunsTheButtonAction() {
        SBAction action = new Gson().fromJson("{\"type\":\"info\",\"title\":\"Study plan\",\"sections\":[{\"text\":\"Ten minutes a day.\","
                + "\"button\":{\"text\":\"Read more\",\"action\":{\"type\":\"innerurl\",\"url\":\"http://www.company.example/apps/plan.html\"}}}]}", SBAction.class);
        LinearLayout content = show(ActionDialog.newInstance(action));
        assertEquals("Study plan", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Ten minutes a day.", ((TextView) content.getChildAt(1)).getText().toString());
        TextView button = (TextView) content.getChildAt(2);
        assertEquals("Read more", button.getText().toString());

        button.performClick();
        Intent page = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.company.example/apps/plan.html", page.getStringExtra("url"));
    }

    @Test
    public void callTutorDialsTheTutorLine() {
        LinearLayout content = show(new CallTutorDialog());
        content.getChildAt(content.getChildCount() - 1).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }
}
