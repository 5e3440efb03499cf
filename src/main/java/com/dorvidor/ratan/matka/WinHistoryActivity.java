/*
 * Loads the user's bids from the server with one Volley POST that carries the stored mobile
 * number, keeps only bids whose status is "1", and lists them in a single-column RecyclerView.
 * When no bid passes the filter, or the request or parsing fails, it shows a "no list" layout
 * instead. onCreate finds the views, wires the clicks, builds the endpoint URL and then starts the
 * request. The response callback fills liWinHistory and sets the position and total counters,
 * which the Previous and Next buttons then step through in jumps of three, updating the
 * "position/total" label and scheduling a smooth scroll.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvidor.ratan.matka.models.BidHistoryResponseData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerview;
    private LinearLayout liLayNoListAvailableLayout;
    private ImageView ivBack;
    private Button btnPrevious;
    private Button btnCount;
    private Button btnNext;
    /**
     * Position shown in the count label. It becomes 1 once a non-empty list loads, otherwise stays
     * 0, and the paging buttons move it by three.
     */
    private int iRvCurrentPosition;
    /**
     * Size of liWinHistory after filtering; it bounds how far Next can go.
     */
    private int iRvTotalItemCount;

    String url;
    ViewDialog progressDialog;

    ArrayList<BidHistoryResponseData> liWinHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_win_history);
        // Views must be looked up before bindViews attaches listeners to them, and both steps must
        // finish before apicall, whose callbacks write to these fields.
        initView();
        bindViews();
        // url must be set before apicall, since the request is built from it.
        url = Constants.prefix + getString(R.string.games);
        apicall();
    }

    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        liLayNoListAvailableLayout = findViewById(R.id.liLayNoListAvailableLayout);
        ivBack = findViewById(R.id.ivBack);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnCount = findViewById(R.id.btnCount);
        btnNext = findViewById(R.id.btnNext);
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnCount.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // btnCount gets this listener but has no case here, so taps on it do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnPrevious:
                // Steps back only while the new position stays above zero. From 4 it goes to 1,
                // but from 3 it stays put, since 0 is not greater than 0.
                if (iRvCurrentPosition - 3 > 0) {
                    iRvCurrentPosition = iRvCurrentPosition - 3;
                    justScroll(iRvCurrentPosition);
                    btnCount.setText(iRvCurrentPosition + "/" + iRvTotalItemCount);
                }
                break;
            case R.id.btnNext:
                // Steps forward only while position plus three is below the total. With 7 items, 1
                // goes to 4, but 4 to 7 is refused, since 7 is not greater than 7.
                if (iRvTotalItemCount > iRvCurrentPosition + 3) {
                    iRvCurrentPosition = iRvCurrentPosition + 3;
                    justScroll(iRvCurrentPosition);
                    btnCount.setText(iRvCurrentPosition + "/" + iRvTotalItemCount);
                }
                break;
        }
    }

    /**
     * The scroll is posted on the RecyclerView with a 500 ms delay, so the label changes at once
     * and the list follows. The position goes straight to smoothScrollToPosition, which reads it
     * as a zero-based adapter index.
     */
    public void justScroll(final int position) {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerview.smoothScrollToPosition(position);
            }
        }, 500);
    }

    private void apicall() {
        // The dialog shown here is hidden again in whichever callback runs.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        // Each call builds its own queue, and each callback stops that queue once the single
        // request has been answered.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e("Response : ", response);
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            ArrayList<BidHistoryResponseData> liBids = new ArrayList<>();
                            // A missing or non-array "data" key throws JSONException, which lands
                            // in the catch below and shows the empty layout.
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            Gson gsonObj = new Gson();
                            for (int index = 0; jsonArray.length() > index; index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                // Each element is turned back into JSON text, and Gson maps its
                                // keys onto BidHistoryResponseData fields by name.
                                BidHistoryResponseData bidHistoryData = gsonObj.fromJson(String.valueOf(jsonObject), BidHistoryResponseData.class);
                                liBids.add(bidHistoryData);
                            }

                            // Keep only winning bids (status "1")
                            liWinHistory = new ArrayList<>();
                            for (int i = 0; i < liBids.size(); i++) {
                                // Only the exact string "1" passes; any other value, such as "0"
                                // or " 1", is dropped.
                                if (liBids.get(i).status.equals("1")) {
                                    liWinHistory.add(liBids.get(i));
                                }
                            }

                            BidHistoryListAdapter rc = new BidHistoryListAdapter(WinHistoryActivity.this, liWinHistory);
                            // A span count of 1 makes the grid a single-column list.
                            recyclerview.setLayoutManager(new GridLayoutManager(WinHistoryActivity.this, 1));
                            recyclerview.setAdapter(rc);
                            rc.notifyDataSetChanged();
                            // The "no list" layout shows when no bid passed the status filter.
                            liLayNoListAvailableLayout.setVisibility(liWinHistory.isEmpty() ? View.VISIBLE : View.GONE);
                            recyclerview.setVisibility(liWinHistory.isEmpty() ? View.GONE : View.VISIBLE);

                            // With no wins the position stays at its default 0, so the label reads
                            // 0/0.
                            if (!liWinHistory.isEmpty()) {
                                iRvCurrentPosition = 1;
                            }
                            // The total is the filtered count, not the raw count, so paging covers
                            // only winning bids.
                            iRvTotalItemCount = liWinHistory.size();
                            btnCount.setText(iRvCurrentPosition + "/" + iRvTotalItemCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hideDialog();
                            liLayNoListAvailableLayout.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                error.printStackTrace();
                progressDialog.hideDialog();
                // Every Volley failure ends here with the same connection message, whether it is a
                // timeout, no network or an HTTP error status.
                Toast toast = Toast.makeText(WinHistoryActivity.this, "Check your internet connection", Toast.LENGTH_SHORT);
                toast.show();
                liLayNoListAvailableLayout.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences sharedPref = getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
                String mobile = sharedPref.getString("mobile", null);
                params.put("mobile", mobile);
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };
        // A timeout of 10 s is passed to Volley's retry policy in place of its default initial
        // timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request starts it on the queue's worker threads, and Volley delivers both
        // listeners back on the main thread, which is why they can update views directly.
        requestQueue.add(postRequest);
    }
}
