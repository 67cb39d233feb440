/*
 * Holds the three views of one solution panel: a web view for the solution, a hide-or-show label
 * and a frame. ButterKnife fills them in when the holder is built from an inflated view.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBBaseWebView;

class QuestionFragment$SolutionViewHolder {
    @BindView(R.id.solution_webview)
    SBBaseWebView webviewSolution;

    @BindView(R.id.hide_or_show_solution_textview)
    TextView txtHideOrShow;

    @BindView(R.id.clickConsumerView)
    FrameLayout clickConsumerView;

    public QuestionFragment$SolutionViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
