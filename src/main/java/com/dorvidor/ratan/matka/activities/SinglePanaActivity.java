package com.dorvidor.ratan.matka.activities;

import java.util.Arrays;

/**
 * Starline single pana: one pana at a time from the single panas, with the entry, checks and bet
 * of TriplePanaActivity.
 */
public class SinglePanaActivity extends TriplePanaActivity {

    /** Every single pana: SPDPTPActivity's SP tables of the digits 0 to 9. */
    static final String[] SP_PANAS = join(SPDPTPActivity.sArrSP0, SPDPTPActivity.sArrSP1, SPDPTPActivity.sArrSP2,
            SPDPTPActivity.sArrSP3, SPDPTPActivity.sArrSP4, SPDPTPActivity.sArrSP5, SPDPTPActivity.sArrSP6,
            SPDPTPActivity.sArrSP7, SPDPTPActivity.sArrSP8, SPDPTPActivity.sArrSP9);

    {
        // Replaces the pana list the inherited screen works from. This runs when the activity is
        // constructed, which is before onCreate reads the list.
        sArrTriplePanas = SP_PANAS;
    }

    /**
     * Concatenates the tables in argument order and keeps duplicates. Passing no tables gives an
     * empty array.
     */
    static String[] join(String[]... tables) {
        return Arrays.stream(tables).flatMap(Arrays::stream).toArray(String[]::new);
    }
}
