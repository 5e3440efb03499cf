/*
 * Shows four jodi game choices for one jackpot market and opens the matching bet screen. The
 * title, market and open flag come from the launching intent. A tap starts the chosen screen only
 * when is_open is "1", passing a fixed GameName, the market, game "jodi" and open_av, and never a
 * time extra. When the market is not open, the Jodi Digit and Jodi Digit Bulk choices show a
 * closed-market dialog instead.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvidor.ratan.matka.R;

public class JackpotGamesActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back, ivJodiDigit, ivJodiDigitBulk, ivGroupJodi, ivDigitBasedJodi;
    TextView title;
    /**
     * These defaults are replaced in onCreate by the intent extras.
     */
    String market="",is_open="0",is_close="0";
    String sJackpotGameName,sTime,game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_games);
        initViews();
        populateObjectsAndViews();
        bindViews();
        // Extras are read after the listeners are bound. No click is delivered before onCreate
        // returns, so the handlers always see these values.
        sJackpotGameName = getIntent().getStringExtra("JackpotGameName");
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        is_open = getIntent().getStringExtra("is_open");
        is_close = getIntent().getStringExtra("is_close");
        // Example: a JackpotGameName of "abc" gives the title "ABC KING JACKPOT".
        title.setText((sJackpotGameName + " King Jackpot").toUpperCase());
    }

    private void initViews() {
        ivJodiDigit = findViewById(R.id.ivJodiDigit);
        ivJodiDigitBulk = findViewById(R.id.ivJodiDigitBulk);
        ivGroupJodi = findViewById(R.id.ivGroupJodi);
        ivDigitBasedJodi = findViewById(R.id.ivDigitBasedJodi);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
    }

    private void populateObjectsAndViews() {
    }

    private void bindViews() {
        back.setOnClickListener(this);
        ivJodiDigit.setOnClickListener(this);
        ivJodiDigitBulk.setOnClickListener(this);
        ivGroupJodi.setOnClickListener(this);
        ivDigitBasedJodi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivJodiDigitBulk:
                // Only the exact string "1" counts as open. The bet screens receive it again as
                // open_av.
                if (is_open.equals("1")) {
                    startActivity(new Intent(JackpotGamesActivity.this, JodiDigitBulkActivity.class)
                            .putExtra("GameName", "Jodi Digit Bulk King Jackpot")
                            .putExtra("market", market)
                            .putExtra("game", "jodi")
                            .putExtra("open_av", is_open));
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivDigitBasedJodi:
                if (is_open.equals("1")) {
                    startActivity(new Intent(JackpotGamesActivity.this, DigitBasedJodiActivity.class)
                            .putExtra("GameName", "Digit Based Jodi King Jackpot")
                            .putExtra("market", market)
                            .putExtra("game", "jodi")
                            .putExtra("open_av", is_open));
                }
                break;
            // The screen opened here reads GameName for its title only when a time extra is
            // present, which is never passed here.
            case R.id.ivGroupJodi:
                if (is_open.equals("1")) {
                    startActivity(new Intent(JackpotGamesActivity.this, GroupJodiActivity.class)
                            .putExtra("GameName", "Group Jodi King Jackpot")
                            .putExtra("market", market)
                            .putExtra("game", "jodi")
                            .putExtra("open_av", is_open));
                }
                break;
            case R.id.ivJodiDigit:
                if (is_open.equals("1")) {
                    startActivity(new Intent(JackpotGamesActivity.this, JodiDigitActivity.class)
                            .putExtra("GameName", "Jodi Digit King Jackpot")
                            .putExtra("market", market)
                            .putExtra("game", "jodi")
                            .putExtra("open_av", is_open));
                } else {
                    showMarketCloseDialog();
                }
                break;
        }
    }

    /**
     * Informational dialog whose single button only closes it.
     */
    private void showMarketCloseDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Market Close")
                .setMessage("This game is already closed for this market")
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
