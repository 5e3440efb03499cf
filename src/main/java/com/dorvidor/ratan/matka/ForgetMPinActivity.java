package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Forgets the M-Pin: clears it and the login, and sends the user to login, after which a new
 * M-Pin is set.
 */
public class ForgetMPinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login, mobile and session go with the M-Pin. With no mobile stored, the start-up routing
        // sends the user to login, not home.
        getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit()
                .remove(Constants.SHARED_PREF_MPIN).remove("login").remove("mobile").remove("session").apply();
        Toast.makeText(getApplicationContext(), "Login Again To Set A New M-Pin", Toast.LENGTH_SHORT).show();
        Intent in = new Intent(getApplicationContext(), LoginActivity.class);
        // CLEAR_TASK drops every screen of the old session, so back cannot return into it.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }
}
