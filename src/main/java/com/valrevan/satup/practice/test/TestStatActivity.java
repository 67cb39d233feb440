package com.valrevan.satup.practice.test;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.webservice.datamodel.cards.Card;

/**
 * Results of a sent test: the cards the server returned, kept in the test repository by
 * TestActivity. "Review" returns RESULT_OK (TestActivity goes to review); back returns
 * RESULT_CANCELED (TestActivity closes).
 */
public class TestStatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Card[] cards = SBApplication.getCoreComponent().getSession().getCards();
        if (cards != null)
            getCardViewFactory().addCards((LinearLayout) findViewById(R.id.container_layout), cards, this);
        findViewById(R.id.review_test_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test_stat;
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle(R.string.test_results_title);
    }
}
