/*
 * Supplies the promotion pages' icons, titles and subtitles from app resources, and creates the
 * benefits section, which reads its strings through this object's context.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import android.content.Context;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;

public class PromotionContent {
    int [] icons = {R.drawable.ic_unlimited, R.drawable.ic_unlock, R.drawable.ic_customize_test, R.drawable.ic_expand, R.drawable.ic_larger_db, R.drawable.ic_books};
    String[] titles;
    String[] subtitles;

    /**
     * Field initializers run before the constructor body, so the resource lookups and
     * BenefitsSection below can already use this context.
     */
    Context context = SBApplication.getInstance();
    BenefitsSection benefitsSection;

    public PromotionContent() {
        titles = context.getResources().getStringArray(R.array.sales_funnel_titles);
        subtitles = context.getResources().getStringArray(R.array.sales_funnel_sub_titles);

        benefitsSection = new BenefitsSection(this);
    }

    public String[] getTitles(){
        return titles;
    }

    public String[] getSubtitles(){
        return subtitles;
    }

    public int[] getIcons() {
        return icons;
    }
}
