/*
 * Support screen that shows a dialog of support options each time it resumes. Deposit, withdraw
 * and other each close the dialog and open a new Zoho SalesIQ chat in the Online department, while
 * cancel goes to the home screen. The bottom navigation starts the other sections and finishes
 * this one, with the support item preselected. The web view only gets its listener, and every
 * listener callback is empty.
 */
package com.dorvidor.ratan.matka;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.salesiqembed.ZohoSalesIQ;

import im.delight.android.webview.AdvancedWebView;

/**
 * Implements the web view listener so that it can be passed to setListener; none of its callbacks
 * do anything.
 */
public class SupportActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    /**
     * At most one options dialog is kept: showSupportDialog dismisses a showing one before
     * building another, and onDestroy closes the last one.
     */
    private AlertDialog mSupportDialog;
    private BottomNavigationView bottomNavigationView;
    AdvancedWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        initViews();
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the options reappear each time the activity comes
        // back to the foreground, not only on first launch.
        showSupportDialog();
    }

    @Override
    protected void onDestroy() {
        // The options dialog closes with the screen so that its window does not leak.
        if (mSupportDialog != null) {
            mSupportDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The theme, department and title are set before openNewChat so that the new chat starts with
     * them; the title is simply the department name.
     */
    private void loadZohoChat(String department, String initialMessage) {
        ZohoSalesIQ.setTheme(R.style.ZohoChatTheme);
        ZohoSalesIQ.Chat.setDepartment(department);
        ZohoSalesIQ.Chat.setTitle(department);
        ZohoSalesIQ.Chat.openNewChat();
    }

    private void showSupportDialog() {
        // A dialog still showing from an earlier resume is dismissed first so that two do not
        // stack.
        if (mSupportDialog != null && mSupportDialog.isShowing()) {
            mSupportDialog.dismiss();
            mSupportDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_support_options, null);
        builder.setView(customLayout);

        Button btnDeposit = customLayout.findViewById(R.id.btnDeposit);
        Button btnWithdraw = customLayout.findViewById(R.id.btnWithdraw);
        Button btnOther = customLayout.findViewById(R.id.btnOther);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);

        // Each click handler checks the field because listeners are attached before the field is
        // assigned; by the time a tap can happen, create has already run.
        btnDeposit.setOnClickListener(v -> {
            if (mSupportDialog != null) {
                mSupportDialog.dismiss();
                loadZohoChat("Online", "I want to deposit funds."); // Use "Online" department
            }
        });

        btnWithdraw.setOnClickListener(v -> {
            if (mSupportDialog != null) {
                mSupportDialog.dismiss();
                loadZohoChat("Online", "I want to withdraw funds."); // Use "Online" department
            }
        });

        btnOther.setOnClickListener(v -> {
            if (mSupportDialog != null) {
                mSupportDialog.dismiss();
                loadZohoChat("Online", "I have a different inquiry."); // Use "Online" department
            }
        });

        btnCancel.setOnClickListener(v -> {
            if (mSupportDialog != null) {
                mSupportDialog.dismiss();
                // Cancel leaves the support section for home instead of staying on a screen with
                // no options open.
                navigateToHomeActivity(); // Navigate to home if cancelled
            }
        });

        // The lambdas read mSupportDialog when clicked, not when attached, so assigning it here
        // after the listeners is enough.
        mSupportDialog = builder.create();
        mSupportDialog.show();
    }

    private void navigateToHomeActivity() {
        // Opens the main screen and finishes this one so that it leaves the back stack.
        Intent inHome = new Intent(getApplicationContext(), MainActivity.class);
        inHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        inHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(inHome);
        finish();
    }

    private void initViews() {
        mWebView = findViewById(R.id.webview);
        bottomNavigationView = findViewById(R.id.bottomNavigation);
        // Support is marked as current before bindViews attaches the listener, so this selection
        // does not trigger any navigation.
        bottomNavigationView.setSelectedItemId(R.id.mSupport);
    }

    private void bindViews() {
        mWebView.setListener(this, this);

        bottomNavigationView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Each other section is started and this activity finished, so sections replace one
            // another; returning true keeps the tapped item highlighted.
            switch (id) {
                case R.id.mFunds:
                    Intent inFunds = new Intent(getApplicationContext(), FundsActivity.class);
                    inFunds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inFunds.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inFunds);
                    finish();
                    return true;
                case R.id.mHome:
                    navigateToHomeActivity();
                    return true;
                case R.id.mMyBids:
                    Intent inMyBids = new Intent(getApplicationContext(), MyBidsActivity.class);
                    inMyBids.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inMyBids.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inMyBids);
                    finish();
                    return true;
                case R.id.mPassbook:
                    Intent inPassbook = new Intent(getApplicationContext(), PassbookActivity.class);
                    inPassbook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inPassbook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tells the passbook screen that it was opened from the bottom bar.
                    inPassbook.putExtra("FragmentFrom", "BottomNavigation");
                    startActivity(inPassbook);
                    finish();
                    return true;
                case R.id.mSupport:
                    // Already on this screen, so nothing starts; true keeps the item selected.
                    return true;
            }
            // Ids not handled above are left unselected.
            return false;
        });
    }

    /**
     * The page events need no handling on this screen.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {}
    @Override
    public void onPageFinished(String url) {}
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {}
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {}
    @Override
    public void onExternalPageRequest(String url) {}
}
