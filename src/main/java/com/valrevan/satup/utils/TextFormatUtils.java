package com.valrevan.satup.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.Patterns;

import java.util.Locale;

public class TextFormatUtils {
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The phone number in E.164 form (US numbers by default), or null when it is not valid. */
    public static String formatPhone(Context context, String phone) {
        return PhoneNumberUtils.formatNumberToE164(phone, "US");
    }

    /** Seconds as "m:ss". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
