package com.dorvidor.ratan.matka.activities;

/**
 * Starline double pana: one pana at a time from the double panas, with the entry, checks and bet
 * of TriplePanaActivity.
 */
public class DoublePanaActivity extends TriplePanaActivity {

    /** Every double pana: SPDPTPActivity's DP tables of the digits 0 to 9. */
    static final String[] DP_PANAS = SinglePanaActivity.join(SPDPTPActivity.sArrDP0, SPDPTPActivity.sArrDP1,
            SPDPTPActivity.sArrDP2, SPDPTPActivity.sArrDP3, SPDPTPActivity.sArrDP4, SPDPTPActivity.sArrDP5,
            SPDPTPActivity.sArrDP6, SPDPTPActivity.sArrDP7, SPDPTPActivity.sArrDP8, SPDPTPActivity.sArrDP9);

    {
        // Runs during construction, before onCreate, so the base works on the double panas from
        // the start.
        sArrTriplePanas = DP_PANAS;
    }
}
