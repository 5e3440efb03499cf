/*
 * Unlocks the app with a 4-character M-Pin or a device biometric, then opens MainActivity.
 * onCreate reads the saved M-Pin from shared values once. The login button runs isValidated, which
 * copies the typed text into sEnterMPin and shows or hides the error line, and then
 * isAuthenticated compares that text with the saved value. The fingerprint icon first checks
 * biometric availability, then builds a fresh prompt whose success callback takes the same path as
 * a correct M-Pin. Back actions open a quit dialog.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public class MPinLoginActivity extends AppCompatActivity {

    Context context;
    EditText etMpin;
    TextView tvForgetMPin, tvMpinErrorTV;
    Button btnLogin;
    String sMpinErrorMsg;
    String sEnterMPin, sSavedMPin;
    ImageView ivFingurePrint;
    Executor executor;
    BiometricManager biometricManager;
    BiometricPrompt.PromptInfo promptInfo;
    BiometricPrompt biometricPrompt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin_login);
        // Read once here, so an M-Pin changed elsewhere is not seen until this activity is created
        // again; with none saved it stays null and no typed M-Pin can match.
        sSavedMPin = new Utility(this).getSharedValue(Constants.SHARED_PREF_MPIN, null);
        initViews();
        bindViews();
    }

    private void initViews() {
        context = this;
        etMpin = findViewById(R.id.etMpin);
        tvMpinErrorTV = findViewById(R.id.tvMpinErrorTV);
        tvForgetMPin = findViewById(R.id.tvForgetMPin);
        btnLogin = findViewById(R.id.btnLogin);
        ivFingurePrint = findViewById(R.id.ivFingurePrint);
        biometricManager = BiometricManager.from(this);
    }

    private void bindViews() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidated must run first because it is what fills sEnterMPin for
                // isAuthenticated.
                if (isValidated()) {
                    if (isAuthenticated()) {
                       performMpinLoginSuccessOperation();
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid M-Pin Entered.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        tvForgetMPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), ForgetMPinActivity.class);
                startActivity(in);
            }
        });
        ivFingurePrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt and its callback are rebuilt on each tap, and only after the sensor
                // check passes.
                if (isBiometricSensorAvailable()){
                    performBioMetricInitilazationOperations();
                    biometricPrompt.authenticate(promptInfo);
                }
            }
        });
    }

    private void performBioMetricInitilazationOperations() {
        executor = ContextCompat.getMainExecutor(context);
        biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                performMpinLoginSuccessOperation();
            }
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setDescription("Use Your Finger-Print To Login ")
                .setNegativeButtonText("Cancel")
                .build();
    }

    private void performMpinLoginSuccessOperation() {
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();
    }

    private boolean isBiometricSensorAvailable() {
        // Asks for weak-class biometrics; any status not listed below returns false without a
        // message.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(this, "This Device Does Not Have A Finger-Print Sensor.", Toast.LENGTH_SHORT).show();
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(this, "The Finger-Print Sensor Is Currently Unavailable.", Toast.LENGTH_SHORT).show();
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Toast.makeText(this, "Your Device Doesn't Have Finger-Print Saved, " + "Please Check Your Security Settings.", Toast.LENGTH_SHORT).show();
                return false;
        }
        return false;
    }

    private boolean isAuthenticated() {
        // equals is exact: with a saved "1234", typed "1234" passes and "1243" fails.
        return (sEnterMPin != null && sEnterMPin.equals(sSavedMPin)) ? true : false;
    }

    private boolean isValidated() {
        boolean isValid = true;
        sEnterMPin = etMpin.getText().toString();
        // Only length is checked, e.g. "123" gets the second message and any 4 characters pass on
        // to isAuthenticated.
        if (sEnterMPin == null || sEnterMPin.isEmpty()) {
            sMpinErrorMsg = "Enter 4 Digit M-Pin";
            isValid = false;
        } else if (sEnterMPin.length() != 4) {
            sMpinErrorMsg = "Invalid MPin. Enter 4 Digit M-Pin";
            isValid = false;
        }
        // When the input is valid, sMpinErrorMsg keeps its last value, but the view is hidden, so
        // stale text never shows.
        tvMpinErrorTV.setText(sMpinErrorMsg);
        if (isValid) {
            tvMpinErrorTV.setVisibility(View.GONE);
        } else {
            tvMpinErrorTV.setVisibility(View.VISIBLE);
        }
        return isValid;
    }

    @Override
    public void onBackPressed() {
        Utility mUtility = new Utility(MPinLoginActivity.this);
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
