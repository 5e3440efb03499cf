/*
 * Shows the notifications page with the wallet balance from shared values in the header and a back
 * icon that leaves the screen.
 */
package com.dorvidor.ratan.matka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class NotificationsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvWalletBalance;
    private Utility mUtility;
    private DecimalFormat decimalFormat;
    private double dBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        initViews();
        initilizeAndPopulateViewsAndObjects();
        bindViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvWalletBalance = findViewById(R.id.tvlatBalance);
    }

    private void initilizeAndPopulateViewsAndObjects() {
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(NotificationsActivity.this);
        try {
            // Falls back to 0.00 when the stored wallet value is not a number; the format pads or
            // rounds to two decimals, so "7" shows as 7.00 and "1234.567" as 1234.57.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }
        tvWalletBalance.setText(decimalFormat.format(dBalance));
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Default back handling, which finishes this screen.
                onBackPressed();
                break;
        }
    }
}
