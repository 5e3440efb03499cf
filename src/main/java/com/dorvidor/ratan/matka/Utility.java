/*
 * Helper tied to one Context that reads and writes string values in the app's private
 * Constants.prefs file and shows dialogs and toasts. The custom dialogs inflate their own layouts
 * and keep a reference in a field, so a repeat call on the same instance dismisses a dialog that
 * is still showing. The exit and info dialogs share mAlertDialog, so opening either one closes the
 * other when both come from the same Utility. The plain alert and the toast keep no state.
 */
package com.dorvidor.ratan.matka;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class Utility {

    /**
     * Used for the preferences and the toast; the dialog methods take their own Activity or
     * Context instead.
     */
    private Context context;
    /**
     * mAlertDialog is shared by the exit and custom dialogs, and mBetSuccessDialog serves the bid
     * success dialog. Both live only as long as this Utility object.
     */
    private AlertDialog mAlertDialog, mBetSuccessDialog;


    public Utility(Context contextObj) {
        this.context = contextObj;
    }

    public void setSharedValue(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but getSharedValue sees the new value in memory
        // at once.
        editor.apply();
    }

    public String getSharedValue(String key, String def) {
        SharedPreferences settings = context.getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
        // Returns def only when the key is absent; any stored string is returned as it is.
        return settings.getString(key, def);
    }

    public void showExitDialog(final Activity activity, String sTitle, String sMessage) {

        // Closes a dialog this instance showed earlier so that two never overlap; a new Utility
        // holds no such reference.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        //Creating the instance of AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        //Inflating the Layout in View
        View customLayout = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
        //Setting view to the builder
        builder.setView(customLayout);

        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        TextView tvMessge = customLayout.findViewById(R.id.tvMessage);
        // The negative button only closes the dialog; the positive one closes it and then finishes
        // the given activity.
        Button btnNegative = customLayout.findViewById(R.id.bNegative);
        Button btnPositive = customLayout.findViewById(R.id.bPositive);

        tvTitle.setText(sTitle);
        tvMessge.setText(sMessage);

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null)
                    mAlertDialog.dismiss();
            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null)
                    mAlertDialog.dismiss();
                // The dialog is dismissed before the activity finishes so that its window does not
                // outlive the activity.
                activity.finish();
            }
        });

        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void showCustomDialog(final Activity activity, String sTitle, String sMessage) {

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        //Creating the instance of AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        //Inflating the Layout in View
        View customLayout = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
        //Setting view to the builder
        builder.setView(customLayout);

        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        TextView tvMessge = customLayout.findViewById(R.id.tvMessage);
        Button btnNegative = customLayout.findViewById(R.id.bNegative);
        Button btnPositive = customLayout.findViewById(R.id.bPositive);

        tvTitle.setText(sTitle);
        tvMessge.setText(sMessage);
        // Only the Ok button stays visible, and it closes the dialog without finishing the
        // activity.
        btnNegative.setVisibility(View.GONE);
        btnPositive.setText("Ok");

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null)
                    mAlertDialog.dismiss();
            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null)
                    mAlertDialog.dismiss();
            }
        });

        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void showAlertDialog(Context mContext, String sMessage, String sButtonText) {
        // Uses the framework AlertDialog rather than AppCompat and keeps no reference, so nothing
        // here dismisses an earlier one.
        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(mContext);
        builder1.setMessage(sMessage);
        // The back key also closes it; the single button cancels it.
        builder1.setCancelable(true);
        builder1.setNegativeButton(
                sButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        android.app.AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    public void showBetSuccessDialog(Activity mActivity) {
        // Has its own field, so showing a bid success dialog never closes an exit or info dialog.
        if (mBetSuccessDialog != null && mBetSuccessDialog.isShowing()) {
            mBetSuccessDialog.dismiss();
            mBetSuccessDialog = null;
        }

        //Creating the instance of AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        //Inflating the Layout in View
        View customLayout = mActivity.getLayoutInflater().inflate(R.layout.dialog_bid_success, null);
        //Setting view to the builder
        builder.setView(customLayout);

        // Ok only dismisses the dialog; the caller's activity stays open.
        Button btnSubmit = customLayout.findViewById(R.id.bOk);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBetSuccessDialog != null)
                    mBetSuccessDialog.dismiss();

            }
        });

        mBetSuccessDialog = builder.create();
        mBetSuccessDialog.show();
    }

    public void showToast(String sMessage) {
        // Shown on the stored context, so it needs no Activity.
        Toast.makeText(context, sMessage, Toast.LENGTH_SHORT).show();
    }
}
