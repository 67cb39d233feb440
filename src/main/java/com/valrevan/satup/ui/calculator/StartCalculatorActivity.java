package com.valrevan.satup.ui.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry point of the calculator tool: opens the calculator and steps aside.
 */
public class StartCalculatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CalculatorGB.class));
        finish();
    }
}
