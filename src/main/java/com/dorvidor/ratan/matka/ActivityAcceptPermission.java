/*
 * Asks for the notification permission when the accept button is tapped, on Android 13 and later,
 * then leaves for the home screen if a mobile number is stored or for login if not. The direct
 * path on older versions and the permission result both lead to goOn, so the answer to the request
 * never keeps the user on this screen.
 */
package com.dorvidor.ratan.matka;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the notification permission, then goes on as splash would: home when a mobile number
 * is stored, else login.
 */
public class ActivityAcceptPermission extends AppCompatActivity implements View.OnClickListener {

    private Button btnAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_permission);
        btnAccept = findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAccept) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that
            // there is nothing to ask, so the screen moves on at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            } else {
                goOn();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Moves on whatever the request code or grant results are, so a denied permission still
        // lets the user through.
        goOn();
    }

    private void goOn() {
        // Any non-null value under "mobile" picks the home screen. A null picks login.
        Class<?> next = new Utility(this).getSharedValue("mobile", null) != null ? MainActivity.class : LoginActivity.class;
        Intent in = new Intent(getApplicationContext(), next);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();
    }
}
