package com.dorvidor.ratan.matka.activities;

import android.widget.EditText;

import com.dorvidor.ratan.matka.R;

import java.util.ArrayList;

/**
 * Jackpot digit based jodi: the user enters a left and/or a right digit and bets on every jodi
 * (00-99) with that left digit or that right digit, e.g. left 3 gives 30 to 39, right 7 gives 07
 * to 97, both give the 19 of either. It is GroupJodiActivity with that rule; its layout is Group
 * Jodi's with the jodi field taking the left digit and a right digit field after it.
 */
public class DigitBasedJodiActivity extends GroupJodiActivity {

    /** GroupJodiActivity sets its own layout; this screen's has the right digit field too. */
    @Override
    public void setContentView(int layoutResID) {
        // The id passed in is ignored. This layout must still hold every view GroupJodiActivity
        // looks up.
        super.setContentView(R.layout.activity_digit_based_jodi);
    }

    /** The left digit (GroupJodi's jodi field) and/or the right digit, each one digit. */
    @Override
    protected boolean isEntryValidated(String sDigit) {
        String sRight = ((EditText) findViewById(R.id.etRightDigit)).getText().toString();
        // Each side may be at most one digit, but not both empty. For example, "3"/"" passes,
        // "3"/"7" passes, ""/"" fails and "34"/"" fails.
        if (sDigit.matches("[0-9]?") && sRight.matches("[0-9]?") && !(sDigit + sRight).isEmpty()) {
            return true;
        }
        EditText etDigit = findViewById(R.id.etDigit);
        // The error always goes on the left field, even when the right digit is the bad one.
        etDigit.setError("Please Enter Left Or Right Digit");
        etDigit.requestFocus();
        return false;
    }

    /** GroupJodi clears the left digit after the add; the right digit is cleared here once read. */
    @Override
    protected void getJodiPanas() {
        String sLeft = ((EditText) findViewById(R.id.etDigit)).getText().toString();
        EditText etRightDigit = findViewById(R.id.etRightDigit);
        String sRight = etRightDigit.getText().toString();
        // A fresh list each time, so earlier picks are not carried over.
        liSelectedPanasList = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            String sJodi = String.format("%02d", i);
            // An empty side matches no one-character substring. With left 3 and right 7: 30 to 39
            // is 10, 07 to 97 is 10, and 37 is in both, so 19 jodis.
            if (sLeft.equals(sJodi.substring(0, 1)) || sRight.equals(sJodi.substring(1))) {
                liSelectedPanasList.add(sJodi);
            }
        }
        // Cleared only after both digits have been read for the loop.
        etRightDigit.setText("");
    }
}
