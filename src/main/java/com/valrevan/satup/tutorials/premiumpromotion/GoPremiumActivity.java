package com.valrevan.satup.tutorials.premiumpromotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The premium promotion: one page per benefit, then the sale page (SalePremiumFragment).
 */
public class GoPremiumActivity extends BaseActivity {

    PromotionContent content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read by the promotion pages when they build their views.
        content = new PromotionContent();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PromotionPagerAdapter(getSupportFragmentManager(), content));
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.circles);
        indicator.setViewPager(pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_premium;
    }

    public PromotionContent getPromotionContent() {
        return content;
    }

    /** After a subscription is verified: result 100 to request 99 makes MainActivity rebuild itself as premium. */
    public void finishWithResult() {
        setResult(100);
        finish();
    }
}
