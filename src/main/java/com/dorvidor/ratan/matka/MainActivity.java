/*
 * Home screen that shows the wallet amount, refreshes it from the server once on creation, and
 * opens each game and info screen from its buttons. initViews first shows the wallet stored
 * through Utility, bindViews wires the ten buttons and the bottom bar, and callAPI posts the
 * stored mobile and session to the home endpoint, then stores and shows the returned "wallet". The
 * same reply sets sMarket, which the red bracket button needs; until a reply with a non-empty
 * "result" arrives, that button only shows "Market Close". Bottom-bar moves finish this screen,
 * while button moves leave it beneath the new one.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvidor.ratan.matka.activities.JackpotHomeActivity;
import com.dorvidor.ratan.matka.activities.RedBracketActivity;
import com.dorvidor.ratan.matka.activities.StarlineHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Home screen: loads the wallet with the "home" call into pref "wallet", shows it, and opens every
 * game and info screen; the bottom bar moves to the other main screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvlatBalance;
    private Button btnStarline, btnJackpot, btnRedBracket, btnGameRates, btnNoticeBoard, btnNotifications, btnSettings, btnVideos, btnYourIdea, btnWithdraw;
    private BottomNavigationView bottomNavigationView;
    /**
     * Null until callAPI's reply lists at least one market. Only the red bracket button reads it.
     */
    private String sMarket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        bindViews();
        callAPI();
    }

    private void initViews() {
        tvlatBalance = findViewById(R.id.tvlatBalance);
        btnStarline = findViewById(R.id.btnStarline);
        btnJackpot = findViewById(R.id.btnJackpot);
        btnRedBracket = findViewById(R.id.btnRedBracket);
        btnGameRates = findViewById(R.id.btnGameRates);
        btnNoticeBoard = findViewById(R.id.btnNoticeBoard);
        btnNotifications = findViewById(R.id.btnNotifications);
        btnSettings = findViewById(R.id.btnSettings);
        btnVideos = findViewById(R.id.btnVideos);
        btnYourIdea = findViewById(R.id.btnYourIdea);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        bottomNavigationView = findViewById(R.id.bottomNavigation);
        // Set before bindViews attaches the listener, so selecting Home here triggers no
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.mHome);
        // Shows the last stored amount, or "0.00" when none is stored, so the balance isn't blank
        // while callAPI runs.
        tvlatBalance.setText(new Utility(this).getSharedValue("wallet", "0.00"));
    }

    private void bindViews() {
        // Every button routes to onClick, which picks the target by view id.
        for (View v : new View[]{btnStarline, btnJackpot, btnRedBracket, btnGameRates, btnNoticeBoard, btnNotifications, btnSettings, btnVideos, btnYourIdea, btnWithdraw}) {
            v.setOnClickListener(this);
        }
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.mHome:
                    // Already home. Returning true keeps the tab selected without reopening the
                    // screen.
                    return true;
                case R.id.mFunds:
                    openTab(new Intent(getApplicationContext(), FundsActivity.class));
                    return true;
                case R.id.mPassbook:
                    openTab(new Intent(getApplicationContext(), PassbookActivity.class).putExtra("FragmentFrom", "BottomNavigation"));
                    return true;
                case R.id.mMyBids:
                    openTab(new Intent(getApplicationContext(), MyBidsActivity.class));
                    return true;
                case R.id.mSupport:
                    openTab(new Intent(getApplicationContext(), SupportActivity.class));
                    return true;
            }
            return false;
        });
    }

    /**
     * Finishing replaces home with the chosen main screen, so bottom-bar moves don't stack
     * screens.
     */
    private void openTab(Intent in) {
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();
    }

    private void callAPI() {
        // A new queue per call, stopped by either callback after its one request, so its threads
        // end with it.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.prefix + getString(R.string.home),
                response -> {
                    requestQueue.stop();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Stored before display so screens that read "wallet" through Utility,
                        // such as FundsActivity, get the new amount.
                        new Utility(MainActivity.this).setSharedValue("wallet", jsonObject.getString("wallet"));
                        tvlatBalance.setText(jsonObject.getString("wallet"));
                        // Red bracket bets go to the first market that the server lists.
                        if (jsonObject.getJSONArray("result").length() > 0) {
                            sMarket = jsonObject.getJSONArray("result").getJSONObject(0).getString("name");
                        }
                    } catch (JSONException e) {
                        // A missing "wallet" throws before anything is stored. A missing "result"
                        // throws after the wallet is already stored and shown, leaving sMarket
                        // unchanged.
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    requestQueue.stop();
                    error.printStackTrace();
                    Toast.makeText(MainActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app", "kalyanpro");
                params.put("mobile", new Utility(MainActivity.this).getSharedValue("mobile", null));
                params.put("session", new Utility(MainActivity.this).getSharedValue("session", null));
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };
        // The first timeout is 10000 ms; with Volley's default one retry and multiplier of 1, the
        // retry gets 20000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStarline:
                startActivity(new Intent(this, StarlineHomeActivity.class));
                break;
            case R.id.btnJackpot:
                startActivity(new Intent(this, JackpotHomeActivity.class));
                break;
            case R.id.btnRedBracket:
                // sMarket stays null while the home call is pending, has failed, or returned no
                // markets. All of those cases stop here.
                if (sMarket == null) {
                    Toast.makeText(this, "Market Close", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Opens red bracket as a "jodi" bet on the first listed market, with "open_av"
                // passed as "1".
                startActivity(new Intent(this, RedBracketActivity.class).putExtra("game", "jodi").putExtra("market", sMarket).putExtra("open_av", "1"));
                break;
            case R.id.btnGameRates:
                startActivity(new Intent(this, GameRatesActivity.class));
                break;
            case R.id.btnNoticeBoard:
                startActivity(new Intent(this, NoticeBoardRulesActivity.class));
                break;
            case R.id.btnNotifications:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case R.id.btnSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.btnVideos:
                startActivity(new Intent(this, VideosActivity.class));
                break;
            case R.id.btnYourIdea:
                startActivity(new Intent(this, YourIdeaActivity.class));
                break;
            case R.id.btnWithdraw:
                startActivity(new Intent(this, WithdrawFundActivity.class));
                break;
        }
    }
}
