package com.dorvidor.ratan.matka.activities;

/**
 * Starline two digit panel: the user enters two digits and bets on every single and double pana
 * that holds both, e.g. 12 gives 112, 122, 123, ... 129 and 120. Two equal digits need a pana
 * holding that digit twice (11 gives 110, 112, ... 119). It is SPMotorActivity with that rule.
 */
public class TwoDigitPanelActivity extends SPMotorActivity {

    /**
     * Holds the single panas first, then the double panas, each in the order of its tables.
     */
    private static final String[] PANAS = SinglePanaActivity.join(SinglePanaActivity.SP_PANAS, DoublePanaActivity.DP_PANAS);

    @Override
    protected String[] getPanas() {
        return PANAS;
    }

    @Override
    protected String getDigitsHint() {
        return "Two Digits";
    }

    @Override
    protected boolean isDigitsValid(String sDigits) {
        // matches tests the whole string, so the input must be exactly two ASCII digits. Values
        // such as 1, 123 and 1a fail.
        return sDigits.matches("[0-9]{2}");
    }

    @Override
    protected boolean isPanaOfDigits(String sPana, String sDigits) {
        // Each entered digit takes away one occurrence from the pana.
        String sRest = sPana;
        // Pana 112 with digits 11: the first 1 leaves 12 and the second leaves 2, so it matches.
        // Pana 123 with digits 11 fails on the second 1.
        for (char c : sDigits.toCharArray()) {
            int i = sRest.indexOf(c);
            if (i < 0) {
                return false;
            }
            sRest = sRest.substring(0, i) + sRest.substring(i + 1);
        }
        return true;
    }
}
