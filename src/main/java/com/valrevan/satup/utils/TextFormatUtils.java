package com.valrevan.satup.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

/**
 * Text checks and formats shared by the sign-up, parent-info and test screens.
 */
public class TextFormatUtils {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Returns the number in E.164 form for the device's country, or null when it is not a valid
     * phone number there.
     */
    public static String formatPhone(Context context, String phone) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = Locale.getDefault().getCountry();
        }
        return PhoneNumberUtils.formatNumberToE164(phone, countryIso.toUpperCase(Locale.US));
    }

    /**
     * Formats a duration in seconds as m:ss.
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
