/*
 * Shows the closing page of a test run: a quote picked by the host TestActivity, a status line and
 * one button. The button label and the status text depend on the review flag. onCreateView takes
 * that flag from the host's testData, and setReportFlag can change it later. updateStatus
 * refreshes the status on resume and whenever the pager makes the page visible, so the answer rate
 * stays current while the user answers other pages. The button handler hands off to the host's
 * submitTest.
 */
package com.valrevan.satup.practice.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrevan.satup.R;

/**
 * The page after the last question: how many questions are answered, and the button that sends
 * the test (or, in review, opens the results).
 */
public class FinishTestFragment extends Fragment {

    View viewLine;
    TextView txtFinishLine;
    TextView txtStatus;
    Button btnFinishTest;

    private boolean reviewMode;
    private Unbinder unbinder;

    public static FinishTestFragment createInstance() {
        return new FinishTestFragment();
    }

    /**
     * Valid only while attached, since getActivity is null otherwise; the host must be a
     * TestActivity or the cast fails.
     */
    private TestActivity host() {
        return (TestActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        txtFinishLine.setText(host().pickRandomQuote());
        setReportFlag(host().testData.reviewMode);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null when the hint arrives before onCreateView; onResume then does the
        // refresh instead.
        if (isVisibleToUser && getView() != null)
            updateStatus();
    }

    /**
     * Switches the page between finishing a test and opening the results of a reviewed one.
     */
    public void setReportFlag(boolean reviewMode) {
        // Uses btnFinishTest without a null check, so call this only once the view exists.
        this.reviewMode = reviewMode;
        btnFinishTest.setText(reviewMode ? R.string.see_results : R.string.finish_test);
        updateStatus();
    }

    final void updateStatus() {
        // Returns quietly before the view exists or after the fragment is detached.
        if (txtStatus == null || getActivity() == null)
            return;
        // In review the status is fixed text; otherwise the host's answer rate fills the
        // finish_page_status format.
        if (reviewMode)
            txtStatus.setText(getString(R.string.finish_page_review_status));
        else
            txtStatus.setText(getString(R.string.finish_page_status, host().getAnswerRate()));
    }

    public void finishButtonAtFinishPageClicked(View view) {
        host().submitTest();
    }

    public void pageClicked() {
        host().hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
