/*
 * Plays one YouTube video with an optional disclaimer. The video id and the disclaimer text come
 * from the launching intent's extras, and the disclaimer view is hidden when no text was passed.
 * The embedded YouTubePlayerFragment is initialized with this activity as its listener. On success
 * the listener cues the video; on failure it shows the reason in a toast.
 */
package com.valrevan.satup.nawdrawer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.valrevan.satup.R;

public class YoutubePlayerActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    public String videoId;
    public String disclaimer;

    @BindView(R.id.disclaimer_textview)
    TextView txtDisclaimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // Must follow setContentView so that the disclaimer view exists to bind.
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        // The extras may be absent; both fields then stay null and the disclaimer is hidden.
        if (b != null) {
            disclaimer = b.getString("VideoDisclaimer");
            videoId = b.getString("VideoID");
        }
        if (disclaimer != null) {
            txtDisclaimer.setText(disclaimer);
        } else {
            txtDisclaimer.setVisibility(View.GONE);
        }
        YouTubePlayerFragment youTubePlayerFragment =
                (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);

        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // cueVideo loads the video without starting playback. A restored player already holds its
        // state, so the video is cued only on a fresh start.
        if (!wasRestored) {
            youTubePlayer.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, youTubeInitializationResult.toString(), Toast.LENGTH_LONG).show();
    }

}
