/*
 * Shows the wallet balance and a table of game rates fetched from the server when the screen
 * opens. onCreate runs its steps in order: view lookup; setup of the URL, the number format and
 * the cached balance; click binding; then a POST with an empty body. The reply is a JSON object
 * whose rate strings go through returnDisplayableRate into nine text views, two pairs of which
 * share a key. A progress dialog covers the screen from the request until either callback fires.
 */
package com.dorvidor.ratan.matka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRatesActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvWalletBalance, tvSingleDigitRate, tvRedBracketRate, tvJodiDigitRate, tvSinglePana, tvDoublePanaRate, tvTriplePanaRate,
            tvHalfSangamARate, tvHalfSangamBRate, tvFullSangamRate;
    private DecimalFormat decimalFormat;
    private Utility mUtility;
    private double dBalance;
    private ViewDialog progressDialog;
    /**
     * Built from the shared prefix plus a string resource and read only by callGameRatesAPI.
     */
    private String sGameRateAPIURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_rates);
        // initViews must run first because the next step writes into tvWalletBalance. The next
        // step also sets decimalFormat, which returnDisplayableRate needs before any response
        // arrives.
        initViews();
        initilizeAndPopulateViewsAndObjects();
        bindViews();
        callGameRatesAPI();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvWalletBalance = findViewById(R.id.tvlatBalance);
        tvSingleDigitRate = findViewById(R.id.tvSingleDigitRate);
        tvRedBracketRate = findViewById(R.id.tvRedBracketRate);
        tvJodiDigitRate = findViewById(R.id.tvJodiDigitRate);
        tvSinglePana = findViewById(R.id.tvSinglePana);
        tvDoublePanaRate = findViewById(R.id.tvDoublePanaRate);
        tvTriplePanaRate = findViewById(R.id.tvTriplePanaRate);
        tvHalfSangamARate = findViewById(R.id.tvHalfSangamARate);
        tvHalfSangamBRate = findViewById(R.id.tvHalfSangamBRate);
        tvFullSangamRate = findViewById(R.id.tvFullSangamRate);
    }

    private void initilizeAndPopulateViewsAndObjects() {
        sGameRateAPIURL = Constants.prefix + getString(R.string.rate);
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        try {
            // The cached balance is stored as a string. A missing key yields "0.00" and an
            // unparseable value falls back to zero, so the header shows a number either way. With
            // the pattern above, 1234.5 displays as "1234.50".
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet","0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }
        tvWalletBalance.setText(decimalFormat.format(dBalance));
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
    }

    private void callGameRatesAPI() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        // A new queue is built for each call. Each callback stops it, so its worker threads end
        // after the single request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sGameRateAPIURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        progressDialog.hideDialog();
                        try {
                            // getString throws when a key is absent, which skips the remaining
                            // assignments. Views set before the missing key keep their new text,
                            // and later ones keep their layout text.
                            JSONObject jsonObject1 = new JSONObject(response);
                            tvSingleDigitRate.setText(returnDisplayableRate(jsonObject1.getString("single")));
                            // The red bracket and jodi views both display the "jodi" rate. The two
                            // half sangam views below both display "halfsangam".
                            tvRedBracketRate.setText(returnDisplayableRate(jsonObject1.getString("jodi")));
                            tvJodiDigitRate.setText(returnDisplayableRate(jsonObject1.getString("jodi")));
                            tvSinglePana.setText(returnDisplayableRate(jsonObject1.getString("singlepatti")));
                            tvDoublePanaRate.setText(returnDisplayableRate(jsonObject1.getString("doublepatti")));
                            tvTriplePanaRate.setText(returnDisplayableRate(jsonObject1.getString("triplepatti")));
                            tvHalfSangamARate.setText(returnDisplayableRate(jsonObject1.getString("halfsangam")));
                            tvHalfSangamBRate.setText(returnDisplayableRate(jsonObject1.getString("halfsangam")));
                            tvFullSangamRate.setText(returnDisplayableRate(jsonObject1.getString("fullsangam")));
                        } catch (JSONException e) {
                            // The dialog was already hidden above, so a malformed reply leaves the
                            // rates unchanged and shows the user no message.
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
                        Toast.makeText(GameRatesActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // This passes a 10 s timeout, the library's default retry count, and a backoff
        // multiplier of 1.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Rates arrive as "divisor/amount" and are shown as the amount per unit: "10/95" gives 95 / 10
     * = 9.5, shown as "9.50". Both parts must parse as int. Text with no slash fails on sArr[1],
     * and "1.5/10" fails to parse, so in both cases the catch returns the raw string. A zero
     * divisor does not throw, because the division is on doubles and yields an infinite value.
     */
    public String returnDisplayableRate(String sRate) {
        try {
            String[] sArr = sRate.split("/");
            double dDividationFactor = Integer.parseInt(sArr[0]);
            double dRate = Integer.parseInt(sArr[1]);
            return decimalFormat.format(dRate / dDividationFactor);
        } catch (Exception e) {
            return sRate;
        }
    }

    @Override
    public void onClick(View v) {
        // bindViews registers only the back arrow, so any other id falls through to default.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
