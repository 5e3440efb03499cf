/*
 * Shows one day's results for the "Starline" market, starting with today's date. initViews
 * prepares the date string and the wallet label. apicall posts the market name, the stored session
 * and the date while a progress dialog covers the screen. Gson maps the whole reply into
 * StarlineGamesResponseModel, whose data list feeds JackpotGamesResultListAdapter. Choosing a date
 * in the picker, which stops at the current moment, stores it, updates the label and runs apicall
 * again.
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

public class JackpotGameResultActivity extends AppCompatActivity implements View.OnClickListener{

    private String apiUrl;
    private ImageView ivBack;
    private TextView tvlatBalance, tvDate;
    private RecyclerView rvResults;
    private Calendar mCalendar;
    private String sSelectedDate;
    private int currentYear, currentMonth, currentDayOfMonth;
    private DatePickerDialog mDialog;
    private JackpotGamesResultListAdapter adapter;
    /**
     * Holds the most recently parsed reply; it is replaced on each successful response.
     */
    private StarlineGamesResponseModel starlineGamesResponseModel;
    /**
     * Serves as the adapter's backing list. It is non-null once a response has been parsed, thanks
     * to the fallback in onResponse.
     */
    private ArrayList<StarlineGameData> liStarlineGames;
    /**
     * Each apicall replaces this with a new dialog. The callbacks hide whichever dialog this field
     * holds when they run.
     */
    private ViewDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_game_results);

        initViews();
        bindViews();
        apicall();
    }

    private void initViews() {
        tvlatBalance = findViewById(R.id.tvlatBalance);
        tvDate = findViewById(R.id.tvDate);
        ivBack = findViewById(R.id.ivBack);
        rvResults = findViewById(R.id.rvResults);

        mCalendar = Calendar.getInstance();
        // The endpoint path is a string resource appended to the shared prefix.
        apiUrl = Constants.prefix + getString(R.string.delhi_markets);

        currentYear = mCalendar.get(Calendar.YEAR);
        currentMonth = mCalendar.get(Calendar.MONTH);
        currentDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so +1 turns it into the calendar month before padding.
        sSelectedDate = setSelectedDate(currentDayOfMonth, currentMonth + 1, currentYear);

        tvlatBalance.setText(new Utility(this).getSharedValue("wallet","0.00"));
        tvDate.setText(sSelectedDate);
    }

    private void bindViews() {
        tvDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Day and month below 10 get a leading zero, so day 3 and month 9 produce "03/09/" followed by
     * the year.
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

    private void apicall() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e("Response : ", response);
                        // Hidden before parsing, so the dialog closes whether or not the body is
                        // valid.
                        progressDialog.hideDialog();
                        try {
                            // Building a JSONObject first makes a body that is not a JSON object
                            // fail with JSONException. Its text form is then handed to Gson.
                            JSONObject jsonObject1 = new JSONObject(response);
                            Gson gson = new Gson();
                            starlineGamesResponseModel = gson.fromJson(String.valueOf(jsonObject1), StarlineGamesResponseModel.class);

                            Log.e("Response : ", starlineGamesResponseModel.toString());
                            Log.e("Response ToJson: ", gson.toJson(starlineGamesResponseModel));

                            // The adapter reads this list directly. If the body has no "data"
                            // array, an empty list is shown.
                            liStarlineGames = starlineGamesResponseModel.data != null ? starlineGamesResponseModel.data : new ArrayList<>();
                            // Every response builds a new adapter and layout manager, so the
                            // previous date's rows are replaced.
                            adapter = new JackpotGamesResultListAdapter(JackpotGameResultActivity.this, liStarlineGames);
                            rvResults.setLayoutManager(new GridLayoutManager(JackpotGameResultActivity.this, 1));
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
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(JackpotGameResultActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The market value is fixed; only the session and the date vary between calls.
                params.put("market", "Starline");
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                // Read when Volley builds the body, so it carries the date the picker stored
                // before apicall was invoked.
                params.put("date", sSelectedDate);
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };

        // Ten seconds per attempt, then Volley's default retry and backoff settings apply.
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
                // The picker is seeded from the date captured in initViews, so it reopens at today
                // rather than at the last choice.
                mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from zero, hence the +1 to match the dd/mm/yyyy text.
                        sSelectedDate = setSelectedDate(dayOfMonth, monthOfYear + 1, year);
                        tvDate.setText(sSelectedDate);
                        apicall();
                    }
                }, currentYear, currentMonth, currentDayOfMonth);
                // Setting the maximum to now prevents choosing a future day.
                mDialog.getDatePicker().setMaxDate(new Date().getTime());
                mDialog.show();
                break;
            default:
                break;
        }
    }
}
