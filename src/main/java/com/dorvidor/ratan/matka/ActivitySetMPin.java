/*
 * Checks the entered M-Pin on tap. When it is exactly four characters long, it is stored through
 * Utility under Constants.SHARED_PREF_MPIN and this screen is replaced by the M-Pin login screen.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * After login: the user sets a 4-digit M-Pin, saved under Constants.SHARED_PREF_MPIN, then
 * unlocks with it on the M-Pin screen.
 */
public class ActivitySetMPin extends AppCompatActivity {

    EditText etMpin;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_mpin);
        etMpin = findViewById(R.id.etMpin);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sMpin = etMpin.getText().toString();
                // Empty input is tested first so it gets its own message. Any other length but 4,
                // e.g. "123" or "12345", gets the invalid message and nothing is stored.
                if (sMpin.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter 4 Digit M-Pin", Toast.LENGTH_SHORT).show();
                } else if (sMpin.length() != 4) {
                    Toast.makeText(getApplicationContext(), "Invalid MPin. Enter 4 Digit M-Pin", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored before leaving, so the M-Pin login screen started next can read it.
                    new Utility(ActivitySetMPin.this).setSharedValue(Constants.SHARED_PREF_MPIN, sMpin);
                    Intent in = new Intent(getApplicationContext(), MPinLoginActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    finish();
                }
            }
        });
    }
}
