package com.valrevan.satup.config;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.nawdrawer.fragments.IdentifyFragment;
import com.valrevan.satup.nawdrawer.fragments.PracticeFragment;
import com.valrevan.satup.nawdrawer.fragments.TutoringFragment;
import com.valrevan.satup.nawdrawer.fragments.WorkoutFragment;

/**
 * Settings of the test suite ("domain") the app serves: the suite name used as the URL
 * subdomain, its colours, drawables, score scale, tabs and purchase keys, and the switch to the
 * alternate suite.
 */
public class DomainConfig {
    private static final String PREFS = "preferences";

    public static String getSuiteName() {
        return isAlternateDomain() ? "newsat" : "sat";
    }

    public static String getSuiteCode() {
        return isAlternateDomain() ? "new sat" : "current sat";
    }

    public static boolean isAlternateDomain() {
        return prefs().getBoolean("AlternateDomain", false);
    }

    /** Switches to the alternate suite (or back) and records whether its premium status is known. */
    public static void setAlternateDomain(boolean alternate, boolean premium) {
        prefs().edit().putBoolean("AlternateDomain", alternate).putBoolean("AlternatePremium", premium).apply();
    }

    public static boolean isEnabled() {
        return isAlternateDomain();
    }

    public static void setEnabled(boolean alternate, boolean premium) {
        setAlternateDomain(alternate, premium);
    }

    public static void updatePremiumStatus(boolean alternate, boolean premium) {
        prefs().edit().putBoolean("AlternatePremium", premium).apply();
    }

    /** The Java system property satup.test.mode (off unless "true"): shows the domain switch. */
    public static boolean isTestMode() {
        return Boolean.getBoolean("satup.test.mode");
    }

    public static boolean isSwitchInfoSeen() {
        return prefs().getBoolean("SwitchInfoSeen", false);
    }

    public static void setSwitchInfoSeen(boolean seen) {
        prefs().edit().putBoolean("SwitchInfoSeen", seen).apply();
    }

    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.domain_primary);
    }

    public static int getDomainColor(Context context) {
        return getPrimaryColor(context);
    }

    public static int getHighlightColor(Context context) {
        return ContextCompat.getColor(context, R.color.domain_highlight);
    }

    public static int getAppThemeId() {
        return R.style.AppTheme;
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(SBApplication.getInstance(), resId);
    }

    public static Drawable getPrimaryTintedDrawable(int resId) {
        Drawable drawable = getDrawable(resId).mutate();
        drawable.setColorFilter(getPrimaryColor(SBApplication.getInstance()), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static boolean hasAlternateResources() {
        return false;
    }

    public static int getAlternateResourceId(int resId) {
        return resId;
    }

    public static int getSwitchDomainImage() {
        return R.drawable.ic_switch_domain;
    }

    /** Tab ids of the main screen, in order (see NavTabBuilder). */
    public static int[] getSectionIds() {
        return new int[]{0, 1, 2, 3, 7, 8, 9, 10, 4};
    }

    /** The main screen's tabs, in MainPagerAdapter's title order: Practice, Identify, Tutoring, Full Test. */
    public static Fragment[] createFragments() {
        return new Fragment[]{new PracticeFragment(), new IdentifyFragment(), new TutoringFragment(), new WorkoutFragment()};
    }

    /** Lowest score of the scale. */
    public static int getMinScore() {
        return 400;
    }

    public static int getScoreStep() {
        return 10;
    }

    /** Default target score. */
    public static int getScoreScale() {
        return 1200;
    }

    public static String getTargetScoreKey() {
        return "target_score";
    }

    public static String getSubscriptionSku() {
        return "premium_subscription";
    }

    public static String getBillingPublicKey() {
        return "";
    }

    public static String getPremiumBenefitsText() {
        return null;
    }

    public static boolean isSubscriptionOnly() {
        return false;
    }

    private static android.content.SharedPreferences prefs() {
        return SBApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
