/*
 * Lists results for one chosen date, starting with today. initViews builds the date string and
 * shows the cached wallet balance. callAPI then posts the app tag, the stored mobile and session
 * values and that date. It maps each element of the reply's "result" array to a
 * GamesResultResponseData for GamesResultListAdapter. Tapping the date opens a picker capped at
 * the current moment; a choice replaces sSelectedDate, updates the label and calls callAPI again.
 * No progress dialog is shown while a request runs.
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
import com.dorvidor.ratan.matka.models.GamesResultResponseData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameResultActivity extends AppCompatActivity implements View.OnClickListener {

    private String apiUrl;
    private ImageView ivBack;
    private TextView tvlatBalance, tvDate;
    private RecyclerView rvResults;
    private Calendar mCalendar;
    /**
     * Shared by the label, the picker callback and getParams. It holds dd/mm/yyyy text, not a
     * Date.
     */
    private String sSelectedDate;
    /**
     * These are captured once in initViews, so the picker reopens at today's date rather than at
     * the last choice.
     */
    private int currentYear, currentMonth, currentDayOfMonth;
    private DatePickerDialog mDialog;
    private GamesResultListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_results);

        initViews();
        bindViews();
        callAPI();
    }

    private void initViews() {
        tvlatBalance = findViewById(R.id.tvlatBalance);
        tvDate = findViewById(R.id.tvDate);
        ivBack = findViewById(R.id.ivBack);
        rvResults = findViewById(R.id.rvResults);

        mCalendar = Calendar.getInstance();
        apiUrl = Constants.prefix + getString(R.string.home);

        currentYear = mCalendar.get(Calendar.YEAR);
        currentMonth = mCalendar.get(Calendar.MONTH);
        currentDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, hence the +1 before formatting.
        sSelectedDate = setSelectedDate(currentDayOfMonth, currentMonth + 1, currentYear);

        // The stored string is shown as is, with "0.00" when no wallet value has been saved.
        tvlatBalance.setText(new Utility(this).getSharedValue("wallet","0.00"));
        tvDate.setText(sSelectedDate);
    }

    private void bindViews() {
        tvDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Pads day and month to two digits, so day 7 becomes "07" and month 12 stays "12". The two are
     * joined with slashes in front of the year.
     */
    private String setSelectedDate(int day, int month, int year) {
        /* dd/mm/yyyy*/
        String selectedDay, selectedMonth;
        if (day < 10) {
            selectedDay = "0" + day;
        } else {
            selectedDay = String.valueOf(day);
        }

        if (month < 10) {
            selectedMonth = "0" + month;
        } else {
            selectedMonth = String.valueOf(month);
        }

        return selectedDay + "/" + selectedMonth + "/" + year;
    }

    private void callAPI() {
        // Each call gets its own queue, which is stopped in whichever callback fires.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e("response", response);
                        try {
                            JSONObject jsonObject1
                                    = new JSONObject(response);
                            ArrayList<GamesResultResponseData> liGameResults = new ArrayList<>();
                            GamesResultResponseData gameResultData;
                            Gson gsonObj = new Gson();

                            // getJSONArray throws when "result" is missing or not an array. That
                            // ends in the toast below, and the list shown before is left as it
                            // was.
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each element is turned back into text and mapped by Gson onto
                                // the model's field names. An empty array gives an empty list and
                                // an empty screen.
                                gameResultData = gsonObj.fromJson(String.valueOf(jsonObject), GamesResultResponseData.class);
                                liGameResults.add(gameResultData);
                            }

                            // A new adapter and layout manager are set on every response,
                            // replacing the rows shown for the previous date.
                            adapter = new GamesResultListAdapter(GameResultActivity.this, liGameResults);
                            rvResults.setLayoutManager(new GridLayoutManager(GameResultActivity.this, 1));
                            rvResults.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GameResultActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        Toast.makeText(GameResultActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app", "kalyanpro");
                params.put("mobile", new Utility(GameResultActivity.this).getSharedValue("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                params.put("date", sSelectedDate);
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };

        // Each attempt waits up to ten seconds before Volley's default retry count and backoff
        // apply.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvDate:
                // A new listener and dialog are created on each tap, seeded with the date captured
                // in initViews.
                mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar.MONTH, so it gets the same +1.
                        sSelectedDate = setSelectedDate(dayOfMonth, monthOfYear + 1, year);
                        tvDate.setText(sSelectedDate);
                        callAPI();
                    }
                }, currentYear, currentMonth, currentDayOfMonth);
                // Caps selection at the present moment, so no future date can be requested.
                mDialog.getDatePicker().setMaxDate(new Date().getTime());
                mDialog.show();
                break;
            default:
                break;
        }
    }


}
