/*
 * Hub screen listing history and result cards, each opening its own activity, with the stored
 * wallet balance in the header and a bottom navigation bar to the other main sections. The
 * activity itself handles clicks for the back icon and every card. The bar's listener starts the
 * chosen section and finishes this screen. Back, hardware back and up all select the Home tab,
 * which through that listener moves to MainActivity.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MyBidsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivback;
    private TextView tvlatBalance;
    private CardView cvBidHistory, cvWinHistory, cvMainStarlineBidHistory, cvGameResults,liLayHistory,kjHistory;
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids);
        initViews();
        bindViews();
    }

    private void initViews() {
        ivback = findViewById(R.id.ivBack);
        tvlatBalance = findViewById(R.id.tvlatBalance);
        cvBidHistory = findViewById(R.id.cvBidHistory);
        cvWinHistory = findViewById(R.id.cvWinHistory);
        cvMainStarlineBidHistory = findViewById(R.id.cvMainStarlineBidHistory);
        cvGameResults = findViewById(R.id.cvGameResults);
        liLayHistory = findViewById(R.id.liLayHistory);
        kjHistory = findViewById(R.id.kjHistory);
        bottomNavigationView = findViewById(R.id.bottomNavigation);
        // Selected before bindViews attaches the listener, so marking the current tab here does
        // not trigger navigation.
        bottomNavigationView.setSelectedItemId(R.id.mMyBids);
        bottomNavigationView.setSelectedItemId(R.id.mMyBids);

        // Shown as stored, without number formatting; "0.00" when no wallet value is saved.
        tvlatBalance.setText(new Utility(MyBidsActivity.this).getSharedValue("wallet", "0.00"));
    }

    private void bindViews() {
        ivback.setOnClickListener(this);
        cvBidHistory.setOnClickListener(this);
        cvWinHistory.setOnClickListener(this);
        cvMainStarlineBidHistory.setOnClickListener(this);
        cvGameResults.setOnClickListener(this);
        liLayHistory.setOnClickListener(this);
        kjHistory.setOnClickListener(this);

        // Returning true keeps the tapped item shown as selected; returning false for an unknown
        // id leaves the selection unchanged.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.mHome: {
                    Intent inHome = new Intent(getApplicationContext(), MainActivity.class);
                    inHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inHome);
                    finish();
                    return true;
                }
                case R.id.mFunds: {
                    Intent inFunds = new Intent(getApplicationContext(), FundsActivity.class);
                    inFunds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inFunds.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inFunds);
                    finish();
                    return true;
                }
                case R.id.mPassbook: {
                    Intent inPassbook = new Intent(getApplicationContext(), PassbookActivity.class);
                    inPassbook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inPassbook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    inPassbook.putExtra("FragmentFrom", "BottomNavigation");
                    startActivity(inPassbook);
                    finish();
                    return true;
                }
                // Already on this screen, so nothing starts and the activity is not finished.
                case R.id.mMyBids: {
                    return true;
                }
                case R.id.mSupport: {
                    Intent inSupport = new Intent(getApplicationContext(), SupportActivity.class);
                    inSupport.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inSupport.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inSupport);
                    finish();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        // The bid history and starline bid history cards both open StarlineBidHistory.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.cvBidHistory:
                startActivity(new Intent(MyBidsActivity.this, StarlineBidHistory.class));
                break;
            case R.id.cvWinHistory:
                startActivity(new Intent(MyBidsActivity.this, WinHistoryActivity.class));
                break;
            case R.id.cvMainStarlineBidHistory:
                startActivity(new Intent(MyBidsActivity.this, StarlineBidHistory.class));
                break;
            case R.id.cvGameResults:
                startActivity(new Intent(MyBidsActivity.this, GameResultActivity.class));
                break;
            case R.id.liLayHistory:
                Intent intent=new Intent(MyBidsActivity.this, StarlineGameResultActivity.class);
                startActivity(intent);
                break;
            case R.id.kjHistory:
                startActivity(new Intent(MyBidsActivity.this, JackpotGameResultActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back through the Home tab's listener rather than finishing directly, so back
        // lands on MainActivity and this screen is finished.
        bottomNavigationView.setSelectedItemId(R.id.mHome);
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
