/*
 * Shows the formatted wallet balance and four language cards. Each card opens the same
 * VideoDisplayActivity without extras, so the next screen cannot tell which card was tapped. The
 * back icon returns through onBackPressed. The balance is read and formatted the same way as on
 * the video display screen.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.text.DecimalFormat;

public class VideosActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvWalletBalance;
    private CardView cvEnglish, cvHindi, cvKannada, cvTelugu;

    private Utility mUtility;
    private double dBalance;
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity);

        initViews();
        // Runs after initViews because it writes into tvWalletBalance, and before bindViews.
        initilizeAndPopulateViewsAndObjects();
        bindViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvWalletBalance = findViewById(R.id.tvlatBalance);
        cvEnglish = findViewById(R.id.cvEnglish);
        cvHindi = findViewById(R.id.cvHindi);
        cvKannada = findViewById(R.id.cvKannada);
        cvTelugu = findViewById(R.id.cvTelugu);
    }

    private void initilizeAndPopulateViewsAndObjects() {
        // Prints at least one integer digit and exactly two decimals, so 7 becomes 7.00.
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        try {
            // Text that is not a number falls back to zero instead of throwing.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException nfe) {
            dBalance = 0.00;
        }
        tvWalletBalance.setText(decimalFormat.format(dBalance));
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
        cvEnglish.setOnClickListener(this);
        cvHindi.setOnClickListener(this);
        cvKannada.setOnClickListener(this);
        cvTelugu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four language cases share one branch and lead to the same screen.
            case R.id.cvEnglish:
            case R.id.cvHindi:
            case R.id.cvKannada:
            case R.id.cvTelugu:
                navigateToVideoShowingActivity();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void navigateToVideoShowingActivity() {
        Intent intent = new Intent(this, VideoDisplayActivity.class);
        // Started without finishing this activity, so back returns to the card list.
        startActivity(intent);
    }
}
