/*
 * Resets a password. The submit button checks the mobile number and new password fields, then
 * apicall posts both to the server's forgot-password endpoint while a progress dialog blocks the
 * screen. The server's "msg" is always shown, and only a "success" of "1" moves on to login. A
 * network error hides the dialog and shows a connection message.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for a registered mobile number through the server, then returns to login.
 */
public class ForgotPassword extends AppCompatActivity {

    EditText mobile, password;
    Button submit;
    ViewDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        mobile = findViewById(R.id.etMobileNo);
        password = findViewById(R.id.password);
        submit = findViewById(R.id.btnSave);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one field shows an
                // error at a time. The mobile number must be exactly 10 characters.
                if (mobile.getText().toString().isEmpty()) {
                    mobile.setError("Enter Mobile Number");
                } else if (mobile.getText().toString().length() != 10) {
                    mobile.setError("Enter Valid Mobile Number");
                } else if (password.getText().toString().isEmpty()) {
                    password.setError("Enter New password");
                } else {
                    apicall();
                }
            }
        });
    }

    private void apicall() {
        // A new dialog is made on each call and kept in the field, so both callbacks hide the one
        // just shown.
        progressDialog = new ViewDialog(ForgotPassword.this);
        progressDialog.showDialog();
        // Each call builds its own queue. Both callbacks stop it once the single request finishes,
        // so its threads end with it.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.prefix + getString(R.string.forgot_password),
                response -> {
                    requestQueue.stop();
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // Shown before the success test, so a failure message from the server
                        // reaches the user too.
                        Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                        }
                    } catch (JSONException e) {
                        // A reply that isn't JSON, or that lacks "msg" or "success", ends here
                        // with only a stack trace. The dialog is already hidden by this point.
                        e.printStackTrace();
                    }
                },
                error -> {
                    requestQueue.stop();
                    error.printStackTrace();
                    progressDialog.hideDialog();
                    Toast.makeText(ForgotPassword.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the body, so the values sent are the field contents at
                // that moment.
                params.put("mobile", mobile.getText().toString());
                params.put("pass", password.getText().toString());
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }
}
