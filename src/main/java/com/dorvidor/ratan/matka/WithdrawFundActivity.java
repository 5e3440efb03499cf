/*
 * Lets the user ask for a withdrawal from the wallet balance. onCreate caches the views, wires
 * their listeners, loads the stored balance and minimum withdrawal, then shows a rules dialog.
 * Picking a radio button sets sMode; the send button runs isValidated, which also fills sAmount
 * and sUPIID, and only when it passes does sendWithdrawRequestAPI post them with the stored mobile
 * and session. The reply either signs the user out when the account is inactive, stores the new
 * wallet and shows the server message, or toasts that message. The WhatsApp row opens a chooser
 * that either dials or opens the WhatsApp link.
 */
package com.dorvidor.ratan.matka;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back arrow, send button and WhatsApp row, dispatching on view
 * id in onClick.
 */
public class WithdrawFundActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvlatBalance, tvMobileNo, tvBalance,tvWhatsAppMobileNo;
    private EditText etAmount, etUPIId;
    private RadioGroup radioGrp;
    private Button btnSendRequest;
    private LinearLayout liLayWhatsApp;

    /* Volley Api request url */
    private String sWithdrawRequestAPIURL = Constants.prefix + "withdraw_request.php";

    /* Activity Variables */
    private double dBalance, dMinimumWithdrawableAmount;
    private DecimalFormat decimalFormat;
    /**
     * sMode stays null until a radio button is checked, and isValidated rejects that; sAmount is
     * written by isValidated and read later when the request body is built.
     */
    private String sAmount, sMode, sUPIID;

    /**
     * Created anew for each request and hidden in both the response and the error callback.
     */
    private ViewDialog progressDialog;
    /**
     * Kept as fields so each show method can dismiss an open copy before building another, and so
     * buttons inside a dialog can close it.
     */
    private AlertDialog mAlertDialog,whatsAppDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_fund);

        // initViews must run first, because bindViews and populateViewsObjects dereference the
        // view fields it assigns and would throw NullPointerException otherwise.
        initViews();            /* Init Views From Layout */
        bindViews();            /* Bind Views Event Listener */
        populateViewsObjects(); /* Bind Data To Our Views, Values etc.*/
        showWithdrawRulesPopUp();

    }

    private void initViews() {

        /* Initializing Views Here */

        ivBack = findViewById(R.id.ivBack);
        tvlatBalance = findViewById(R.id.tvlatBalance);
        tvMobileNo = findViewById(R.id.tvMobileNo);
        tvBalance = findViewById(R.id.tvBalance);
        etAmount = findViewById(R.id.etAmount);
        radioGrp = findViewById(R.id.radioGrp);
        etUPIId = findViewById(R.id.etUPIId);
        liLayWhatsApp = findViewById(R.id.liLayWhatsApp);
        tvWhatsAppMobileNo = findViewById(R.id.tvWhatsAppMobileNo);
        btnSendRequest = findViewById(R.id.btnSendRequest);

    }

    private void bindViews() {

        /* Binding OnClick Events to our views here */

        ivBack.setOnClickListener(this);
        btnSendRequest.setOnClickListener(this);
        liLayWhatsApp.setOnClickListener(this);

        // Maps the checked button to the mode string sent as "mode" and tested in isValidated. The
        // three UPI modes show the UPI field and Bank hides it; an id matching no case leaves
        // sMode as it was.
        radioGrp.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId)
                    {

                        switch (checkedId)
                        {
                            case R.id.radioBtnGPay:
                                etUPIId.setVisibility(View.VISIBLE);

                                sMode = "GooglePay";
                                break;
                            case R.id.radioBtnPhonePe:
                                etUPIId.setVisibility(View.VISIBLE);
                                sMode = "PhonePe";
                                break;
                            case R.id.radioBtnPayTm:
                                etUPIId.setVisibility(View.VISIBLE);
                                sMode = "PayTm";
                                break;
                            case R.id.radioBtnBank:
                                // Hiding the field does not clear it, and getParams still sends
                                // its text when Bank is chosen.
                                etUPIId.setVisibility(View.GONE);
                                sMode = "Bank";
                                break;
                        }
                    }
                });

    }

    private void populateViewsObjects() {

        /* Populating view objects, variables with values here */

        decimalFormat = new DecimalFormat("####0.00");
        try {
            // A stored wallet that is not a number becomes 0, so any amount that passes the
            // earlier checks in isValidated then fails the balance check.
            dBalance = Double.parseDouble(new Utility(this).getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }

        try{
            // Reads the stored "min_withdraw" value, falling back to Constants.min_deposit both
            // when the key is absent and when its text is not a number.
            dMinimumWithdrawableAmount = Double.parseDouble(new Utility(this).getSharedValue("min_withdraw",String.valueOf(Constants.min_deposit)));
        }
        catch (NumberFormatException e){
            Log.e("isValidated", "Error Occured : ", e);
            dMinimumWithdrawableAmount = Constants.min_deposit;
        }


        tvlatBalance.setText(decimalFormat.format(dBalance));
        tvBalance.setText("₹ " + decimalFormat.format(dBalance));
        tvMobileNo.setText(new Utility(this).getSharedValue("mobile", ""));
        tvWhatsAppMobileNo.setText(new Utility(this).getSharedValue("whatsapp", ""));

    }

    /**
     * Inflates withdraw_dialog into a fresh dialog whose accept button only dismisses it; a dialog
     * still showing is closed first so two never stack.
     */
    private void showWithdrawRulesPopUp() {

        if(mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View customLayout = getLayoutInflater().inflate(R.layout.withdraw_dialog, null);

        builder.setView(customLayout);
        Button bAccept = customLayout.findViewById(R.id.bAccept);
        bAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAlertDialog != null)
                    mAlertDialog.dismiss();

            }
        });

        mAlertDialog = builder.create();
        mAlertDialog.show();


    }

    /**
     * The request is sent only when isValidated returns true; otherwise its errors appear on the
     * fields or as a toast.
     */
    @Override
    public void onClick(View v) {

        /* Handling onClick Events Here */

        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSendRequest:

                if (isValidated())
                    sendWithdrawRequestAPI();

                break;
            case R.id.liLayWhatsApp:
                showWhatsAppChooserDialog();
                break;


        }

    }

    /**
     * Builds the contact chooser from dialog_whatspp_chooser, replacing any chooser still on
     * screen. Each of the three icons dismisses it, and the call and WhatsApp icons then hand off
     * to makeCall or openWhatsApp.
     */
    public void showWhatsAppChooserDialog(){

        if(whatsAppDialog != null && whatsAppDialog.isShowing()){
            whatsAppDialog.dismiss();
            whatsAppDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View customLayout = getLayoutInflater().inflate(R.layout.dialog_whatspp_chooser, null);

        builder.setView(customLayout);

        ImageView ivCancel = customLayout.findViewById(R.id.ivCancel);
        ImageView ivCall = customLayout.findViewById(R.id.ivCall);
        ImageView ivWhatsApp = customLayout.findViewById(R.id.ivWhatsApp);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(whatsAppDialog != null)
                    whatsAppDialog.dismiss();

            }
        });

        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before leaving for the dialler so it is not still open
                // when the user returns.
                if(whatsAppDialog != null){
                    whatsAppDialog.dismiss();
                    makeCall();
                }
            }
        });

        ivWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(whatsAppDialog != null){
                    whatsAppDialog.dismiss();
                    openWhatsApp();
                }
            }
        });

        whatsAppDialog = builder.create();
        whatsAppDialog.show();

    }

    private void makeCall(){

        // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it, the
        // dialler opens with the number (ACTION_DIAL needs no permission). The number dialled is
        // the stored "whatsapp" value, the same one shown in tvWhatsAppMobileNo.
        Intent phone_intent = new Intent(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        phone_intent.setData(Uri.parse("tel:" + (new Utility(this).getSharedValue("whatsapp",""))));
        startActivity(phone_intent);

    }

    private void openWhatsApp(){

        // The link text comes from Constants.getWhatsapp; ACTION_VIEW lets the system pick the app
        // that handles that URI.
        String url = Constants.getWhatsapp(getApplicationContext());
        Uri uri = Uri.parse(url);

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(sendIntent);

    }

    /**
     * A queue is created per call and stopped in both callbacks, so nothing keeps running after
     * the single reply. Each tap that passes validation sends a new request.
     */
    private void sendWithdrawRequestAPI() {

        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest postRequest = new StringRequest(Request.Method.POST, sWithdrawRequestAPIURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();

                        progressDialog.hideDialog();
                        Log.e("edsa", "efsdc" + response);


                        try {
                            JSONObject jsonObject1 = new JSONObject(response);

                            // The account flag is checked before success; a missing "active" or
                            // "success" key throws JSONException and lands in the catch below.
                            if (jsonObject1.getString("active").equals("0")) {

                                Toast.makeText(WithdrawFundActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                // Clearing the whole preference file drops mobile, session and
                                // wallet, so the login screen starts from nothing; the intent
                                // flags and finish take the user there without this screen.
                                getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;

                            }

                            // The UPI ID is reread from the field at reply time and, on success,
                            // stored as "upiid".
                            sUPIID = etUPIId.getText().toString();

                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {

                                SharedPreferences.Editor editor = getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit();

                                // The wallet figure from the reply replaces the stored balance, so
                                // the next open of this screen shows the server's value.
                                editor.putString("wallet", jsonObject1.getString("wallet")).apply();
                                editor.putString("upiid", sUPIID).apply();

                                // Uses the framework AlertDialog rather than the imported androidx
                                // one; its Okay button dismisses it and finishes this activity.
                                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(WithdrawFundActivity.this);
                                builder1.setMessage(jsonObject1.getString("msg"));
                                builder1.setCancelable(true);

                                builder1.setNegativeButton(
                                        "Okay",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });

                                android.app.AlertDialog alert11 = builder1.create();
                                alert11.show();

                            } else {
                                // Any other success value shows the server message and keeps the
                                // form open for another try.
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks a key read above, ends here with
                            // only a stack trace and no message for the user.
                            e.printStackTrace();
                            progressDialog.hideDialog();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();

                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(WithdrawFundActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                params.put("amount", sAmount);
                params.put("mode", sMode);
                params.put("phonepe", etUPIId.getText().toString());
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                params.put("phonepe", etUPIId.getText().toString());
                params.put("gpay", etUPIId.getText().toString());

                /* Session token is kept out of the log */
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("session");
                Log.e("Request Params : ", loggedParams.toString());
                return params;
            }
        };

        // A 0 ms initial timeout with Volley's default retry count and backoff multiplier; growing
        // a 0 timeout by any multiple keeps it at 0 on each retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }

    /**
     * Returns true only if both the amount and the mode pass. The amount checks are chained, so
     * only the first failure shows: with a balance of 500 and a minimum of 100, "abc" parses to 0
     * and asks for points, "50" is below the minimum and "600" exceeds the balance. The mode check
     * runs regardless, so an amount error and the mode toast can appear together.
     */
    private boolean isValidated() {

        /* Validations Here */

        boolean isValid = true;

        sAmount = etAmount.getText().toString();
        sUPIID = etUPIId.getText().toString();

        double dAmountToWithdraw;

        try{
            dAmountToWithdraw = Double.parseDouble(sAmount);
        }
        catch (NumberFormatException e) {
            Log.e("isValidated", "Error Occured : ", e);
            dAmountToWithdraw = 0.00;
        }

        Log.e("dMinWithdrawableAmount",""+dMinimumWithdrawableAmount);

        if (dAmountToWithdraw <= 0) {
            isValid = false;
            etAmount.setError("Enter Points To Add.");
        }
        else if(dAmountToWithdraw < dMinimumWithdrawableAmount){
            isValid = false;
            etAmount.setError("Coins Must Be More Than "+dMinimumWithdrawableAmount+" To Withdraw.");
        }
        else if(dAmountToWithdraw > dBalance){
            isValid = false;
            etAmount.setError("You Don't Have Enough Coin Balance");
        }

        if (sMode == null || sMode.isEmpty()) {
            isValid = false;
            Toast.makeText(this, "Please Select Withdrawal Mode.",Toast.LENGTH_SHORT).show();
        }
        else{
            // Only the three UPI modes need a UPI ID; Bank passes with the field empty.
            if(
                    sMode.equals("GooglePay") ||
                    sMode.equals("PhonePe") ||
                    sMode.equals("PayTm")

            ){

                if(sUPIID.isEmpty()){
                    isValid = false;
                    etUPIId.setError("Please Enter UPI ID");
                }
            }
        }

        return isValid;
    }
}
