package com.valrevan.satup.ui.calculator;

/**
 * What the calculator display shows: an expression being typed, an evaluation in progress, a
 * result or an error.
 */
public enum CalculatorState {
    INPUT, EVALUATE, RESULT, ERROR
}
