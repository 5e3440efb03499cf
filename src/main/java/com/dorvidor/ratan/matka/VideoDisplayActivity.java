/*
 * Screen that shows the stored wallet balance formatted to two decimals and goes back when the
 * back icon is tapped.
 */
package com.dorvidor.ratan.matka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class VideoDisplayActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvWalletBalance;

    private Utility mUtility;
    private double dBalance;
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_display_activity);

        // initViews must run first because the next step writes into tvWalletBalance.
        initViews();
        initilizeAndPopulateViewsAndObjects();
        bindViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvWalletBalance = findViewById(R.id.tvlatBalance);
    }

    private void initilizeAndPopulateViewsAndObjects() {
        // The pattern prints at least one integer digit and exactly two decimals: 12.5 shows as
        // 12.50 and 0 as 0.00.
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        try {
            // A stored value that is not a number falls back to zero instead of throwing.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException nfe) {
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
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
