package com.dorvidor.ratan.matka.activities;

import android.os.Bundle;
import android.view.View;

import com.dorvidor.ratan.matka.R;

/**
 * Starline choice pana SP/DP: the user enters a digit and ticks SP and/or DP, and bets on the
 * single and/or double panas of that digit. It is SPDPTPActivity without the triple pana choice.
 */
public class ChoicePanaSPDPActivity extends SPDPTPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after the base has set up the screen, so only SP and DP are left to tick.
        findViewById(R.id.chBxTP).setVisibility(View.GONE);
    }
}
