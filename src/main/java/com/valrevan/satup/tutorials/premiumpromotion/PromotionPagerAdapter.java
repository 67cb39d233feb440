/*
 * Pages through the promotion content: one page per title, then a final sale page.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PromotionPagerAdapter extends FragmentPagerAdapter {
    private PromotionContent content;

    public PromotionPagerAdapter(FragmentManager fm, PromotionContent content) {
        super(fm);
        this.content = content;
    }

    @Override
    public Fragment getItem(int position) {
        // Promotion pages first, the sale page last
        return  position < getCount() - 1 ? PromotionPageFragment.newInstance(position) : new SalePremiumFragment();
    }

    @Override
    public int getCount() {
        // The extra slot is the sale page; e.g. four titles give five pages, with positions 0 to 3
        // for promotions and 4 for the sale.
        return content.getTitles().length + 1;
    }

}
