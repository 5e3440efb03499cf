/*
 * Shows the wallet transaction history for the mobile number stored in preferences, as a
 * one-column list under a fixed horizontal header row. The list is fetched by a single POST when
 * the screen opens. onCreate wires views and listeners first, then builds the endpoint URL and
 * calls apicall. Its Volley callbacks fill the list, switch between the list and an empty-state
 * layout, and seed a position counter. Previous and Next move that counter in steps of three and
 * scroll the list to it. The hardware back key, toolbar up and back icon all select the bottom
 * navigation's home item, so leaving goes through the same listener as a tap.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvidor.ratan.matka.adapters.HorizontalAdapter;
import com.dorvidor.ratan.matka.adapters.PassbookListAdapter;
import com.dorvidor.ratan.matka.models.TransactionsResponseData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassbookActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private BottomNavigationView bottomNavigationView;
    private RecyclerView recyclerview;
    private LinearLayout liLayNoListAvailableLayout;
    /**
     * btnCount shows the counter as "position/total".
     */
    private Button btnPrevious, btnCount, btnNext;
    ViewDialog progressDialog;
    /**
     * Both stay 0 until a response with at least one entry arrives. The position is a 1-based
     * display counter that is also passed straight to the scroll call.
     */
    private int iRvTotalItemCount,iRvCurrentPosition;
    private ArrayList<TransactionsResponseData> liTransactions;

    /**
     * sFragmentFrom is read from the launching intent and decides whether the bottom navigation is
     * shown.
     */
    private String url, sFragmentFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_passbook);
        initView();
        bindViews();

        url = Constants.prefix + getString(R.string.transaction);
        apicall();

    }

    private void initView() {
        // The extra may be absent; a null value is handled below by hiding the bar.
        sFragmentFrom = getIntent().getStringExtra("FragmentFrom");
        RecyclerView recyclerViewTop = findViewById(R.id.recyclerViewTop);
        recyclerview = findViewById(R.id.recyclerview);
        liLayNoListAvailableLayout = findViewById(R.id.liLayNoListAvailableLayout);
        ivBack = findViewById(R.id.ivBack);
        btnPrevious = findViewById(R.id.btnPrevious); btnCount = findViewById(R.id.btnCount); btnNext = findViewById(R.id.btnNext);

        bottomNavigationView = findViewById(R.id.bottomNavigation);
        // This runs before bindViews attaches the listener, so marking the passbook tab here does
        // not trigger any navigation.
        bottomNavigationView.setSelectedItemId(R.id.mPassbook);

        // Only the exact value "BottomNavigation" shows the bar; any other value, or none, hides
        // it.
        if (sFragmentFrom != null) {
            if (sFragmentFrom.equals("BottomNavigation")) {
                bottomNavigationView.setVisibility(View.VISIBLE);
            } else {
                bottomNavigationView.setVisibility(View.GONE);
            }
        } else {
            bottomNavigationView.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTop.setLayoutManager(layoutManager);

        // These are fixed column captions for the horizontal header strip; they are static and do
        // not depend on the response.
        List<String> data = new ArrayList<>();


        //header row
        data.add("Transaction Date");
        data.add("Particulars");
        data.add("previous amount");
        data.add("transaction amount");
        data.add("current amount");


        // Create and set adapter for RecyclerView
        HorizontalAdapter adapter = new HorizontalAdapter(data);
        recyclerViewTop.setAdapter(adapter);
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnCount.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Each other tab starts its activity and finishes this one, so the passbook is not left
        // behind it. Returning true marks the item as selected. The passbook tab needs no action
        // because it is already showing, and unknown ids return false.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            Intent inHome, inMyBids, inS, inFunds;
            switch (item.getItemId()) {
                case R.id.mHome:
                    inHome = new Intent(getApplicationContext(), MainActivity.class);
                    inHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inHome);
                    finish();
                    return true;
                case R.id.mMyBids:
                    inMyBids = new Intent(getApplicationContext(), MyBidsActivity.class);
                    inMyBids.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inMyBids.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inMyBids);
                    finish();
                    return true;
                case R.id.mPassbook:
                    return true;
                case R.id.mSupport:
                    inS = new Intent(getApplicationContext(), SupportActivity.class);
                    inS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inS);
                    finish();
                    return true;
                case R.id.mFunds:
                    inFunds = new Intent(getApplicationContext(), FundsActivity.class);
                    inFunds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inFunds.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inFunds);
                    finish();
                    return true;

            }
            return false;
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnNext:
                // Next advances by three only while the total exceeds the new position. With 10
                // items the counter goes 1 → 4 → 7; then 10 > 10 fails and it stays at 7.
                if (iRvTotalItemCount>iRvCurrentPosition+3) {
                    iRvCurrentPosition=iRvCurrentPosition+3;
                    justScroll(iRvCurrentPosition);
                    btnCount.setText(iRvCurrentPosition+"/"+iRvTotalItemCount);
                }
                break;
            case R.id.btnPrevious:
                // Previous only steps back while the result stays above zero. From 7 it goes to 4
                // and then 1; from 1 the result would be -2, so it stops.
                if (iRvCurrentPosition-3>0) {
                    iRvCurrentPosition=iRvCurrentPosition-3;
                    justScroll(iRvCurrentPosition);
                    btnCount.setText(iRvCurrentPosition+"/"+iRvTotalItemCount);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
    /**
     * Posts the scroll to the list's message queue 500 ms later, so the counter text changes at
     * once and the smooth scroll starts after the delay.
     */
    public void justScroll(int position) {
        recyclerview.postDelayed(new Runnable() {
            public void run() {
                recyclerview.smoothScrollToPosition(position);
            }
        }, 500);
    }
    /**
     * Shows a progress dialog, creates a fresh Volley queue for this one request and posts the
     * mobile number. Both callbacks stop that queue and hide the dialog before handling the
     * result.
     */
    private void apicall() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue exists only for this request, so stopping it once answered ends its
                // dispatcher threads.
                requestQueue.stop();
                Log.e("Response : ", response);
                progressDialog.hideDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // A new list is built for each response, replacing any earlier one.
                    liTransactions = new ArrayList<>();
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    Gson gsonObj = new Gson();
                    for (int i = 0; jsonArray.length() > i; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TransactionsResponseData history = gsonObj.fromJson(String.valueOf(jsonObject), TransactionsResponseData.class);
                        // Entries whose remark is "Bet placed" are dropped, so the list and the
                        // total count only the other transactions. Putting the constant first
                        // keeps a null remark from throwing.
                        if (!"Bet placed".equals(history.remark)) {
                            liTransactions.add(history);
                        }
                    }
                    // A new adapter is set on each response; a one-column grid lays the rows out
                    // like a vertical list.
                    PassbookListAdapter adapter = new PassbookListAdapter(PassbookActivity.this, liTransactions);
                    recyclerview.setLayoutManager(new GridLayoutManager(PassbookActivity.this, 1));
                    recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();//key step to update recycler view.
                    // Exactly one of the empty-state layout and the list is visible, depending on
                    // whether any entries survived the filter.
                    liLayNoListAvailableLayout.setVisibility(liTransactions.isEmpty() ? View.VISIBLE : View.GONE); recyclerview.setVisibility(liTransactions.isEmpty() ? View.GONE : View.VISIBLE);
                    // The counter is set to 1 only when there is data; an empty first load
                    // therefore reads "0/0".
                    if (!liTransactions.isEmpty()) {
                        iRvCurrentPosition = 1;
                    }
                    iRvTotalItemCount = liTransactions.size();
                    btnCount.setText(iRvCurrentPosition+"/"+iRvTotalItemCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hideDialog();
                    liLayNoListAvailableLayout.setVisibility(View.VISIBLE); recyclerview.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure, timeout or HTTP error shows a toast and the empty state.
                requestQueue.stop();
                error.printStackTrace();
                progressDialog.hideDialog();
                Toast.makeText(PassbookActivity.this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                liLayNoListAvailableLayout.setVisibility(View.VISIBLE); recyclerview.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The mobile number comes from the Constants.prefs preferences file, with null if
                // it was never stored.
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile",null));
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };
        // The first timeout is 10 seconds, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }

    @Override
    public void onBackPressed() {
        // Selecting the home item behaves like tapping it, so the navigation listener starts
        // MainActivity and finishes this screen.
        bottomNavigationView.setSelectedItemId(R.id.mHome);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the system's default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up takes the same route home as back.
        onBackPressed();
        return true;
    }
}
