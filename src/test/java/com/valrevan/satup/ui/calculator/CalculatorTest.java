/*
 * Drives the calculator screen under Robolectric by clicking keypad buttons found by their labels,
 * letting the main looper settle, then reading the expression and result views together. One test
 * reaches the calculator through the start screen's launch intent; the other builds it directly.
 */
package com.valrevan.satup.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrevan.satup.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The test screen's calculator tool: its start screen opens the calculator, whose keypad
 * evaluates what is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Searches the view tree depth-first for a Button whose label equals key and clicks the first
     * one found, which ends the search. Returns false when no label matches; typeAndShow ignores
     * that result.
     */
    private static boolean press(View view, String key) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(key))
            return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (press(((ViewGroup) view).getChildAt(i), key))
                    return true;
        return false;
    }

    private static String typeAndShow(Calculator calculator, String... keys) {
        for (String key : keys)
            press(calculator.findViewById(R.id.calculator_pad), key);
        // Runs two seconds of virtual time on the main looper so that updates posted to the
        // display land before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Joins both views as "expression | result" so that one assertEquals checks both; an empty
        // result leaves a trailing " | ".
        return ((TextView) calculator.findViewById(R.id.calculator_expression)).getText().toString()
                + " | " + ((TextView) calculator.findViewById(R.id.calculator_result)).getText().toString();
    }

    @Test
    public void theStartScreenOpensACalculatorThatEvaluatesWithPrecedence() {
        StartCalculatorActivity start = Robolectric.buildActivity(StartCalculatorActivity.class).setup().get();
        // Builds the calculator from the intent the start screen started, so the test also covers
        // that launch.
        CalculatorGB calculator = Robolectric.buildActivity(CalculatorGB.class,
                shadowOf(start).getNextStartedActivity()).setup().get();

        // Multiplication binds first: 3×4 = 12, plus 2 gives 14, shown before equals is pressed.
        assertEquals("2+3×4 | 14", typeAndShow(calculator, "2", "+", "3", "×", "4"));
        // Equals moves 14 into the expression line and empties the result.
        assertEquals("14 | ", typeAndShow(calculator, "="));
        // An operator typed after a result continues from it: 14÷4 = 3.5.
        assertEquals("14÷4 | 3.5", typeAndShow(calculator, "÷", "4"));
        // C clears everything, and the bracketed 1+6 then evaluates to 7.
        assertEquals("7 | ", typeAndShow(calculator, "C", "(", "1", "+", "6", ")", "="));
    }

    @Test
    public void aDivisionByZeroShowsAnErrorAndTheNextDigitStartsOver() {
        CalculatorGB calculator = Robolectric.buildActivity(CalculatorGB.class).setup().get();
        assertEquals("5÷0 | Error", typeAndShow(calculator, "5", "÷", "0", "="));
        // After Error, a digit starts a new expression instead of appending to 5÷0.
        assertEquals("8 | ", typeAndShow(calculator, "8"));
    }
}
