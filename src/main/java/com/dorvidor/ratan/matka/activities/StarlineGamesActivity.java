/*
 * Shows the bet-type menu for one Starline game and launches the screen for the chosen bet.
 * onCreate wires the views first. It then reads the game name, market, time and the
 * is_open/is_close flags from the launching Intent, which StarlineHomeActivity fills. Every tile
 * click goes through the single onClick switch. Each game case starts its screen only when
 * is_close equals "1", forwarding the name, market and time, is_open under the key "open_av", and
 * a "game" key naming the bet family. Most game cases otherwise show the market-closed dialog.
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

/**
 * The activity is its own click listener, so all fifteen clickable views (back plus fourteen game
 * tiles) share one dispatch in onClick, keyed by view id.
 */
public class StarlineGamesActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Header text, set once in onCreate from the game name and market.
    */
   private TextView title;
   private ImageView back;
   /**
    * One tile per bet screen; each is looked up in initViews and registered in bindViews, so
    * adding a tile means touching both methods and adding a case to onClick.
    */
   private ImageView ivSingleDigit;
   private ImageView ivSingleDigitBulk;
   private ImageView ivSinglePana;
   private ImageView ivSinglePanaBulk;
   private ImageView ivDoublePana;
   private ImageView ivDoublePanaBulk;
   private ImageView ivTriplePana;
   private ImageView ivPenalGroup;
   private ImageView ivSPDPTP;
   private ImageView ivChoicPanaSPDP;
   private ImageView ivSpMotor;
   private ImageView ivDpMotor;
   private ImageView ivOddEven;
   private ImageView ivTwoDigitPanel;
   /**
    * market, time and sStarlineGameName are only read from the Intent and passed on unchanged to
    * whichever game screen is opened.
    */
   String market = "";
   String time;
   String sStarlineGameName;
   /**
    * The "0" defaults are overwritten in onCreate by the Intent extras. is_open is only forwarded
    * to the game screen, while is_close decides whether each game launches.
    */
   String is_open = "0";
   String is_close = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because findViewById searches the current
        // content view; in the opposite order every lookup would come back empty.
        super.setContentView(R.layout.activity_starline_games_new);
        initViews();
        populateObjectsAndViews();
        // bindViews dereferences the fields set by initViews, so it has to run after it.
        bindViews();
        // Clicks are delivered on the main thread only after onCreate returns, so these fields are
        // already filled by the time any onClick reads them.
        sStarlineGameName = getIntent().getStringExtra( "StarlineGameName" );
        market = getIntent().getStringExtra( "market" );
        time = getIntent().getStringExtra( "time" );
        is_open = getIntent().getStringExtra( "is_open" );
        is_close = getIntent().getStringExtra( "is_close" );
        // The name and market are joined with one space and upper-cased. For example, a game name
        // of "Morning" with market "Starline" shows as "MORNING STARLINE".
        title.setText( ( sStarlineGameName + " " + market ).toUpperCase() );
    }

    /**
     * Each id must exist in activity_starline_games_new, because bindViews calls
     * setOnClickListener on every field set here.
     */
    private void initViews() {
        ivSingleDigit = findViewById( R.id.ivSingleDigit );
        ivSingleDigitBulk = findViewById( R.id.ivSingleDigitBulk );
        ivSinglePana = findViewById( R.id.ivSinglePana );
        ivSinglePanaBulk = findViewById( R.id.ivSinglePanaBulk );
        ivDoublePana = findViewById( R.id.ivDoublePana );
        ivDoublePanaBulk = findViewById( R.id.ivDoublePanaBulk );
        ivTriplePana = findViewById( R.id.ivTriplePana );
        ivPenalGroup = findViewById( R.id.ivPenalGroup );
        ivSPDPTP = findViewById( R.id.ivSPDPTP );
        ivChoicPanaSPDP = findViewById( R.id.ivChoicPanaSPDP );
        ivSpMotor = findViewById( R.id.ivSpMotor );
        ivDpMotor = findViewById( R.id.ivDpMotor );
        ivOddEven = findViewById( R.id.ivOddEven );
        ivTwoDigitPanel = findViewById( R.id.ivTwoDigitPanel );
        
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
    }

    private void populateObjectsAndViews() {
    }

    /**
     * Registering this activity as the listener sends every tap to onClick, where the view id
     * selects the action.
     */
    private void bindViews() {
        back.setOnClickListener(this);
        ivSingleDigit.setOnClickListener( this );
        ivSingleDigitBulk.setOnClickListener( this );
        ivSinglePana.setOnClickListener( this );
        ivSinglePanaBulk.setOnClickListener( this );
        ivDoublePana.setOnClickListener( this );
        ivDoublePanaBulk.setOnClickListener( this );
        ivTriplePana.setOnClickListener( this );
        ivPenalGroup.setOnClickListener( this );
        ivSPDPTP.setOnClickListener( this );
        ivChoicPanaSPDP.setOnClickListener( this );
        ivSpMotor.setOnClickListener( this );
        ivDpMotor.setOnClickListener( this );
        ivOddEven.setOnClickListener( this );
        ivTwoDigitPanel.setOnClickListener( this );
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // finish() returns to the screen that launched this menu, normally the Starline home
            // list.
            case R.id.back:
                finish();
                break;
            case R.id.ivSingleDigit:
                // equals is called on is_close, the value from the Intent. Only the exact string
                // "1" starts the game screen; any other value falls to the dialog.
                if (is_close.equals( "1" )) {
                    // The extras copy the values read in onCreate. "game" names the bet family,
                    // and "open_av" carries is_open under a different key than the one this
                    // activity received it under.
                    startActivity( new Intent( this, SingleDigitActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "single" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            // Differs from the case above only in the target activity; the extras are identical.
            case R.id.ivSingleDigitBulk:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, SingleDigitBulkActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "single" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivSinglePana:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, SinglePanaActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "singlepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivSinglePanaBulk:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, SinglePanaBulkActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "singlepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open ) );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivDoublePana:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, DoublePanaActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "doublepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivDoublePanaBulk:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, DoublePanaBulkActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "doublepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivTriplePana:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, TriplePanaActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "triplepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            // This screen is sent an empty "game" value, as is the two-digit panel screen, instead
            // of a bet family name.
            case R.id.ivPenalGroup:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, PenalGroupActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName)
                            .putExtra( "market", market )
                            .putExtra( "time", time )
                            .putExtra( "game", "" )
                            .putExtra( "open_av", is_open )
                    );
                }
                break;
            case R.id.ivSPDPTP:
                if (is_close.equals( "1" )) {
                    // Although this screen groups several pana kinds, it is sent "singlepatti" as
                    // its game family.
                    startActivity( new Intent( this, SPDPTPActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "singlepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            // The "1" check matches the other cases, but this branch has no else.
            case R.id.ivChoicPanaSPDP:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, ChoicePanaSPDPActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "singlepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                }
                break;
            case R.id.ivSpMotor:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, SPMotorActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "singlepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivDpMotor:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, DPMotorActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "doublepatti" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            case R.id.ivOddEven:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, OddEvenActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "single" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                } else {
                    showMarketCloseDialog();
                }
                break;
            // Like the penal group case, this one passes an empty "game" string and has no else
            // branch.
            case R.id.ivTwoDigitPanel:
                if (is_close.equals( "1" )) {
                    startActivity( new Intent( this, TwoDigitPanelActivity.class )
                            .putExtra( "StarlineGameName", sStarlineGameName )
                            .putExtra( "market", market )
                            .putExtra( "game", "" )
                            .putExtra( "time", time )
                            .putExtra( "open_av", is_open )
                    );
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call. The negative button has a null listener, so tapping it
     * simply dismisses the dialog, and its label is the platform's standard "no" string.
     */
    private void showMarketCloseDialog() {
        new AlertDialog.Builder( this )
                .setTitle( "Market Close" )
                .setMessage( "This game is already closed for this market" )
                .setNegativeButton( android.R.string.no, null ).show();
    }
}
