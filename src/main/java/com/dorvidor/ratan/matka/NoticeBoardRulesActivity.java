/*
 * Shows the notice board and rules page with the wallet balance and a WhatsApp number from shared
 * values in the header, plus a back icon. onCreate finds the views, fills them, then wires the
 * click handler.
 */
package com.dorvidor.ratan.matka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class NoticeBoardRulesActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvWalletBalance, tvWhatAppNo;
    private Utility mUtility;
    private DecimalFormat decimalFormat;
    private double dBalance;
    private LinearLayout liLayWhatsApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_board_rules_activity);
        initViews();
        initilizeAndPopulateViewsAndObjects();
        bindViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvWalletBalance = findViewById(R.id.tvlatBalance);
        tvWhatAppNo = findViewById(R.id.tvWhatAppNo);
    }

    private void initilizeAndPopulateViewsAndObjects() {
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(NoticeBoardRulesActivity.this);
        try {
            // A stored value that is not a number falls back to 0.00; "####0.00" gives two
            // decimals and at least one integer digit, e.g. "12.5" shows as 12.50 and ".5" as
            // 0.50.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }
        tvWalletBalance.setText(decimalFormat.format(dBalance));
        // Shown as stored, and empty when no number is saved.
        tvWhatAppNo.setText(mUtility.getSharedValue("whatsapp", ""));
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
