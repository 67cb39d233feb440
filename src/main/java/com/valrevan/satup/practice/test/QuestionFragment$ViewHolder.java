/*
 * Holds the views for one answer choice: a web view for its text and a label for its selection
 * character. ButterKnife binds both from the given row view.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBWebView;

class QuestionFragment$ViewHolder {
    @BindView(R.id.selection_text_webview)
    SBWebView webviewSelectionText;

    @BindView(R.id.selection_char_textview)
    TextView txtSelectionChar;

    public QuestionFragment$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
