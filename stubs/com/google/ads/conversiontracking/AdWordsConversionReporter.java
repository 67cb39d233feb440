// Stand-in for Google AdWords conversion tracking (an ad service): conversions are written to the
// device log and dropped.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {
    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean isRepeatable) {
        Log.i("AdWordsConversion", conversionId + " " + label + " " + value);
    }
}
