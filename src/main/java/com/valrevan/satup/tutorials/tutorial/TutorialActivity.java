/*
 * Shows the swipeable tutorial, then hands off to the login screen. onCreate builds one
 * TutorialData, which the pager adapter uses to count pages and which every TutorialPageFragment
 * reads back through getTutorialData, so it is created before the adapter is attached. Tapping the
 * get-started button or the skip text runs the same handler. That handler clears the first-launch
 * flag, opens FirstScreen with any incoming data URI and finishes this activity.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.login.FirstScreen;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends BaseActivity {

    ViewPager viewPager;
    TutorialPagerAdapter pagerAdapter;
    TutorialData tutorialData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Goes through the generated TutorialActivity_ViewBinding, which attaches
        // getStartedClicked to both views.
        ButterKnife.bind(this);

        tutorialData = new TutorialData();
        // Instantiate a ViewPager and a PagerAdapter.
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), tutorialData);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to seven pages on each side of the current one, so pages are not destroyed and
        // rebuilt as the user swipes back and forth.
        viewPager.setOffscreenPageLimit(7);
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.circles);
        indicator.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    public TutorialData getTutorialData() {
        return tutorialData;
    }

    @OnClick({R.id.buttonGetStarted, R.id.skip_textview})
    void getStartedClicked() {
        SBApplication.getInstance().setFirstLaunch(false);

        Intent loginIntent = new Intent(this, FirstScreen.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A data URI the activity was launched with is copied onto the login intent, so it is not
        // lost when this activity finishes.
        Uri data = getIntent().getData();
        if( data != null) {
            loginIntent.setData(data);
        }
        startActivity(loginIntent);
        finish();
    }

}
