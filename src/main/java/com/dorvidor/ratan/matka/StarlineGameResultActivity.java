/*
 * Shows the Starline results for one day in a one-column list. On creation the screen fills in the
 * stored wallet text and today's date, then posts a request; Gson turns the JSON reply into a list
 * that feeds a new adapter. Tapping the date opens a picker that stops at today. A chosen date
 * overwrites sSelectedDate, updates the label and repeats the request, so each request carries the
 * date in effect when it is sent. A reply that does not parse leaves the previous list on screen.
 */
package com.dorvidor.ratan.matka;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.dorvidor.ratan.matka.models.StarlineGameData;
import com.dorvidor.ratan.matka.models.StarlineGamesResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the date label and the back icon, and onClick tells
 * them apart by view id.
 */
public class StarlineGameResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvlatBalance, tvDate;
    private RecyclerView rvResults;

    /**
     * Holds the last parsed reply and is replaced on each successful request.
     */
    private StarlineGamesResponseModel starlineGamesResponseModel;
    /**
     * The same list object is handed to the adapter, so the rows shown are exactly those of the
     * last parsed reply.
     */
    private ArrayList<StarlineGameData> liStarlineGames;
    private StarlineGamesResultListAdapter adapter;

    private DatePickerDialog mDialog;
    private Calendar mCalendar;
    /**
     * Today's date, captured once in initViews. Calendar.MONTH is zero-based (January is 0), so
     * one is added before formatting. These fields never change after a pick, so the picker always
     * opens on today.
     */
    private int currentYear, currentMonth, currentDayOfMonth;


    /**
     * Replaced by a new dialog each time apicall runs; the callbacks hide whichever dialog the
     * field holds when they run.
     */
    private ViewDialog progressDialog;
    /**
     * Endpoint built once from Constants.prefix and the starline_timings string resource; only the
     * date parameter differs between requests.
     */
    private String apiUrl;
    /**
     * Date sent as the date parameter, in dd/MM/yyyy form; set in initViews and again after each
     * pick.
     */
    private String sSelectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_game_results);

        // Views must be looked up before bindViews attaches listeners and before apicall, whose
        // reply handler uses rvResults.
        initViews();
        bindViews();

        // Loads today's results straight away, since sSelectedDate already holds today.
        apicall();
    }

    private void initViews() {
        tvlatBalance = findViewById(R.id.tvlatBalance);
        tvDate = findViewById(R.id.tvDate);
        ivBack = findViewById(R.id.ivBack);
        rvResults = findViewById(R.id.rvResults);

        mCalendar = Calendar.getInstance();
        apiUrl = Constants.prefix + getString(R.string.starline_timings);

        currentYear = mCalendar.get(Calendar.YEAR);
        currentMonth = mCalendar.get(Calendar.MONTH);
        currentDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        sSelectedDate = setSelectedDate(currentDayOfMonth, (currentMonth + 1), currentYear);
        // Shows the stored wallet string exactly as saved, or 0.00 when the key is absent; unlike
        // the video screens, it is not reparsed or reformatted here.
        tvlatBalance.setText(new Utility(this).getSharedValue("wallet", "0.00"));
        tvDate.setText(sSelectedDate);
    }

    private void bindViews() {
        tvDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    // Formats the date as dd/MM/yyyy
    private String setSelectedDate(int day, int month, int year) {
        String sDay, sMonth;

        // Single digits get a leading zero so the day and month are always two characters: day 7
        // gives 07, while day 12 stays 12.
        if (day < 10)
            sDay = "0" + day;
        else
            sDay = String.valueOf(day);

        if (month < 10)
            sMonth = "0" + month;
        else
            sMonth = String.valueOf(month);

        // The year is appended as the int prints, with no padding; for example, day 7, month 3 and
        // year Y give 07/03/Y.
        return sDay + "/" + sMonth + "/" + year;
    }

    /**
     * Posts the market name, stored session and selected date to the timings endpoint.
     */
    private void apicall() {
        //showing progress dialog
        progressDialog = new ViewDialog(StarlineGameResultActivity.this);
        // The dialog stays up until a callback runs, and both the success and error paths hide it.
        progressDialog.showDialog();

        // A new queue is created for each call, and each callback stops that queue once its single
        // request has finished.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest postRequest = new StringRequest(Request.Method.POST, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping here is enough because nothing else is ever added to this
                        // queue.
                        requestQueue.stop();
                        // response
                        Log.e("Response : ", response);
                        progressDialog.hideDialog();

                        JSONObject jsonObject1;

                        try {
                            // The body is first parsed with org.json. Text that is not a JSON
                            // object throws JSONException, which skips the list update and leaves
                            // the earlier results showing.
                            jsonObject1 = new JSONObject(response);

                            Gson gson = new Gson();

                            // Gson maps the JSON onto the model; a body with no "data" field gives
                            // an empty list.
                            starlineGamesResponseModel = gson.fromJson(String.valueOf(jsonObject1), StarlineGamesResponseModel.class);
                            // Both log lines write out the parsed model; toJson shows which fields
                            // Gson actually filled.
                            Log.e("Response : ", String.valueOf(starlineGamesResponseModel.toString()));
                            Log.e("Response ToJson: ", gson.toJson(starlineGamesResponseModel));

                            liStarlineGames = starlineGamesResponseModel.data != null ? starlineGamesResponseModel.data : new ArrayList<>();

                            adapter = new StarlineGamesResultListAdapter(StarlineGameResultActivity.this, liStarlineGames);
                            // A one-column grid lays the rows out as a vertical list. The layout
                            // manager and adapter are both set anew on every parsed reply.
                            rvResults.setLayoutManager(new GridLayoutManager(StarlineGameResultActivity.this, 1));
                            rvResults.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hideDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        // error
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        // Every Volley failure, including a timeout or an HTTP error status, shows
                        // this same connectivity message.
                        Toast.makeText(StarlineGameResultActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these entries as the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("market", "Starline");
                // Session token read from the Constants.prefs file; if the key is absent the value
                // is null.
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                // Read when Volley builds the body, so it carries the date chosen most recently
                // before the send.
                params.put("date", sSelectedDate);
                return params;
            }
        };
        // An initial timeout of 10 s is passed to Volley's retry policy together with its default
        // retry count and backoff.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request starts it. apicall returns at once, and the reply reaches the
        // listeners above on the main thread.
        requestQueue.add(postRequest);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvDate:
                // A new dialog is built on each tap, always starting at the date captured in
                // initViews rather than at the last pick.
                mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar, hence the plus one; picking day
                        // 9 with monthOfYear 10 gives 09/11/ followed by the year.
                        sSelectedDate = setSelectedDate(dayOfMonth, (monthOfYear + 1), year);
                        tvDate.setText(sSelectedDate);
                        // Each pick sends a new request for that date; the list changes only if
                        // the reply parses.
                        apicall();
                    }
                }, currentYear, currentMonth, currentDayOfMonth);

                // Limit the selectable date to today
                mDialog.getDatePicker().setMaxDate(new Date().getTime());

                mDialog.show();
                break;
            default:
                break;
        }
    }

}
