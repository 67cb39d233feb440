/*
 * Holds the tutorial's page content: titles and subtitles loaded from string array resources
 * through the application context, plus four fixed drawable ids. Pages index all three arrays by
 * the same position, so their lengths need to line up.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.content.Context;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;

public class TutorialData {

    String [] titles;
    String [] subtitles;
    int [] images = {R.drawable.step1,
			R.drawable.step2,
			R.drawable.step3,
			R.drawable.step4};

    public TutorialData(){
        Context tutAppContext = SBApplication.getInstance();
        titles = tutAppContext.getResources().getStringArray(R.array.tutorial_titles);
        subtitles = tutAppContext.getResources().getStringArray(R.array.tutorial_sub_titles);
    }

    public String[] getTitles() {
        return titles;
    }

    public String[] getSubtitles() {
        return subtitles;
    }

    public int[] getImages() {
        return images;
    }
}
