/*
 * Starts the video player screen with the two extras a video launch carries, then checks that the
 * disclaimer text is shown and that the player fragment holds the requested video id.
 */
package com.valrevan.satup.nawdrawer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerFragment;
import com.valrevan.satup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerActivityTest {

    @Test
    public void videoActionCuesItsVideoWithTheDisclaimer() throws Exception {
        // The extras that MainActivity.launchVideo gives for a video action or card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class)
                .putExtra("VideoID", "abc123").putExtra("VideoDisclaimer", "Free lesson");
        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();

        assertEquals("Free lesson", ((TextView) activity.findViewById(R.id.disclaimer_textview)).getText().toString());
        // The player is a framework fragment, so it is looked up through getFragmentManager rather
        // than a support fragment manager.
        YouTubePlayerFragment player = (YouTubePlayerFragment) activity.getFragmentManager().findFragmentById(R.id.youtube_fragment);
        // The cued id is read by reflection from the fragment's declared videoId field. If that
        // field is renamed, getDeclaredField throws NoSuchFieldException and the test fails.
        Field cued = YouTubePlayerFragment.class.getDeclaredField("videoId");
        cued.setAccessible(true);
        assertEquals("abc123", cued.get(player));
    }
}
