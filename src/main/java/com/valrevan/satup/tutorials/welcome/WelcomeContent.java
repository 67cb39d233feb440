/*
 * Loads the welcome pages' title and subtitle arrays and the final button text from resources. It
 * fills the first title's format placeholder with the current username, or with a fallback
 * greeting when there is no user.
 */
package com.valrevan.satup.tutorials.welcome;

import android.content.Context;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

public class WelcomeContent {
    String[] titles;
    String[] subtitles;
    String finalButtonText;

    public WelcomeContent() {
        Context context = SBApplication.getInstance();
        titles = context.getResources().getStringArray(R.array.welcome_titles);
        subtitles = context.getResources().getStringArray(R.array.welcome_sub_titles);
        finalButtonText = context.getString(R.string.welcome_final_page_button);

        User user = SBApplication.getCoreComponent().getUser();
        if ( user != null ) {
            // The formatted string overwrites titles[0] in this instance's array, so getTitles
            // returns the substituted first title.
            titles[0] = String.format(titles[0], user.getUsername());
        } else {
            titles[0] = String.format(titles[0], "Hey, You");
        }
    }

    public String[] getTitles() {
        return titles;
    }

    public String[] getSubtitles() {
        return subtitles;
    }

    public String getFinalButtonText() {
        return finalButtonText;
    }
}
