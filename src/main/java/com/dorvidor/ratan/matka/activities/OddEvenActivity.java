/*
 * Builds an odd/even betting screen. The user picks odd or even digits, enters points and, for
 * games without a time extra, an OPEN or CLOSE session. Each Add spreads those points over all
 * five digits of that parity in liBets, shown in a RecyclerView. Changing the parity or the
 * session empties the list, so one submission holds a single parity and a single type. Submit
 * checks the list and the cached wallet balance, shows a confirmation dialog, and on confirm posts
 * the bets through Volley as comma-joined parallel lists; iTotalPoints is refreshed by
 * hideShowBottomLayout and read by validation and the dialog.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OddEvenActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {


    /**
     * Shown only while the bet list totals more than zero points, together with liLayListing.
     */
    private LinearLayout liLayBottomLayout;
    private LinearLayout liLayListing;
    private LinearLayout liLayGameType;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvlatBalance;
    private Spinner spGameType;
    private EditText etPoints;
    private RadioGroup rdGrpOddEven;
    private RadioButton rdBtnOdd;
    private RadioButton rdBtnEven;
    private TextView tvBids;
    private TextView tvPoints;
    private TextView tvGameType;
    private Button btnAdd;
    private Button btnSubmit;
    private RecyclerView recycleView;
    /**
     * Intent extras read once in populateObjectsAndViews; a non-null sTime hides the game type
     * selector, leaves types empty and adds "timing" to the request.
     */
    private String sStarlineGameName;
    private String sGame;
    private String sTime;
    private String sMarket;
    private String sOpenAvailable;
    private String sApiUrl;
    private DecimalFormat decimalFormat;
    /**
     * Wallet balance parsed once from the shared "wallet" value, falling back to 0 when the stored
     * text is not a number.
     */
    private double dBalance;
    private String sCurrentDate;

    /**
     * "OPEN" or "CLOSE" from the spinner, or "" when a time extra exists; set by
     * isDigitAddValidated and copied into every BetModel that addDigitToGame creates.
     */
    private String sGameType;
    private AlertDialog mBetConformationDialog;
    private ViewDialog progressDialog;

    private ArrayAdapter gameTypeSpAdapter;

    /**
     * OPEN is offered only when the "open_av" extra equals "1"; otherwise CLOSE is the only
     * choice.
     */
    private String[] sArrGameTypesOpen = new String[]{"OPEN", "CLOSE"};
    private String[] sArrGameTypesClose = new String[]{"CLOSE"};

    private Utility mUtility;
    /**
     * Holds at most one BetModel per digit, because addDigitToGame merges repeats; the main list
     * adapter and the confirmation dialog adapter both read this same list.
     */
    private List<BetModel> liBets;
    /**
     * Filled by convertArrayObjectToSendingVariables just before the request is queued and read
     * later in getParams.
     */
    private String sNumbersApplied;
    private String sPointsApplied;
    private String sGameTypesApplied;

    private AdapterBetDisplayListItems rvAdapter;
    /**
     * Cached sum of all bet points; it is only current after hideShowBottomLayout has run.
     */
    private int iTotalPoints = 0;
    /**
     * Digits that one Add covers; starts as the odd set and is swapped by the radio group
     * listener.
     */
    private List<String> liSelectedDigitsList;

    String[] sArrOdd =  {"1","3","5","7","9"};
    String[] sArrEven = {"0","2","4","6","8"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because populateObjectsAndViews writes into the views it looks
        // up, and listeners are attached only after the adapters exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odd_even_new);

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
        etPoints = findViewById(R.id.etPoints);
        rdGrpOddEven = findViewById(R.id.rdGrpOddEven);
        rdBtnOdd = findViewById(R.id.rdBtnOdd);
        rdBtnEven = findViewById(R.id.rdBtnEven);
        tvBids = findViewById(R.id.tvBids);
        tvPoints = findViewById(R.id.tvPoints);
        tvGameType = findViewById(R.id.tvGameType);
        btnAdd = findViewById(R.id.btnAdd);
        btnSubmit = findViewById(R.id.btnSubmit);
        recycleView = findViewById(R.id.recycleView);
    }

    private void populateObjectsAndViews() {
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        // Endpoint for placing bets, built from the shared prefix and a string resource.
        sApiUrl = Constants.prefix + getString(R.string.bet);

        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        // Today's date in day/month/year form, used only in the confirmation dialog title.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        try {
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0;
        }

        tvlatBalance.setText(decimalFormat.format(dBalance));

        // Both the market and game extras are expected to be present here, since toUpperCase is
        // called on them directly.
        if (sStarlineGameName != null) {
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }
        liBets = new ArrayList<>();

        if (sOpenAvailable != null && !sOpenAvailable.isEmpty() && sOpenAvailable.equals("1")) {
            gameTypeSpAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        } else {
            gameTypeSpAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);
        }
        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);

        // The two adapters differ only in the third flag, which tracks whether a time extra
        // exists; this activity is passed as the callback so the adapter can trigger
        // doSomeOperation.
        if (sTime != null) {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, false, true, this);
        } else {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, true, true, this);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);

        // Timed games skip the session choice entirely, so sGameType is fixed to "" up front.
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            sGameType = "";
            tvGameType.setVisibility(View.GONE);
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
            tvGameType.setVisibility(View.VISIBLE);
        }

        // Odd digits are the default until the radio group reports a change.
        liSelectedDigitsList = Arrays.asList(sArrOdd);

    }


    private void bindViews() {
        tvTitle.setSelected(true);

        ivBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        spGameType.setOnItemSelectedListener(this);

        // Switching parity discards the pending bets and the typed points, so the list never mixes
        // odd and even digits.
        rdGrpOddEven.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == rdBtnOdd.getId()) {
                    liSelectedDigitsList = Arrays.asList(sArrOdd);
                    etPoints.setText("");

                    if (liBets != null) {
                        liBets.clear();
                        rvAdapter.notifyDataSetChanged();
                        hideShowBottomLayout();
                    }
                } else if (checkedId == rdBtnEven.getId()) {
                    liSelectedDigitsList = Arrays.asList(sArrEven);

                    etPoints.setText("");

                    if (liBets != null) {
                        liBets.clear();
                        rvAdapter.notifyDataSetChanged();
                        hideShowBottomLayout();
                    }
                }
            }
        });


    }

    /**
     * Resets the input after a successful submission and puts the cursor back in the points field.
     */
    private void setInitialViews() {
        etPoints.setText("");
        etPoints.requestFocus();

    }

    /**
     * For each digit of the chosen parity, adds a bet or tops up an existing one. Example: odd
     * with 10 points adds 1, 3, 5, 7, 9 at 10 each (total 50); a second Add of 20 keeps five
     * entries at 30 each (total 150). Relies on isDigitAddValidated having set sGameType first.
     */
    private void addDigitToGame() {

        for (int j = 0; j < liSelectedDigitsList.size(); j++) {

            BetModel sdgm = new BetModel();

            try {
                sdgm.digit = Integer.parseInt(liSelectedDigitsList.get(j));
                // The points text is parsed once per digit; if it fails, that digit is logged and
                // skipped rather than stopping the loop.
                sdgm.point = Integer.parseInt(etPoints.getText().toString());
                sdgm.type = sGameType;

                boolean isAdded = false;
                int iAddedDigitPosition = -1;

                // Linear search by digit only; type is not compared, which holds because a type
                // change empties the list.
                for (int i = 0; i < liBets.size(); i++) {

                    if (liBets.get(i).digit== sdgm.digit) {
                        isAdded = true;
                        iAddedDigitPosition = i;
                        break;
                    }
                }
                if (isAdded) {
                    liBets.get(iAddedDigitPosition).point = liBets.get(iAddedDigitPosition).point + sdgm.point;
                } else {
                    liBets.add(sdgm);
                }
            } catch (NumberFormatException e) {
                Log.e("Exception Occured : ","addDigitToGame",e);
            }
        }

        // One refresh after the whole loop; hideShowBottomLayout then recomputes iTotalPoints and
        // the bid count.
        rvAdapter.notifyDataSetChanged();
        etPoints.setText("");
        hideShowBottomLayout();

    }

    @Override
    public void onClick(View v) {
        // Add and Submit each run their validation first and act only when it passes.
        switch (v.getId()) {
            case R.id.btnAdd:
                if (isDigitAddValidated()) {
                    addDigitToGame();
                }
                break;
            case R.id.btnSubmit:
                if(isSubmitValidated()){
                    showBetConformationDialog();
                }

                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Changing the session clears every pending bet and the points field, so all bets in one
        // submission share a type.
        spGameType.setSelection(position);

        etPoints.setText("");

        if (liBets != null) {
            liBets.clear();
            rvAdapter.notifyDataSetChanged();
            hideShowBottomLayout();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Callback from the list adapter; its arguments are ignored and only the totals and bottom bar
     * are refreshed.
     */
    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        hideShowBottomLayout();
    }

    private void placeBetAPI() {


        // The progress dialog is shown before the request and hidden in both the success and error
        // listeners.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        // Must run before the request is queued, because getParams reads the joined strings when
        // Volley builds the body.
        convertArrayObjectToSendingVariables();

        // A new queue is created for each submission and stopped in both listeners once the reply
        // arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    Log.e("placeBetAPI", "Response length : " + (response == null ? 0 : response.length()));
                    progressDialog.hideDialog();

                    JSONObject jsonObject;

                    try {

                        // The reply must be JSON with "active", "session", "success" and, on
                        // failure, "msg"; a missing key throws JSONException and shows the generic
                        // error toast.
                        jsonObject = new JSONObject(response);
                        // An inactive account is sent to login and the rest of this response is
                        // skipped.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(OddEvenActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            SharedPreferences preferences = getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
                            preferences.edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // A server session that differs from the stored one, including when none
                        // is stored, clears all preferences and returns to login.
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null))) {

                            Toast.makeText(OddEvenActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            SharedPreferences preferences = getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE);
                            preferences.edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // On success the list and input are reset and the success dialog is shown;
                        // on failure the bets stay so the user can try again.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {

                            liBets.clear();
                            setInitialViews();
                            rvAdapter.notifyDataSetChanged();
                            hideShowBottomLayout();

                            mUtility.showBetSuccessDialog(this);
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(OddEvenActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();

                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors keep the bets and only report a connection
                        // problem.
                        requestQueue.stop();

                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(OddEvenActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();

                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // number, amount and types are parallel lists aligned by index; total is the
                // cached iTotalPoints.
                params.put("number", sNumbersApplied);
                params.put("amount", sPointsApplied);
                params.put("types", sGameTypesApplied);
                params.put("bazar", sMarket);
                params.put("total", iTotalPoints + "");
                params.put("game", sGame);
                if (sTime != null) {
                    params.put("timing", sTime);
                }

                // Mobile and session come from the app's private preferences and may be null if
                // they were never stored.
                params.put("mobile", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null));
                Log.e("Request Params : ", params.keySet().toString());
                return params;
            }


        };

        // no timeout, a single retry
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }

    // joins the bets into comma separated digit, point and type lists for the request
    private void convertArrayObjectToSendingVariables() {
        // Example: bets 1:10:OPEN and 3:10:OPEN give "1,3", "10,10" and "OPEN,OPEN"; with a time
        // extra the types are "" and join to ",". An empty list leaves all three as "".
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";


        for (int i = 0; i < liBets.size(); i++) {
            if (i == 0) {
                sNumbersApplied =  String.valueOf(liBets.get(i).digit);
                sPointsApplied = String.valueOf(liBets.get(i).point);
                sGameTypesApplied = liBets.get(i).type;

            } else {
                sNumbersApplied = sNumbersApplied + "," + liBets.get(i).digit;
                sPointsApplied = sPointsApplied + "," + liBets.get(i).point;
                sGameTypesApplied = sGameTypesApplied + "," + liBets.get(i).type;
            }
        }
    }

    /**
     * Runs every check instead of stopping at the first, so several messages can show at once. It
     * also sets sGameType as a side effect that addDigitToGame depends on.
     */
    private boolean isDigitAddValidated() {

        boolean isValid = true;


        if (sTime != null) {
            sGameType = "";
        } else {
            // The spinner adapter always holds at least CLOSE, so a selection exists once the
            // adapter is set.
            sGameType = spGameType.getSelectedItem().toString();
        }

        String sPoint = etPoints.getText().toString();


        if (sGameType == null) {
            Toast.makeText(this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }


        if(liSelectedDigitsList==null ||liSelectedDigitsList.isEmpty()){
            Toast.makeText(this, "Please Choose Odd or Even Digit Type.", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (sPoint.isEmpty()) {
            etPoints.setError("Please Enter Points");
            etPoints.requestFocus();
            isValid = false;
        } else {
            int iPoint = 0;
            try {
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                Log.e("Exception Occured","isDigitAddValidated : ",e);
                etPoints.setText("");
                etPoints.requestFocus();
                isValid = false;
            }
            // Accepted points lie between Constants.min_single and Constants.max_single, both ends
            // included.
            if (iPoint < Constants.min_single) {
                etPoints.setError("Please Enter Points More Than Or Equal To " + Constants.min_single);
                etPoints.requestFocus();
                isValid = false;
            }
            if (iPoint > Constants.max_single) {
                etPoints.setError("Please Enter Points Less Than Or Equal To " + Constants.max_single);
                etPoints.requestFocus();
                isValid = false;
            }
        }


        return isValid;
    }

    /**
     * Blocks submission when there are no bets or when the integer total exceeds the double
     * balance; for example, 50 points against 45.50 is refused.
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
     * Recomputes iTotalPoints from liBets; a zero total hides both the list and the summary bar,
     * so the counts are only written while they are visible.
     */
    private void hideShowBottomLayout() {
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

    /**
     * Plain sum of point over every bet; an empty list gives 0.
     */
    private int calculatedTotalPoints() {
        int totalPoints = 0;

        for (int i = 0; i < liBets.size(); i++) {
            totalPoints+=liBets.get(i).point;
        }
        return totalPoints;
    }


    /**
     * Replaces any dialog already showing, then lists the same liBets through a second adapter
     * with no callback. The balance after is dBalance minus iTotalPoints via String.valueOf, so
     * 500.0 and 150 show "350.0" rather than decimalFormat output.
     */
    public void showBetConformationDialog() {

        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);

        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids = customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal = customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter);
        TextView tvDigitType = customLayout.findViewById(R.id.tvDigitType);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit = customLayout.findViewById(R.id.btnSubmit);


        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        tvWalletBal.setText(String.valueOf(dBalance));
        tvDigitType.setText("Digit");
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        AdapterBetDisplayListItems adapter;
        if (sTime != null) {
            adapter = new AdapterBetDisplayListItems(this, liBets, false, false, null);
        } else {
            adapter = new AdapterBetDisplayListItems(this, liBets, true, false, null);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the pending bets stay in place.
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so only the progress dialog is
                // visible while it runs.
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                    placeBetAPI();
                }
            }
        });

        // Keeping the created dialog in the field lets both buttons dismiss it and lets the next
        // call replace it.
        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }


}
