/*
 * Builds a list of digit bets for one market and game, then posts them to the server in one
 * request. Intent extras set the title, choose which game types the spinner offers, and decide
 * whether the type column shows; the wallet balance is read from a stored shared value. Add
 * validates the digit and points fields and merges them into liBets, and hideShowBottomLayout then
 * recomputes the cached iTotalPoints. The submit check and the confirmation dialog both read that
 * cached total. Submit validates and opens a confirmation dialog whose confirm button calls
 * placeBetAPI, which flattens liBets into comma-joined strings and POSTs them with Volley.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvidor.ratan.matka.Constants;
import com.dorvidor.ratan.matka.LoginActivity;
import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.Utility;
import com.dorvidor.ratan.matka.ViewDialog;
import com.dorvidor.ratan.matka.adapters.AdapterBetDisplayListItems;
import com.dorvidor.ratan.matka.interfaces.DoSomeOperationInterface;
import com.dorvidor.ratan.matka.models.BetModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, spinner-selection and list callback listener; it is handed to the list
 * adapter as the DoSomeOperationInterface so totals can be refreshed when the adapter reports a
 * change.
 */
public class SingleDigitActivity extends AppCompatActivity
                implements View.OnClickListener,
                AdapterView.OnItemSelectedListener,
                DoSomeOperationInterface{

    private LinearLayout liLayBottomLayout;
    private LinearLayout liLayListing;
    private LinearLayout liLayGameType;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvlatBalance;
    private Spinner spGameType;
    private EditText etDigit;
    private EditText etPoints;
    private TextView tvBids;
    private TextView tvPoints;
    private TextView tvGameType;
    private Button btnAdd;
    private Button btnSubmit;
    private RecyclerView recycleView;
    private AdapterBetDisplayListItems rvAdapter;

    /**
     * The one bet list shared by the on-screen adapter, the confirmation dialog's adapter and the
     * request builder; addDigitToGame merges a repeated digit into its existing entry instead of
     * adding a second one.
     */
    private List<BetModel> liBets;
    // Dropdown Game List
    private String sArrGameTypesOpen[] = {"OPEN", "CLOSE"};
    /**
     * Used whenever open_av is not exactly "1", so only CLOSE can be picked.
     */
    private String sArrGameTypesClose[] = {"CLOSE"};
    private ArrayAdapter gameTypeSpAdapter;
    /**
     * Set each time Add is validated: from the spinner, or to an empty string when a time extra
     * exists. It is copied into each new BetModel's type.
     */
    private String sGameType;
    /**
     * Read once at creation; the submit check and the dialog's before and after figures use it,
     * and nothing in this class changes it after a bet.
     */
    private double dBalance;

    /**
     * Kept in a field so its own buttons can dismiss it and a fresh dialog can replace one still
     * showing.
     */
    private AlertDialog mBetConformationDialog;
    private AlertDialog mBetSuccessDialog;

    private String sApiUrl;
    private ViewDialog progressDialog;
    private String sStarlineGameName;
    private String sGame;
    private String sTime;
    private String sMarket;
    private String sOpenAvailable;
    private String sCurrentDate;
    /**
     * Cached sum of all points, refreshed only by hideShowBottomLayout; isSubmitValidated, the
     * dialog and getParams read this cache, so every change to liBets must be followed by
     * hideShowBottomLayout.
     */
    private int iTotalPoints = 0;
    private DecimalFormat decimalFormat;
    private Utility mUtility;

    /**
     * Comma-joined values built just before each request; position i in each of the three strings
     * belongs to the same bet.
     */
    private String sNumbersApplied;
    private String sPointsApplied;
    private String sGameTypesApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_bet_new);
        // populateObjectsAndViews writes into the view fields that initViews finds, so this order
        // must stay.
        initViews();
        populateObjectsAndViews();
        bindViews();
    }

    private void initViews() {
        liLayBottomLayout = findViewById(R.id.liLayBottomLayout);
        liLayListing = findViewById(R.id.liLayListing);
        liLayGameType = findViewById(R.id.liLayGameType);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvlatBalance = findViewById(R.id.tvlatBalance);
        spGameType = findViewById(R.id.spGameType);
        etDigit = findViewById(R.id.etDigit);
        etPoints = findViewById(R.id.etPoints);
        tvBids = findViewById(R.id.tvBids);
        tvPoints = findViewById(R.id.tvPoints);
        tvGameType = findViewById(R.id.tvGameType);
        btnAdd = findViewById(R.id.btnAdd);
        btnSubmit = findViewById(R.id.btnSubmit);
        recycleView = findViewById(R.id.recycleView);
    }

    private void bindViews() {
        tvTitle.setSelected(true);
        ivBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        spGameType.setOnItemSelectedListener(this);
    }

    private void populateObjectsAndViews() {
        // Get Data
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        // sMarket and sGame are uppercased below without a null check, so callers must always
        // supply them.
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");

        // Initialize
        sApiUrl = Constants.prefix + getString(R.string.bet);
        // Always shows exactly two decimals and at least one integer digit, e.g. 1234.5 shows as
        // "1234.50" and 0.5 as "0.50".
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        // Day/month/four-digit-year text used only in the confirmation dialog title.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        try {
            // A stored value that is not a number leaves the balance at 0.00, so any positive
            // total then fails the submit check.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));

        // Populate Views
        if (sStarlineGameName != null) {
            // With a starline name the title has three parts; otherwise it is market and game
            // only.
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }

        liBets = new ArrayList<>();
        // Populate Game Types Array adapter
        if (sOpenAvailable != null && !sOpenAvailable.isEmpty() && sOpenAvailable.equals("1")){
            gameTypeSpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        } else {
            gameTypeSpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);
        }
        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spGameType.setAdapter(gameTypeSpAdapter);

        if (sTime != null) {
            // The third argument follows sTime the same way as in the confirmation dialog. The
            // fourth is true here and false there, and only this adapter gets this activity as its
            // callback.
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, false, true, this);
        } else {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, true, true, this);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);

        // Populate Views Dependent on Data
        // Hide Game type if time is not null
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            // With a time extra, every bet is stored and sent with an empty type.
            sGameType = "";
            tvGameType.setVisibility(View.GONE);
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
            tvGameType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.btnAdd:
                // Both actions validate first; a failed check shows toasts and leaves liBets
                // unchanged.
                if (isDigitAddValidated()) {
                    addDigitToGame();
                }
                break;

            case R.id.btnSubmit:
                if (isSubmitValidated()) {
                    showBetConformationDialog();
                }
                break;
        }
    }

    private void placeBetAPI() {
        // A new progress dialog and a new Volley queue are made on each call. The queue is stopped
        // in whichever callback runs, so each submit uses its own queue.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        // Convert Array Object data to String seperated by ,
        convertArrayObjectToSendingVariables();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    Log.e("placeBetAPI", "Response : " + response);
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // An inactive account is checked first, then the session. Either one
                        // clears all stored preferences and sends the user to login before the
                        // success flag is read.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // If no session is stored, the stored value is null, equals returns false,
                        // and the user is sent to login.
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            // On success the list is emptied, and hideShowBottomLayout resets
                            // iTotalPoints to 0 and hides the totals bar.
                            liBets.clear();
                            rvAdapter.notifyDataSetChanged();
                            hideShowBottomLayout();
                            mUtility.showBetSuccessDialog(this);
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks any key read above: active,
                        // session, success or msg.
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(SingleDigitActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures land here; liBets is kept, so the user can
                        // submit again.
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(SingleDigitActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Called by Volley while building the body, after
                // convertArrayObjectToSendingVariables has run. "timing" is sent only when a time
                // extra exists, and "total" is the cached iTotalPoints.
                Map<String, String> params = new HashMap<String, String>();
                params.put("number", sNumbersApplied);
                params.put("amount", sPointsApplied);
                params.put("types", sGameTypesApplied);
                params.put("bazar", sMarket);
                params.put("total", "" + iTotalPoints);
                params.put("game", sGame);
                if (sTime != null) {
                    params.put("timing", sTime);
                }
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                // Only the keys are logged so the session and mobile stay out of the log
                Log.e("Request Params : ", params.keySet().toString());
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(postRequest);
    }

    /**
     * Joins the list in order into three parallel strings. Example: bets (3, 10, OPEN) and (7, 20,
     * CLOSE) give "3,7", "10,20" and "OPEN,CLOSE"; an empty list leaves all three empty.
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liBets.size(); i++) {
            if (i ==0) {
                sNumbersApplied = String.valueOf(liBets.get(i).digit);
                sPointsApplied = String.valueOf(liBets.get(i).point);
                sGameTypesApplied = liBets.get(i).type;
            } else {
                sNumbersApplied = sNumbersApplied + "," + liBets.get(i).digit;
                sPointsApplied = sPointsApplied  + "," + liBets.get(i).point;
                sGameTypesApplied = sGameTypesApplied  + "," + liBets.get(i).type;
            }
        }
    }

    /**
     * Runs both checks so both messages can show. The cached total is compared with the balance: a
     * total of 150 against 100.00 fails, while 100 against 100.00 passes.
     */
    private boolean isSubmitValidated() {
        boolean isValid = true;
        if (liBets == null || liBets.isEmpty()) {
            Toast.makeText(this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (iTotalPoints > dBalance) {
            isValid = false;
            mUtility.showAlertDialog(this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }
        return isValid;
    }

    /**
     * Also sets sGameType as a side effect, which addDigitToGame reads next. The digit is only
     * checked for being non-empty; points must parse and lie within min_single to max_single, both
     * limits included.
     */
    private boolean isDigitAddValidated() {
        boolean isValid = true;
        if (sTime != null) {
            sGameType = "";
        } else {
            sGameType = spGameType.getSelectedItem().toString();
        }
        String sDigit = etDigit.getText().toString();
        String sPoint = etPoints.getText().toString();
        int iPoint = 0;
        if (sGameType == null) {
            Toast.makeText(this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (sDigit.isEmpty()) {
            Toast.makeText(this, "Please Enter Digit", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (sPoint.isEmpty()) {
            Toast.makeText(this, "Please Enter Points", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            try {
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                // Non-numeric text, or a value too large for an int, clears the field and leaves
                // iPoint at 0. That also triggers the minimum message whenever min_single is above
                // 0.
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                iPoint = 0;
                etPoints.setText("");
                isValid = false;
            }
            if (iPoint < Constants.min_single) {
                Toast.makeText(this, "Please Enter Points More Than Or Equal To " + Constants.min_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }
            if (iPoint > Constants.max_single) {
                Toast.makeText(this, "Please Enter Points Less Than Or Equal To " + Constants.max_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Both fields are parsed again here. If the digit fails to parse, only a log line is written
     * and nothing is added, but the fields are still cleared and the totals recomputed.
     */
    private void addDigitToGame() {
        BetModel sdgm = new BetModel();
        try {
            sdgm.digit = Integer.parseInt(etDigit.getText().toString());
            sdgm.point = Integer.parseInt(etPoints.getText().toString());
            sdgm.type = sGameType;
            boolean isAdded = false;
            int iAddedDigitPosition = -1;

            // Check if Digit is already added
            for (int i = 0; i < liBets.size(); i++) {
                // Entries match by digit only, and the existing entry keeps its type. Adding 5
                // with 10 points and then 5 with 20 gives one entry with 30, even if the spinner's
                // type changed in between.
                if (liBets.get(i).digit == sdgm.digit) {
                    isAdded = true;
                    iAddedDigitPosition = i;
                    break;
                }
            }

            if (isAdded) {
                liBets.get(iAddedDigitPosition).point += sdgm.point;
            } else {
                liBets.add(sdgm);
            }
        } catch (NumberFormatException e) {
            Log.e("Exception Occured : ", "addDigitToGame", e);
        }
        rvAdapter.notifyDataSetChanged();
        etDigit.setText("");
        etPoints.setText("");
        hideShowBottomLayout();
    }

    private void hideShowBottomLayout() {
        // The bar and list show only when the total is above 0; the bid count is the number of
        // distinct entries, not the number of Add presses.
        iTotalPoints = calculatedTotalPoints();
        if (iTotalPoints > 0) {
            liLayBottomLayout.setVisibility(View.VISIBLE);
            liLayListing.setVisibility(View.VISIBLE);
            tvBids.setText(String.valueOf(liBets.size()));
            tvPoints.setText(String.valueOf(iTotalPoints));
        } else {
            liLayBottomLayout.setVisibility(View.GONE);
            liLayListing.setVisibility(View.GONE);
        }
    }

    private int calculatedTotalPoints() {
        int totalPoints = 0;
        for (int i = 0; i < liBets.size(); i++) {
            // Plain int sum of every entry's points, e.g. 30 + 20 gives 50; an empty list gives 0.
            totalPoints += liBets.get(i).point;
        }
        return totalPoints;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spGameType.setSelection(position);
        // Changing the game type clears both input fields.
        etDigit.setText("");
        etPoints.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        // Callback from the list adapter; its arguments are ignored and only the totals are
        // recomputed from liBets.
        hideShowBottomLayout();
    }

    public void showBetConformationDialog() {
        // Any dialog still showing is closed so that only one confirmation is open at a time; the
        // dialog is rebuilt on each call.
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);
        // Populate Views
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids = customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal = customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit = customLayout.findViewById(R.id.btnSubmit);

        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        tvWalletBal.setText(String.valueOf(dBalance));
        // Uses String.valueOf instead of decimalFormat, e.g. a balance of 500.0 and a total of 120
        // show as "500.0" and "380.0".
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        AdapterBetDisplayListItems adapter = null;
        if (sTime != null) {
            // This adapter shares liBets but gets no callback, so it only displays the same
            // entries.
            adapter = new AdapterBetDisplayListItems(this, liBets, false, false, null);
        } else {
            adapter = new AdapterBetDisplayListItems(this, liBets, true, false, null);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts; liBets is cleared only if the
                // server reports success.
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                    placeBetAPI();
                }
            }
        });

        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }
}
