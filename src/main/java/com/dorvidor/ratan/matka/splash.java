/*
 * Startup screen that posts for the app config, copies every returned key and value into the
 * shared preferences, then routes onward. If "all" or "result" is still missing after the copy,
 * the user goes to ActivityAcceptPermission; otherwise the user goes to MainActivity when a mobile
 * is stored and to LoginActivity when not. A failed request or unparsable reply shows a toast and
 * leaves the user here, where back asks before quitting.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class splash extends AppCompatActivity {

    /**
     * Built in onCreate from Constants.prefix and the getconfig string resource; apicall needs it
     * set first.
     */
    String url;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        url = Constants.prefix+getString(R.string.getconfig);
        preferences = getSharedPreferences(Constants.prefs, MODE_PRIVATE);

        apicall();
    }


    private void apicall() {

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);

                            Log.e("API Response : ",jsonObject1.toString());

                            SharedPreferences.Editor editor = getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit();

                            JSONArray jsonArray = jsonObject1.getJSONArray("data");

                            Log.e("JSONArray : ",jsonArray.toString());

                            int i=0;
                            // Each item writes its "data" under its "data_key", e.g.
                            // {"data_key":"min_withdraw","data":"100"} stores "100" under
                            // min_withdraw, the key WithdrawFundActivity reads. A later item with
                            // the same key overwrites an earlier one, and a missing field throws,
                            // skipping the routing below.
                            while (jsonArray.length() > i) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                editor.putString(jsonObject.getString("data_key"), jsonObject.getString("data")).apply();
                                i++;
                            }

                            // apply updates the in-memory preferences at once, so this check
                            // already sees the values the loop just wrote.
                            if (preferences.getString("all", null)==null || preferences.getString("result", null)==null) {
                                Intent in = new Intent(getApplicationContext(), ActivityAcceptPermission.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // setFlags replaces what addFlags set, so only
                                // FLAG_ACTIVITY_NEW_TASK stays on the intent; the same holds in
                                // both branches below.
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                            } else {

                                if (getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null) != null) {
                                    Intent in = new Intent(getApplicationContext(), MainActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                    finish();
                                } else {
                                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed config reply leaves the app on this screen with the
                            // same message as a failed request.
                            e.printStackTrace();
                            Toast.makeText(splash.this, "Server Config not Match", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();

                        error.printStackTrace();
                        Toast.makeText(splash.this, "Server Config not Match", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // For timeouts the limit starts at 10000 ms and doubles with the default multiplier of 1
        // on each of up to 5 retries: 10, 20, 40, 80, 160, then 320 seconds, six tries in all.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 5, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Back never closes the screen directly; it opens Utility's quit confirmation instead.
     */
    public void onBackPressed() {
        new Utility(this).showExitDialog(this, "Quit", "Are You Sure You Want To Quit?");
    }

    /**
     * The hardware back key goes the same route and is consumed by returning true; other keys keep
     * their default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }

    /**
     * Up navigation in the action bar also leads to the quit dialog.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
