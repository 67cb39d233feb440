/*
 * Pages a test's questions and adds one closing page. Reads the owning TestActivity's testData on
 * every call, so the page count follows the current question list.
 */
package com.valrevan.satup.practice.test;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.valrevan.satup.utils.SavedFragmentPagerAdapter;

class TestPagerAdapter extends SavedFragmentPagerAdapter {
    final TestActivity activity;

    public TestPagerAdapter(TestActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // The extra last index is the finish page; with 10 questions, indexes 0–9 are questions
        // and index 10 is the finish fragment.
        if (i == activity.testData.test.getQuestions().size()) // finish
            return activity.getFinishFragment();
        else {
            // Assumes testData.pages has one entry per question at the same index.
            return QuestionFragment.newInstance(activity.testData.pages.get(i), activity.testData.reviewMode);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // One page per question plus one for the finish page.
        return activity.testData.test.getQuestions().size() + 1;
    }
}
