/*
 * Shows the stored wallet balance and a switch that turns main notifications on or off, saving the
 * choice in its own preferences file. onCreate looks up views and fills them from stored values,
 * and only then attaches the switch listener. Because of that order, restoring the saved state
 * does not post a notification or toast. Switching on creates the notification channel where the
 * platform needs one and posts a confirmation notification; switching off cancels the app's
 * notifications.
 */
package com.dorvidor.ratan.matka;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import java.text.DecimalFormat;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvWalletBalance;
    private DecimalFormat decimalFormat;
    private Utility mUtility;
    private SharedPreferences sharedPreferences;
    /**
     * This preferences file holds the notification switch state under MAIN_NOTIFICATION_KEY.
     */
    private static final String PREF_NAME = "settings_preferences";
    private static final String MAIN_NOTIFICATION_KEY = "main_notification";
    private Switch swMainNotification;
    private double dBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        initViews();
        initilizeAndPopulateViewsAndObjects();
        bindViews();
    }

    private void initViews() {
        ivBack=findViewById(R.id.ivBack);
        tvWalletBalance=findViewById(R.id.tvlatBalance);
        swMainNotification = findViewById(R.id.swMainNotification);
    }

    private void initilizeAndPopulateViewsAndObjects() {
        // The pattern keeps exactly two decimals and at least one integer digit, so 12.5 shows as
        // "12.50" and 0.3 as "0.30".
        decimalFormat=new DecimalFormat("####0.00");
        mUtility=new Utility(this);


        //init shared prefs
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // The stored wallet text is parsed as a double; text that cannot be parsed counts as 0 and
        // shows as "0.00".
        try { dBalance = Double.parseDouble(mUtility.getSharedValue("wallet","0.00")); } catch (NumberFormatException e) {
            dBalance=0; }
        tvWalletBalance.setText(decimalFormat.format(dBalance));

        // Load the current state of the main notification setting and set it to the switch
        boolean isMainNotificationEnabled = sharedPreferences.getBoolean(MAIN_NOTIFICATION_KEY, true); // default to true
        // The state is set before bindViews attaches the listener, so loading it triggers no toast
        // or notification.
        swMainNotification.setChecked(isMainNotificationEnabled);
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
// Set up the switch to listen for changes
        swMainNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Save the current state of the switch to SharedPreferences
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.putBoolean(MAIN_NOTIFICATION_KEY, isChecked);
            editor.apply();

            // Enable or disable main notifications based on the switch state
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (isChecked) {
                // Enable notifications
                mUtility.showToast("Main notifications enabled");

                // Notification channels exist only from Android 8.0. Creating a channel with an id
                // that already exists does nothing, so toggling on repeatedly is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create notification channel for Android 8.0 and above
                    NotificationChannel channel = new NotificationChannel(
                            "MAIN_CHANNEL_ID",
                            "Main Notifications",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription("Main notification channel");
                    notificationManager.createNotificationChannel(channel);
                }

                // Build a basic notification to show the user
                Notification notification = new NotificationCompat.Builder(this, "MAIN_CHANNEL_ID")
                        .setContentTitle("Notifications Enabled")
                        .setContentText("You will start receiving main notifications.")
                        .setSmallIcon(R.drawable.notification)
                        .build();

                // The fixed id 1 means that turning the switch on again replaces the earlier
                // confirmation instead of adding another.
                notificationManager.notify(1, notification);
            } else {
                // Disable notifications
                mUtility.showToast("Main notifications disabled");

                // Cancel any existing notifications
                notificationManager.cancelAll();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; it simply performs the default back action.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

}
