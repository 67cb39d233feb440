/*
 * Runs a calculator screen. Every leaf view of the keypad reports clicks to onClick, which edits
 * the expression, clears, deletes or evaluates according to the key and the current
 * CalculatorState. evaluate turns the display symbols into ASCII operators and parses them with a
 * small recursive-descent Parser; setExpression calls it after each edit to preview the result.
 * The subclass supplies the animations, and the state changes that depend on them run in their
 * callbacks.
 */
package com.valrevan.satup.ui.calculator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.satup.R;

/**
 * A four-function calculator: the keypad edits the expression, "=" evaluates it (with the usual
 * precedence and parentheses) and the subclass animates the result, a clear or an error into
 * place.
 */
public abstract class Calculator extends Activity implements View.OnClickListener {

    Display expressionView;
    TextView resultView;
    ViewGroup container;
    /**
     * INPUT accepts edits and "="; EVALUATE, RESULT and ERROR change how the next key acts.
     */
    CalculatorState state = CalculatorState.INPUT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        container = (ViewGroup) findViewById(R.id.calculator_display);
        expressionView = (Display) findViewById(R.id.calculator_expression);
        resultView = (TextView) findViewById(R.id.calculator_result);
        bindKeys((ViewGroup) findViewById(R.id.calculator_pad));
    }

    /**
     * Recurses into nested groups. Every leaf view gets the listener, not only buttons, and
     * onClick reads key text from it as a TextView.
     */
    private void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup)
                bindKeys((ViewGroup) child);
            else
                child.setOnClickListener(this);
        }
    }

    abstract void endAnimation();

    abstract void animateRevealFrom(View sourceView, int colorRes, RevealCallback callback);

    public abstract void animateToResult(String result);

    void setState(CalculatorState state) {
        this.state = state;
        // The result has moved up into the expression line.
        if (state == CalculatorState.RESULT)
            resultView.setText("");
        // Error color in ERROR, and the normal result color in every other state.
        resultView.setTextColor(getResources().getColor(state == CalculatorState.ERROR
                ? R.color.calculator_error_color : R.color.calculator_result_color));
    }

    @Override
    public void onClick(View view) {
        // Ends any animation in progress before the key is handled.
        endAnimation();
        int id = view.getId();
        String expression = expressionView.getText().toString();
        if (id == R.id.calculator_equals) {
            // "=" does nothing outside INPUT or on an empty expression.
            if (state != CalculatorState.INPUT || expression.isEmpty())
                return;
            final String result = evaluate(expression);
            if (result == null) {
                animateRevealFrom(view, R.color.calculator_error_color, new RevealCallback() {
                    @Override
                    public void onRevealComplete() {
                        // The state and the message change only when the reveal ends.
                        setState(CalculatorState.ERROR);
                        resultView.setText(R.string.calculator_error);
                    }
                });
            } else {
                // EVALUATE blocks another "=" while the result is animated.
                setState(CalculatorState.EVALUATE);
                animateToResult(result);
            }
        } else if (id == R.id.calculator_clear) {
            animateRevealFrom(view, R.color.calculator_clear_color, new RevealCallback() {
                @Override
                public void onRevealComplete() {
                    expressionView.setText("");
                    resultView.setText("");
                    setState(CalculatorState.INPUT);
                }
            });
        } else if (id == R.id.calculator_delete) {
            // Outside INPUT, delete clears the whole expression instead of one character.
            if (state != CalculatorState.INPUT)
                expression = "";
            setExpression(expression.isEmpty() ? "" : expression.substring(0, expression.length() - 1));
        } else {
            // The key's label is the text appended, so labels must be symbols that evaluate
            // understands.
            String key = ((TextView) view).getText().toString();
            // A digit after a result starts a new expression; an operator goes on from the result.
            if (state == CalculatorState.ERROR || (state == CalculatorState.RESULT && (Character.isDigit(key.charAt(0)) || key.equals("."))))
                expression = "";
            setExpression(expression + key);
        }
    }

    private void setExpression(String expression) {
        setState(CalculatorState.INPUT);
        expressionView.setText(expression);
        // The preview is hidden when it equals the text, as for "12", and shows "15" for "12+3".
        // An incomplete "12+" evaluates to null and shows nothing.
        String preview = evaluate(expression);
        resultView.setText(preview != null && !preview.equals(expression) ? preview : "");
    }

    /**
     * The value of the expression as shown on the display, or null when it can't be evaluated.
     */
    static String evaluate(String expression) {
        try {
            // Display symbols are mapped to ASCII operators first: "2+3×4" becomes "2+3*4", which
            // parses as 2 plus 12 and returns "14".
            Parser parser = new Parser(expression.replace('×', '*').replace('÷', '/').replace('−', '-'));
            double value = parser.parseSum();
            // Leftover text fails, as with "2)", where parsing stops at index 1. Division by zero
            // gives infinity and 0/0 gives NaN, and both return null.
            if (parser.pos != parser.text.length() || Double.isNaN(value) || Double.isInfinite(value))
                return null;
            // Whole values below 1e15 print without a decimal part, so 6.0 gives "6".
            if (value == Math.rint(value) && Math.abs(value) < 1e15)
                return String.valueOf((long) value);
            // Other values are rounded to ten decimals, so 1/3 gives "0.3333333333". When the
            // rounded value prints in exponent form, Double.toString of the unrounded value is
            // used instead.
            String text = String.valueOf(Math.round(value * 1e10) / 1e10);
            return text.contains("E") ? String.valueOf(value) : text;
        } catch (RuntimeException e) {
            // Number parse errors end here, such as the empty operand in "2+".
            return null;
        }
    }

    /**
     * Grammar: a sum of products of factors, so * and / bind tighter than + and -, and operators
     * of equal rank apply left to right.
     */
    private static final class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text;
        }

        private boolean eat(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        double parseSum() {
            double value = parseProduct();
            while (true) {
                if (eat('+')) value += parseProduct();
                else if (eat('-')) value -= parseProduct();
                else return value;
            }
        }

        double parseProduct() {
            double value = parseFactor();
            while (true) {
                if (eat('*')) value *= parseFactor();
                else if (eat('/')) value /= parseFactor();
                else return value;
            }
        }

        double parseFactor() {
            // Unary minus can repeat: "--2" is 2.
            if (eat('-')) return -parseFactor();
            if (eat('(')) {
                double value = parseSum();
                // A missing closing parenthesis is tolerated: "(2+3" gives 5.
                eat(')');
                return value;
            }
            int start = pos;
            // Takes digits and dots; parseDouble rejects an empty run or a second dot by throwing
            // a NumberFormatException.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
                pos++;
            return Double.parseDouble(text.substring(start, pos));
        }
    }

    /**
     * A display line that shrinks its text size so that long text still fits its width.
     */
    public static class Display extends TextView {

        public Display(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public float measureTextSize(String text) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            Paint paint = new Paint(getPaint());
            float textWidth = paint.measureText(text);
            // There is no shrink before layout or when the text fits. With 300 px available and
            // text 450 px wide at the current size, the result is two thirds of that size.
            if (width <= 0 || textWidth <= width)
                return getTextSize();
            return getTextSize() * width / textWidth;
        }
    }
}
