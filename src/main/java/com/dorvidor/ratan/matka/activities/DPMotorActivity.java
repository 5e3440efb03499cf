package com.dorvidor.ratan.matka.activities;

/**
 * Starline DP motor: the user enters four or more different digits and bets on every double pana
 * made only of them, e.g. 1234 gives 112, 113, 114, 122, ... 344. It is SPMotorActivity
 * on the double panas.
 */
public class DPMotorActivity extends SPMotorActivity {

    @Override
    protected String[] getPanas() {
        // The SP motor's rule applied to the double panas: every digit of the pana must be among
        // the entered digits.
        return DoublePanaActivity.DP_PANAS;
    }
}
