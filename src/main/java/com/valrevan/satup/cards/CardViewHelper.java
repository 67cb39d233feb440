/*
 * Static helpers that turn card data from the web service into view settings: colors from hex
 * strings, palette indexes and score bands, pixel sizes from dp, labels for difficulty and
 * duration, and bundled drawables from icon names. bindImage is the central path. It sizes an
 * ImageView from an Image, picks either a bundled icon or a network load through Picasso, and then
 * applies tint and click handling. loadImageSrc and applyLine reuse dpToPx and getIconResId in the
 * same way. No method keeps state between calls, so they can be called in any order.
 */
package com.valrevan.satup.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Image;
import com.valrevan.satup.webservice.datamodel.cards.Line;

public class CardViewHelper {
    /**
     * Changes margins only when the view's current layout params support them; a view with no
     * params or with plain ViewGroup.LayoutParams is left unchanged.
     */
    public static void setViewMargins(View view, int l, int t, int r, int b) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(l, t, r, b);
            // Setting the same params object again makes the view request a new layout, so the
            // edited margins take effect.
            view.setLayoutParams(view.getLayoutParams());
        }
    }

    /**
     * Returns one of 20 fixed colors by position 0 through 19; any other index, negatives
     * included, gives 0, which Android reads as fully transparent. The array is rebuilt on each
     * call.
     */
    public static int getPaletteColor(int index) {
        String[] strColors = new String[]{
                "#3498db",
                "#2980b9",
                "#1abc9c",
                "#16a085",
                "#2ecc71",
                "#27ae60",
                "#9b59b6",
                "#8e44ad",
                "#e74c3c",
                "#c0392b",
                "#e67e22",
                "#d35400",
                "#f39c12",
                "#7f8c8d",
                "#c0392b",
                "#2b6cc6",
                "#666666",
                "#ecf0f1",
                "#ffffff",
                "#999999"};
        return (index >= 0 && index < strColors.length)
                ? Color.parseColor(strColors[index])
                : 0;
    }

    /**
     * Tells whether a step counts as intermediate in a multi-step flow. For 2 steps, only step 0
     * gives true. For 4 steps, steps 1 and 2 give true while 0 and 3 give false. A total of 1, 0
     * or a negative number always gives false.
     */
    public static boolean isIntermediateStep(int totalSteps, int currentStep) {
        boolean isIntermediate = false;
        switch (totalSteps) {
            case 1:
                break;
            case 2:
                if (currentStep == 0) {
                    isIntermediate = true;
                }
                break;
            default:
                if (totalSteps > 2) {
                    // With three or more steps, the first step and the last step (or any index
                    // past it) are not intermediate.
                    if (currentStep == 0 || currentStep >= totalSteps - 1) {
                        break;
                    } else {
                        isIntermediate = true;
                        break;
                    }
                }
                break;
        }
        return isIntermediate;
    }

    /**
     * Compares two answers as numbers, so "2.50" matches "2.5" and "1e1" matches "10". Null or
     * empty text on either side, or text Float.parseFloat rejects such as "1/2", gives false
     * instead of an exception.
     */
    public static boolean areNumericallyEqual(String value, String correctAnswer) {
        float valueFloat;
        float correctAnswerFloat;
        if (value != null && !value.equals("") && correctAnswer != null && !correctAnswer.equals("")) {
            try {
                valueFloat = Float.parseFloat(value);
                correctAnswerFloat = Float.parseFloat(correctAnswer);
            } catch (NumberFormatException e) {
                return false;
            }
            // Exact float comparison: "NaN" parses but never equals itself, so two "NaN" answers
            // give false.
            if (valueFloat == correctAnswerFloat) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Formats a length in seconds. Under a minute gives "45s"; otherwise minutes and seconds are
     * zero-padded, so 125 gives "02:05" and 3600 gives "60:00", since hours are not split out.
     * Negative input takes the seconds path, e.g. "-5s".
     */
    public static String formatDuration(int duration) {
        String durationStr;
        if (duration < 60) {
            return duration + "s";
        }
        int minutes = duration / 60;
        int seconds = duration % 60;
        durationStr = String.format("%02d:%02d", minutes, seconds);
        return durationStr;
    }

    /**
     * Maps a difficulty from 1 to 5 to an uppercase label; the two extreme labels contain a line
     * break so they show on two lines, and any value outside 1 to 5 gives an empty string.
     */
    public static String getDifficultyLabel(int difficulty) {
        String estimateLabel;
        switch (difficulty) {
            case 1:
                estimateLabel = "VERY\nEASY";
                break;
            case 2:
                estimateLabel = "EASY";
                break;
            case 3:
                estimateLabel = "MEDIUM";
                break;
            case 4:
                estimateLabel = "HARD";
                break;
            case 5:
                estimateLabel = "VERY\nHARD";
                break;
            default:
                estimateLabel = "";
                break;
        }
        return estimateLabel;
    }

    /**
     * Picks a color band for a score, each band 20 wide: 55 falls in the sunflower band and
     * exactly 100 in emerland. Scores below 0 share the lowest band, and scores above 100 get
     * white.
     */
    public static int getScoreColor(Context context, int score) {
        return score < 20 ? context.getResources().getColor(R.color.sb_pomegranate)
                : score < 40 ? context.getResources().getColor(R.color.sb_pumpkin)
                : score < 60 ? context.getResources().getColor(R.color.sb_sunflower)
                : score < 80 ? context.getResources().getColor(R.color.sb_nephritis)
                : score <= 100 ? context.getResources().getColor(R.color.sb_emerland)
                : context.getResources().getColor(R.color.white);
    }

    // Maps a bundled icon name (with or without ".png") to its drawable; unknown names give 0.
    public static int getIconResId(String iconName) {
        int imageResourceId = R.drawable.ic_act_workout;
        // Removes ".png" so file-style names match the bare keys below; matching is exact and
        // case-sensitive, and a null name throws a NullPointerException here.
        iconName = iconName.replace(".png", "");
        if (iconName.equals("ic_stats")) {
            imageResourceId = R.drawable.ic_stats;
        } else if (iconName.equals("ic_locked_red")) {
            imageResourceId = R.drawable.ic_locked_red;
        } else if (iconName.equals("ic_empty_profile")) {
            imageResourceId = R.drawable.ic_empty_profile;
        } else if (iconName.equals("ic_vidplay")) {
            imageResourceId = R.drawable.ic_vidplay;
        } else if (iconName.equals("ic_bigcoach")) {
            imageResourceId = R.drawable.ic_bigcoach;
        } else if (iconName.equals("ic_tree")) {
            imageResourceId = R.drawable.ic_tree;
        } else if (iconName.equals("ic_tutorial")) {
            imageResourceId = R.drawable.ic_tutorial;
        } else if (iconName.equals("ic_sat_criticalreading")) {
            imageResourceId = R.drawable.ic_sat_criticalreading;
        } else if (iconName.equals("ic_sat_diagnostic-test")) {
            imageResourceId = R.drawable.ic_sat_diagnostic_test;
        } else if (iconName.equals("ic_sat_math")) {
            imageResourceId = R.drawable.ic_sat_math;
        } else if (iconName.equals("ic_sat_update")) {
            imageResourceId = R.drawable.ic_sat_update;
        } else if (iconName.equals("ic_sat_workout")) {
            imageResourceId = R.drawable.ic_sat_workout;
        } else if (iconName.equals("ic_sat_writing")) {
            imageResourceId = R.drawable.ic_sat_writing;
        } else if (iconName.equals("ic_sat_reading")) {
            imageResourceId = R.drawable.ic_sat_reading;
        } else if (iconName.equals("ic_act_diagnostic-test")) {
            imageResourceId = R.drawable.ic_act_diagnostic_test;
        } else if (iconName.equals("ic_act_science")) {
            imageResourceId = R.drawable.ic_act_science;
        } else if (iconName.equals("ic_act_math")) {
            imageResourceId = R.drawable.ic_act_math;
        } else if (iconName.equals("ic_act_reading")) {
            imageResourceId = R.drawable.ic_act_reading;
        } else if (iconName.equals("ic_act_workout")) {
            imageResourceId = R.drawable.ic_act_workout;
        } else if (iconName.equals("ic_act_writing")) {
            imageResourceId = R.drawable.ic_act_writing;
        } else if (iconName.equals("ic_act_workout")) {
            imageResourceId = R.drawable.ic_act_workout;
        } else if (iconName.equals("ic_act_flt")) {
            imageResourceId = R.drawable.ic_act_flt;
        } else if (iconName.equals("ic_sat_flt")) {
            imageResourceId = R.drawable.ic_sat_flt;
        } else if (iconName.equals("dollar-sign")) {
            imageResourceId = R.drawable.dollar_sign;
        } else if (iconName.equals("ic_sat_assignment")) {
            imageResourceId = R.drawable.ic_sat_assignment;
        } else if (iconName.equals("ic_act_assignment")) {
            imageResourceId = R.drawable.ic_act_assignment;
        } else {
            imageResourceId = 0;
        }
        return imageResourceId;
    }

    /**
     * Turns a "#"-prefixed hex string into a color int. Seven or nine characters go straight to
     * Color.parseColor, four characters are expanded first, and null, a missing "#" or any other
     * length give Color.BLACK.
     */
    public static int parseHexColor(String colorHex) {
        if (colorHex != null && colorHex.startsWith("#")) {
            if (colorHex.length() == 7 || colorHex.length() == 9) {
                return Color.parseColor(colorHex);
            }
            // Short "#rgb" form: double each digit.
            if (colorHex.length() == 4) {
                char c1 = colorHex.charAt(1);
                char c2 = colorHex.charAt(2);
                char c3 = colorHex.charAt(3);
                // For example "#1a3" becomes "#11aa33".
                String newColor = "#" + c1 + c1 + c2 + c2 + c3 + c3;
                return Color.parseColor(newColor);
            }
        }
        return Color.BLACK;
    }

    /**
     * Wraps a bare source string in a new Image so it goes through the same sizing, source and
     * tint steps as a card image.
     */
    public static void loadImageSrc(Context context, ImageView imageView, String url) {
        Image image = new Image();
        image.setSrc(url);
        bindImage(context, imageView, image);
    }

    /**
     * Applies a card Image to an ImageView in three stages: size, then content, then tint and
     * click. The view must already have layout params, because their height and width are edited
     * in place.
     */
    public static void bindImage(final Context context, final ImageView imageView, final Image image) {
        float size = image.getSize();
        // A positive size makes the view square and takes priority over separate height and width.
        // Without a size, each positive dimension is applied on its own, and a zero or negative
        // one keeps the layout's value. Size 24 at density 2.0 gives 48 by 48 pixels.
        if (size > 0) {
            int px = dpToPx(size, context);
            imageView.getLayoutParams().height = px;
            imageView.getLayoutParams().width = px;
        } else {
            if (image.getHeight() > 0) {
                imageView.getLayoutParams().height = dpToPx(image.getHeight(), context);
            }
            if (image.getWidth() > 0) {
                imageView.getLayoutParams().width = dpToPx(image.getWidth(), context);
            }
        }
        // Content order: a "local" type treats src as a bundled icon name; otherwise an icon name
        // picks a bundled icon; otherwise Picasso fetches src. An unknown name makes getIconResId
        // return 0, which leaves the view with no image.
        if (image.getType() != null && image.getType().equals("local")) {
            imageView.setImageResource(CardViewHelper.getIconResId(image.getSrc()));
        } else if (image.getIconName() != null) {
            imageView.setImageResource(CardViewHelper.getIconResId(image.getIconName()));
        } else {
            Picasso.with(context).load(image.getSrc()).into(imageView);
        }

        if (image.getTintColor() != null) {
            // SRC_ATOP paints the tint only over the image's opaque pixels, so its outline is
            // kept; the tint text must be a form Color.parseColor accepts.
            imageView.setColorFilter(Color.parseColor(image.getTintColor()), PorterDuff.Mode.SRC_ATOP);
        }
        if (image.getAction() != null) {
            // Taps are wired only when the image carries an action, which ImageClickListener
            // receives.
            imageView.setOnClickListener(new ImageClickListener(image));
        }
    }

    /**
     * Converts dp to device pixels with the screen metrics and truncates toward zero: at density
     * 1.5, 10dp gives 15 and 3dp gives 4 (4.5 cut down).
     */
    public static int dpToPx(float dp, Context context) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Styles a divider view from a Line: an optional background color, size in dp, a weight of 1
     * and horizontal alignment.
     */
    public static void applyLine(View line, Line lineDetails, Context context) {
        if (lineDetails.getColor() != null) {
            line.setBackgroundColor(Color.parseColor(lineDetails.getColor()));
        }
        // New LinearLayout params replace whatever the view had, so the weight and gravity take
        // effect only under a LinearLayout parent; dimensions that are not set stay WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lineDetails.getHeight() > 0) {
            layoutParams.height = dpToPx(lineDetails.getHeight(), context);
        }
        if (lineDetails.getWidth() > 0) {
            layoutParams.width = dpToPx(lineDetails.getWidth(), context);
        }
        layoutParams.weight = 1;
        // Only "center", "left" and "right" are recognized; any other value keeps the default
        // gravity.
        if (lineDetails.getAlignment() != null) {
            if (lineDetails.getAlignment().equals("center")) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else if (lineDetails.getAlignment().equals("left")) {
                layoutParams.gravity = Gravity.LEFT;
            } else if (lineDetails.getAlignment().equals("right")) {
                layoutParams.gravity = Gravity.RIGHT;
            }
        }
        line.setLayoutParams(layoutParams);
    }
}
