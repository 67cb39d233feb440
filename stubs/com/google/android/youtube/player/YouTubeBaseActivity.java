// Stand-in for the YouTube Android Player API's base activity (a video player service that can't
// be had from a registry).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
