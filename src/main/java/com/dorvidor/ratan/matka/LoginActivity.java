/*
 * Logs a user in with a mobile number and password against a server endpoint, then sends them on
 * to set an M-Pin. onCreate finds the views, wires the listeners, builds the endpoint URL and
 * makes one random 30-character session token. The submit listener checks the input, saves that
 * token to shared preferences and calls apicall, which posts the number, password and token with
 * Volley. On success the user's details go into the same preferences file and ActivitySetMPin
 * replaces this screen; on a refusal the server's own message is shown. Back, hardware back and up
 * navigation all open a quit-confirmation dialog instead of leaving.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    
    protected EditText mobile;
    protected EditText password;
    protected latobold create;
    protected TextView forgot;
    protected latobold submit;
    ViewDialog progressDialog;

    /**
     * name and email are filled from a successful login response; hash holds the session token for
     * the lifetime of this activity instance.
     */
    String name = "", email = "", hash = "";

    /**
     * Alphabet for the session token: 10 digits and 26 lowercase letters, 36 characters in all.
     */
    final private static String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    String url;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        setClickListners();

        url = Constants.prefix + getString(R.string.login);

        // Made once per activity creation, so repeated submit taps reuse the same token, while a
        // recreated activity makes a new one.
        hash = getRandomString(30);
    }

    private void initViews() {
        mobile = findViewById(R.id.etMobileNo);
        password = findViewById(R.id.password);
        create = findViewById(R.id.create);
        forgot = findViewById(R.id.forgot);
        submit = findViewById(R.id.btnSave);
    }

    private void setClickListners() {
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, signup.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPassword.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure, so only one error shows at a
                // time; the length check counts characters, e.g. "98765" fails at 5 while any 10
                // characters pass.
                if (mobile.getText().toString().isEmpty()) {
                    mobile.setError("Enter Mobile Number");
                } else if (mobile.getText().toString().length() != 10) {
                    mobile.setError("Enter Valid Mobile Number");
                } else if (password.getText().toString().isEmpty()) {
                    password.setError("Enter password");
                } else {

                    SharedPreferences mSettings = getSharedPreferences(Constants.prefs, MODE_PRIVATE);
                    // The token is saved before the request is sent and stays saved even if the
                    // login then fails.
                    mSettings.edit().putString("session", hash).apply();

                    apicall();
                }
            }
        });
    }

    /**
     * Each of the sizeOfRandomString positions draws an index in 0..35 from SecureRandom, so a
     * 30-character token has 36^30 possible values.
     */
    private static String getRandomString(int sizeOfRandomString) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; i++) {
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return sb.toString();
    }

    private void apicall() {
        progressDialog = new ViewDialog(LoginActivity.this);
        progressDialog.showDialog();

        // A new queue is made per call and stopped in both callbacks, so it serves just this one
        // request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // getString throws JSONException if "success" is absent, which falls
                            // to the catch below; "1" is compared case-insensitively and any other
                            // value counts as a refusal.
                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {

                                name = jsonObject1.getString("name");
                                email = jsonObject1.getString("email");

                                // Each key gets its own edit and apply, so the four writes are
                                // separate asynchronous commits to the same preferences file.
                                SharedPreferences mSettings = getSharedPreferences(Constants.prefs, MODE_PRIVATE);
                                mSettings.edit().putString("mobile", mobile.getText().toString()).apply();
                                mSettings.edit().putString("login", "true").apply();
                                mSettings.edit().putString("name", name).apply();
                                mSettings.edit().putString("email", email).apply();

                                Intent in = new Intent(getApplicationContext(), ActivitySetMPin.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                // Finishing removes this screen from the back stack, so back from
                                // the M-Pin screen does not return to it.
                                finish();

                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed or incomplete response leaves the user on this screen
                            // with no message; the dialog is hidden here as well, since the parse
                            // can fail after the earlier hide.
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
                        // Any Volley failure, including a server error status or a timeout, gets
                        // this same message.
                        Toast.makeText(LoginActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile.getText().toString());
                params.put("pass", password.getText().toString());
                params.put("session", hash);
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

  

    @Override
    public void onBackPressed() {
        Utility mUtility = new Utility(LoginActivity.this);
        mUtility.showExitDialog(this, "Quit", "Are You Sure You Want To Quit?");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
