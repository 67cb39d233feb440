// Stand-in for the YouTube Android Player API's failure reason (a video player service).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
