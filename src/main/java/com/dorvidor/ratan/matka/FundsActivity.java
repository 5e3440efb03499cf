/*
 * Shows the stored wallet amount and the user's withdraw requests, and reloads both each time the
 * screen resumes. onResume reads the wallet through Utility and calls apicall. apicall posts the
 * stored mobile and session to the withdraw-requests endpoint, parses the "data" array into
 * TransactionsResponseData with Gson and hands the list to a new FundsWithdrawHistoryListAdapter.
 * The withdraw button opens WithdrawFundActivity on top of this screen, while the bottom bar swaps
 * this screen for another main screen. initViews must run before bindViews, which attaches
 * listeners to the views it found.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvidor.ratan.matka.adapters.FundsWithdrawHistoryListAdapter;
import com.dorvidor.ratan.matka.models.TransactionsResponseData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Funds screen: the wallet, the way to a withdraw request, and the user's withdraw requests from
 * the server; the bottom bar moves to the other main screens.
 */
public class FundsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvlatBalance;
    private Button btnWithdraw;
    private RecyclerView recyclerview;
    private LinearLayout liLayNoListAvailableLayout;
    private BottomNavigationView bottomNavigationView;
    /**
     * Made once in initViews and reused by every apicall. showDialog builds its Dialog only the
     * first time, so repeated loads show that same dialog again.
     */
    private ViewDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        initViews();
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A withdraw request changes both the wallet and the list, so both reload on return.
        tvlatBalance.setText(new Utility(this).getSharedValue("wallet", "0.00"));
        apicall();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvlatBalance = findViewById(R.id.tvlatBalance);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        recyclerview = findViewById(R.id.recyclerview);
        liLayNoListAvailableLayout = findViewById(R.id.liLayNoListAvailableLayout);
        bottomNavigationView = findViewById(R.id.bottomNavigation);
        // Selected before bindViews attaches the listener, so marking the Funds tab triggers no
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.mFunds);
        progressDialog = new ViewDialog(this);
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.mHome:
                    openTab(new Intent(getApplicationContext(), MainActivity.class));
                    return true;
                case R.id.mFunds:
                    // Already on Funds. Returning true keeps the tab selected without restarting
                    // the screen.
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
            // False for any other item leaves the selection unchanged.
            return false;
        });
    }

    /**
     * Finishing after the start replaces this screen, so moving between bottom-bar screens doesn't
     * build up a back stack of them.
     */
    private void openTab(Intent in) {
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();
    }

    private void apicall() {
        progressDialog.showDialog();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.prefix + getString(R.string.withdraw_requests),
                response -> {
                    requestQueue.stop();
                    progressDialog.hideDialog();
                    try {
                        // A reply without a "data" array throws JSONException here and leaves the
                        // list on screen as it was.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                        ArrayList<TransactionsResponseData> liRequests = new ArrayList<>();
                        Gson gsonObj = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            liRequests.add(gsonObj.fromJson(String.valueOf(jsonArray.getJSONObject(i)), TransactionsResponseData.class));
                        }
                        // The layout manager and adapter are replaced on every load, so each
                        // resume shows a fresh list rather than adding to the old one.
                        recyclerview.setLayoutManager(new GridLayoutManager(FundsActivity.this, 1));
                        recyclerview.setAdapter(new FundsWithdrawHistoryListAdapter(FundsActivity.this, liRequests));
                        // Exactly one of the placeholder and the list is visible. For example,
                        // zero requests shows the placeholder and hides the RecyclerView.
                        liLayNoListAvailableLayout.setVisibility(liRequests.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerview.setVisibility(liRequests.isEmpty() ? View.GONE : View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    requestQueue.stop();
                    error.printStackTrace();
                    progressDialog.hideDialog();
                    Toast.makeText(FundsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", new Utility(FundsActivity.this).getSharedValue("mobile", null));
                params.put("session", new Utility(FundsActivity.this).getSharedValue("session", null));
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };
        // The first timeout is 10000 ms, with Volley's default single retry and backoff multiplier
        // of 1. The retry therefore gets 10000 + 10000 × 1 = 20000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnWithdraw:
                startActivity(new Intent(this, WithdrawFundActivity.class));
                break;
        }
    }
}
