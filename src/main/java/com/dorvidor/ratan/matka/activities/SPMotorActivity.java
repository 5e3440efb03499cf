package com.dorvidor.ratan.matka.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.dorvidor.ratan.matka.R;

import java.util.List;

/**
 * Starline SP motor: the user enters four or more different digits and bets on every single pana
 * made only of them, e.g. 1234 gives 123, 124, 134 and 234. It is SPDPTPActivity's screen with
 * the digit field taking several digits in place of the SP/DP/TP choice.
 */
public class SPMotorActivity extends SPDPTPActivity {
    private EditText etDigit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((View) findViewById(R.id.chBxSP).getParent()).setVisibility(View.GONE);
        etDigit = findViewById(R.id.etDigit);
        // Replaces any filters from the layout. Ten different digits is every digit 0 to 9.
        etDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etDigit.setHint(getDigitsHint());
    }

    /** The panas this screen picks from. */
    protected String[] getPanas() {
        return SinglePanaActivity.SP_PANAS;
    }

    protected String getDigitsHint() {
        return "Digits (4 or more)";
    }

    /** Four or more digits, none repeated. */
    protected boolean isDigitsValid(String sDigits) {
        // "1234" passes. "1123" fails on the repeat, and "123" fails as too short.
        return sDigits.matches("[0-9]{4,}") && sDigits.chars().distinct().count() == sDigits.length();
    }

    /** A pana made only of the entered digits. */
    protected boolean isPanaOfDigits(String sPana, String sDigits) {
        // Repeats in the pana are allowed. For digits "1234", "124" and "112" match, and "125"
        // does not.
        return sPana.chars().allMatch(c -> sDigits.indexOf(c) >= 0);
    }

    @Override
    protected boolean isEntryValidated(String sDigit) {
        if (isDigitsValid(sDigit)) {
            return true;
        }
        etDigit.setError("Please Enter Valid Digits");
        etDigit.requestFocus();
        return false;
    }

    /**
     * The base starts the fresh selection that addDigitToGame bets on; with no type ticked it puts
     * nothing in it, and this screen fills it by its rule.
     */
    @Override
    protected List<String> getSelectedPanasList() {
        // With no type ticked, the base returns a new empty list, which this fills.
        List<String> liPanas = super.getSelectedPanasList();
        String sDigits = etDigit.getText().toString();
        // Panas are added in table order.
        for (String sPana : getPanas()) {
            if (isPanaOfDigits(sPana, sDigits)) {
                liPanas.add(sPana);
            }
        }
        return liPanas;
    }
}
