/*
 * Holds one benefit row: a drawable resource id, its display text and the PromotionContent that
 * owns it.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

public class BenefitItem {

    final PromotionContent owner;

    int iconRes;
    String text;

    BenefitItem(PromotionContent owner, int iconRes, String text) {
        this.owner = owner;
        this.iconRes = iconRes;
        this.text = text;
    }
}
