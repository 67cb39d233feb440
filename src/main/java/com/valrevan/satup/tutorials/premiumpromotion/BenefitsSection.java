/*
 * Builds the fixed list of premium benefits for a PromotionContent. Each small icon is paired with
 * its localized text, which is read through the owner's context.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import com.valrevan.satup.R;

public class BenefitsSection {

    final PromotionContent owner;

    String title;
    BenefitItem items[];

    public BenefitsSection(PromotionContent owner) {
        this.owner = owner;
        title = "Premium Benefits";

        // There are five entries in fixed order. Icon and text resources are paired by position,
        // so reordering one without the other mismatches them.
        items = new BenefitItem[] {
                new BenefitItem(owner, R.drawable.ic_unlock_small, owner.context.getString(R.string.sales_funnel_final_text1)),
                new BenefitItem(owner, R.drawable.ic_unlimited_small, owner.context.getString(R.string.sales_funnel_final_text2)),
                new BenefitItem(owner, R.drawable.ic_expand_small, owner.context.getString(R.string.sales_funnel_final_text3)),
                new BenefitItem(owner, R.drawable.ic_customize_small, owner.context.getString(R.string.sales_funnel_final_text4)),
                new BenefitItem(owner, R.drawable.ic_larger_small, owner.context.getString(R.string.sales_funnel_final_text5))
        };
    }
}
