/*
 * Lists the user's bid history fetched by POST, with an optional date filter chosen in a date
 * picker that re-runs the same request. onCreate wires views, builds the URL from the games
 * endpoint string and calls apicall. onDateSet stores the chosen date in dateOpen and calls
 * apicall again; getParams adds that date to the body only once one is set. Each response replaces
 * the adapter, switches between the list and an empty-state layout, and resets the counter.
 * Previous and Next move that counter in steps of three, with a delayed smooth scroll.
 */
package com.dorvidor.ratan.matka;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarlineBidHistory extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private ImageView ivBack;
    private RecyclerView recyclerview;
    private LinearLayout liLayFilter,liLayNoListAvailableLayout;
    private Button btnPrevious, btnCount, btnNext;
    ViewDialog progressDialog;
    /**
     * An empty dateOpen means no date filter. Only onDateSet sets it, and nothing clears it.
     */
    String url, dateOpen = "";
    /**
     * Both stay 0 until a response with at least one bid arrives; the position is a 1-based
     * display counter also used as the scroll target.
     */
    private int iRvTotalItemCount,iRvCurrentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_starline_bid_history);
        initView();
        bindViews();

        url = Constants.prefix + getString(R.string.games);
        apicall();

    }

    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        liLayFilter = findViewById(R.id.liLayFilter);
        liLayNoListAvailableLayout = findViewById(R.id.liLayNoListAvailableLayout);
        ivBack = findViewById(R.id.ivBack);
        btnPrevious = findViewById(R.id.btnPrevious); btnCount = findViewById(R.id.btnCount); btnNext = findViewById(R.id.btnNext);
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnCount.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Tapping the filter row opens the date picker.
        liLayFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnNext:
                // Next advances by three only while the total exceeds the new position. With 5
                // bids the counter goes 1 → 4; then 5 > 7 fails and it stays.
                if (iRvTotalItemCount>iRvCurrentPosition+3) {
                    iRvCurrentPosition=iRvCurrentPosition+3;
                    justScroll(iRvCurrentPosition);
                    btnCount.setText(iRvCurrentPosition+"/"+iRvTotalItemCount);
                }
                break;
            case R.id.btnPrevious:
                // Previous stops once stepping back would reach zero or below: 4 goes to 1, and 1
                // stays at 1.
                if (iRvCurrentPosition-3>0) {
                    iRvCurrentPosition=iRvCurrentPosition-3;
                    justScroll(iRvCurrentPosition);
                    btnCount.setText(iRvCurrentPosition+"/"+iRvTotalItemCount);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.liLayFilter:
                Calendar mCalendar = Calendar.getInstance();
                DatePickerDialog mDialog = new DatePickerDialog(this, this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                // The picker opens on today and its maximum is now, so future dates cannot be
                // chosen.
                mDialog.getDatePicker().setMaxDate(mCalendar.getTimeInMillis());
                mDialog.show();
                break;
        }
    }
    /**
     * The scroll is posted 500 ms later on the list's message queue; the counter text has already
     * changed by then.
     */
    public void justScroll(int position) {
        recyclerview.postDelayed(new Runnable() {
            public void run() {
                recyclerview.smoothScrollToPosition(position);
            }
        }, 500);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, like Calendar.MONTH, so it passes straight through.
        // The time of day stays at the current time, but only the date part is formatted.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // FULL style uses the device's default locale, so the server receives a long, localized
        // date text rather than a numeric date.
        dateOpen = DateFormat.getDateInstance(DateFormat.FULL).format(mCalendar.getTime());
        apicall();
    }

    /**
     * Each call, the first one or a refresh after picking a date, shows a new progress dialog and
     * uses its own Volley queue, which is stopped once the request answers.
     */
    private void apicall() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.e("Response : ", response);
                progressDialog.hideDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    ArrayList<BidHistoryResponseData> liBids = new ArrayList<>();
                    ArrayList<String> rDate, rBazar, rAmount, rNumber;
                    rDate = new ArrayList<>();
                    rBazar = new ArrayList<>();
                    rNumber = new ArrayList<>();
                    rAmount = new ArrayList<>();
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    Gson gsonObj = new Gson();
                    for (int i = 0; jsonArray.length() > i; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Gson fills the model from each object. The getString calls below require
                        // the keys date, amount, bazar and number; if any is missing a
                        // JSONException is thrown and the whole response falls to the empty state.
                        BidHistoryResponseData history = gsonObj.fromJson(String.valueOf(jsonObject), BidHistoryResponseData.class);
                        liBids.add(history);
                        rDate.add(jsonObject.getString("date"));
                        rAmount.add(jsonObject.getString("amount"));
                        // Underscores in the bazar name become spaces.
                        rBazar.add(jsonObject.getString("bazar").replace("_", " "));
                        rNumber.add(jsonObject.getString("number"));
                    }
                    // A new adapter is set on each response, so a date-filtered fetch fully
                    // replaces the previous list.
                    BidHistoryListAdapter adapter = new BidHistoryListAdapter(StarlineBidHistory.this, liBids);
                    recyclerview.setLayoutManager(new GridLayoutManager(StarlineBidHistory.this, 1));
                    recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();//key step to update recycler view.
                    // Exactly one of the empty-state layout and the list is visible.
                    liLayNoListAvailableLayout.setVisibility(liBids.isEmpty() ? View.VISIBLE : View.GONE); recyclerview.setVisibility(liBids.isEmpty() ? View.GONE : View.VISIBLE);
                    // The counter resets to 1 only when bids came back.
                    if (!liBids.isEmpty()) {
                        iRvCurrentPosition = 1;
                    }
                    iRvTotalItemCount = liBids.size();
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
                Toast.makeText(StarlineBidHistory.this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                liLayNoListAvailableLayout.setVisibility(View.VISIBLE); recyclerview.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile",null));
                // The date is sent only after one has been picked; before that the request carries
                // just the mobile number.
                if (!dateOpen.equals("")) {
                    params.put("date", dateOpen);
                }
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };
        // The first timeout is 10 seconds, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }

}
