/*
 * Collects bets on the ten single digits 0 to 9 and sends them to the server in one POST. The
 * intent supplies market, game, optional timing and an open flag, and the wallet balance is read
 * once from a stored shared value. Each tap on a digit tile adds the entered points to that
 * digit's entry in liBets, and each long press removes it; after every change,
 * hideShowBottomLayout recomputes the cached totals from the list. Submit checks the totals, shows
 * a confirmation dialog, and only that dialog's submit button calls placeBetAPI. The response
 * handler either logs the user out, clears the bets on success, or shows the server message.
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
import android.widget.RelativeLayout;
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
 * One instance of this activity is the click, long-click and spinner listener for every view, and
 * the handlers tell the views apart by view id.
 */
public class SingleDigitBulkActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, View.OnLongClickListener {

    private LinearLayout liLayBottomLayout,liLayGameType;
    private ImageView ivBack;
    private TextView tvTitle, tvlatBalance,tvBids,tvPoints;
    private Spinner spGameType;
    private EditText etPoints;
    private Button btnSubmit;

    //  Digit Relative Layout
    private RelativeLayout reLay0, reLay1, reLay2, reLay3, reLay4, reLay5,
            reLay6, reLay7, reLay8, reLay9;

    //  Digit Point TextView
    private TextView tv0Points, tv1Points, tv2Points, tv3Points, tv4Points, tv5Points,
            tv6Points, tv7Points, tv8Points, tv9Points;

    //  Digit Relative Layout points
    private int iPts0, iPts1, iPts2, iPts3, iPts4, iPts5, iPts6, iPts7, iPts8, iPts9;

    //  sGame Type
    private String sGameType;

    //  GameType Array :
    private String[] sArrGameTypesOpen = {"OPEN", "CLOSE"};
    /**
     * Used when opening bets are not offered, so "CLOSE" is the only choice the spinner can show.
     */
    private String[] sArrGameTypesClose = {"CLOSE"};
    private ArrayAdapter gameTypeSpAdapter;

    /**
     * Parsed once in populateObjectsAndViews; isSubmitValidated compares the total points against
     * it, and the confirmation dialog shows the balance before and after the bet.
     */
    private double dBalance;
    private DecimalFormat decimalFormat;

    /**
     * Holds at most one entry per digit, because addPointsAndSetText merges repeat taps. Entries
     * stay in first-tap order, which is the order sent to the server.
     */
    private List<BetModel> liBets;

    /**
     * Both totals are recomputed by hideShowBottomLayout after every add, remove or clear. A bid
     * count of zero blocks submit.
     */
    private int iTotalPoints = 0, iTotalBids = 0;
    private ViewDialog progressDialog;
    /**
     * The three "Applied" strings are rebuilt by convertArrayObjectToSendingVariables right before
     * each request and are read by getParams.
     */
    private String sApiUrl, sStarlineGameName, sGame, sCurrentDate, sTime, sOpenAvailable, sMarket,
            sNumbersApplied, sGameTypesApplied, sPointsApplied;
    private Utility mUtility;
    /**
     * Kept so that a stale dialog can be dismissed before a new one is built, and so that the
     * dialog's buttons can close it.
     */
    private AlertDialog mBetConformationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit_bulk);

        // initViews must run first, because the next two steps dereference the view fields it
        // fills.
        initViews();
        populateObjectsAndViews();
        bindViews();
    }

    /**
     * Initialize All Class Level Views
     */
    private void initViews() {
        //  Layout Views Initialization :
        liLayBottomLayout = findViewById(R.id.liLayBottomLayout);
        liLayGameType = findViewById(R.id.liLayGameType);
        //  ImageView Initialization :
        ivBack = findViewById(R.id.ivBack);
        //  TextView Initialization :
        tvTitle = findViewById(R.id.tvTitle);
        tvlatBalance = findViewById(R.id.tvlatBalance);
        //  Spinner Initialization :
        spGameType = findViewById(R.id.spGameType);
        //  Edit Text Initialization :
        etPoints = findViewById(R.id.etPoints);
        //  TextView Initialization :
        tvBids = findViewById(R.id.tvBids);
        tvPoints = findViewById(R.id.tvPoints);
        //  Button Initialization :
        btnSubmit = findViewById(R.id.btnSubmit);

        //  Relative Layout Initialization :
        reLay0 = findViewById(R.id.reLay0);
        reLay1 = findViewById(R.id.reLay1);
        reLay2 = findViewById(R.id.reLay2);
        reLay3 = findViewById(R.id.reLay3);
        reLay4 = findViewById(R.id.reLay4);
        reLay5 = findViewById(R.id.reLay5);
        reLay6 = findViewById(R.id.reLay6);
        reLay7 = findViewById(R.id.reLay7);
        reLay8 = findViewById(R.id.reLay8);
        reLay9 = findViewById(R.id.reLay9);

        //  TextView Initialization :
        tv0Points = findViewById(R.id.tv0Points);
        tv1Points = findViewById(R.id.tv1Points);
        tv2Points = findViewById(R.id.tv2Points);
        tv3Points = findViewById(R.id.tv3Points);
        tv4Points = findViewById(R.id.tv4Points);
        tv5Points = findViewById(R.id.tv5Points);
        tv6Points = findViewById(R.id.tv6Points);
        tv7Points = findViewById(R.id.tv7Points);
        tv8Points = findViewById(R.id.tv8Points);
        tv9Points = findViewById(R.id.tv9Points);
    }

    /**
     * Gives each digit tile both a tap handler, which adds points, and a long-press handler, which
     * removes the bet.
     */
    private void bindViews() {
        //  Marquee Set On Selected True :
        tvTitle.setSelected(true);
        //  Binding Views With Listener :
        ivBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        spGameType.setOnItemSelectedListener(this);
        //  Relative Layouts on Click Listener :
        reLay0.setOnClickListener(this);
        reLay1.setOnClickListener(this);
        reLay2.setOnClickListener(this);
        reLay3.setOnClickListener(this);
        reLay4.setOnClickListener(this);
        reLay5.setOnClickListener(this);
        reLay6.setOnClickListener(this);
        reLay7.setOnClickListener(this);
        reLay8.setOnClickListener(this);
        reLay9.setOnClickListener(this);
        //  Relative Layouts on Long Click Listener :
        reLay0.setOnLongClickListener(this);
        reLay1.setOnLongClickListener(this);
        reLay2.setOnLongClickListener(this);
        reLay3.setOnLongClickListener(this);
        reLay4.setOnLongClickListener(this);
        reLay5.setOnLongClickListener(this);
        reLay6.setOnLongClickListener(this);
        reLay7.setOnLongClickListener(this);
        reLay8.setOnLongClickListener(this);
        reLay9.setOnLongClickListener(this);
    }

    /**
     * The "market" and "game" extras must be present, because toUpperCase is called on them for
     * the title. The "StarlineGameName", "time" and "open_av" extras are optional.
     */
    private void populateObjectsAndViews() {
        //  Get Intent Values And Set To Variables
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        // Setting Api Url
        sApiUrl = Constants.prefix + getString(R.string.bet);
        // Initializing Number Formatting :
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        //  Get Current Date In DD/MM/YYYY Format.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        //  Get Saved Wallet Balance From Shared Preferences :
        try {
            // A missing or unparsable stored value becomes 0, so any bet with positive points then
            // fails the balance check.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));

        if (sStarlineGameName != null) {
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }

        // Only an "open_av" of exactly "1" offers both OPEN and CLOSE. A null, empty or any other
        // value offers CLOSE alone.
        if (sOpenAvailable == null || sOpenAvailable.isEmpty()) {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);
        } else if (sOpenAvailable.equals("1")) {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        } else {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);
        }
        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);

        liBets = new ArrayList<>();

        // A timed game hides the type row and sends a blank type. Otherwise sGameType stays null
        // until isPointSelectionValidated reads the spinner.
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            sGameType = "";
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The confirmation dialog opens only when there is at least one bid and the
                // balance covers the total.
                if (isSubmitValidated()) {
                    showBetConformationDialog();
                }
                break;
            case R.id.ivBack:
                //  Go Back To Previous Activity :
                onBackPressed();
                break;
            case R.id.reLay0:
                //  Method To Add Points
                addPointsAndSetText(0, tv0Points);
                break;
            case R.id.reLay1:
                // Tiles 1 to 9 follow the same pattern as tile 0, each passing its own digit and
                // its own label.
                addPointsAndSetText(1, tv1Points);
                break;
            case R.id.reLay2:
                addPointsAndSetText(2, tv2Points);
                break;
            case R.id.reLay3:
                addPointsAndSetText(3, tv3Points);
                break;
            case R.id.reLay4:
                addPointsAndSetText(4, tv4Points);
                break;
            case R.id.reLay5:
                addPointsAndSetText(5, tv5Points);
                break;
            case R.id.reLay6:
                addPointsAndSetText(6, tv6Points);
                break;
            case R.id.reLay7:
                addPointsAndSetText(7, tv7Points);
                break;
            case R.id.reLay8:
                addPointsAndSetText(8, tv8Points);
                break;
            case R.id.reLay9:
                addPointsAndSetText(9, tv9Points);
                break;
            default:
                break;
        }
    }

    /**
     * THis Method Performs Plus Function To That Respective
     * Digit So That Digit Points Will Added And Will Set
     * To Respective TextView To Which It Gets Passed.
     * If Digit Doesn't Exists In ArrayList,
     * Then Add That Digit, Else Add Provided Points
     * To Existing One.
     *
     * @param digitNo
     * @param tvPoints
     */
    private void addPointsAndSetText(int digitNo,TextView tvPoints) {
        // Validation runs first, because it also sets sGameType, which the new entry records. For
        // example, entering 10 and tapping tile 3 twice first adds {3, 10} and then finds that
        // entry and sums it to 20. The tile then shows 20, and the totals show 1 bid and 20
        // points.
        if (isPointSelectionValidated()) {
            int iPointSelected;
            try {
                // isPointSelectionValidated has already rejected empty or non-numeric text, so
                // this parse sees a number in range.
                iPointSelected = Integer.parseInt(etPoints.getText().toString());
            } catch (NumberFormatException e) {
                Log.e("Exception Occurred", "addPointsAndSetText()", e);
                iPointSelected = 0;
            }
            int iAddedDigitPosition = -1;
            BetModel sdgm = new BetModel();
            try {
                sdgm.digit = digitNo;
                sdgm.point = iPointSelected;
                // When a later tap merges into an existing entry, the entry keeps its first type,
                // even if the spinner has changed since.
                sdgm.type = sGameType;

                boolean isAdded = false;
                // Linear search by digit. The list never exceeds ten entries, one per digit.
                for (int i = 0; i < liBets.size(); i++) {
                    if (liBets.get(i).digit == sdgm.digit) {
                        isAdded = true;
                        iAddedDigitPosition = i;
                        break;
                    }
                }
                if (isAdded) {
                    liBets.get(iAddedDigitPosition).point = liBets.get(iAddedDigitPosition).point + sdgm.point;
                } else {
                    liBets.add(sdgm);

                    // Records the index of the new entry so that the label below reads the same
                    // entry as in the merge case.
                    iAddedDigitPosition = liBets.size() - 1;
                }
            } catch (NumberFormatException e) {
                Log.e("Exception Occured : ", "addDigitToGame", e);
            }

            // Totals are refreshed before the tile label, and this tvPoints is the parameter, not
            // the field for the total.
            hideShowBottomLayout();
            tvPoints.setText(String.valueOf(liBets.get(iAddedDigitPosition).point));
        }
    }

    /**
     * This Method Validates If All Fields Are Entered Properly Or Not
     *
     * @return
     */

    private boolean isPointSelectionValidated() {
        // Besides checking the entered points, this refreshes sGameType as a side effect. The bet
        // that is about to be added depends on that value.
        boolean isValid = true;
        if (sTime != null) {
            sGameType = "";
        } else {
            // The spinner adapter always holds at least one item, so there is always a selection
            // to read here.
            sGameType = spGameType.getSelectedItem().toString();
        }
        if (etPoints.getText().toString().isEmpty()) {
            etPoints.setError("Please Select Points");
            Toast.makeText(this, "Please Select Points", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            int iPoint;
            try {
                iPoint = Integer.parseInt(etPoints.getText().toString());
            } catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                iPoint = 0;
                // Non-numeric text is cleared, and iPoint stays 0 for the range checks below.
                etPoints.setText("");
                isValid = false;
            }
            // The allowed range is inclusive at both ends, from Constants.min_single to
            // Constants.max_single.
            if (iPoint < Constants.min_single) {
                Toast.makeText(this, "Please Enter Points More Than Or Equal To " + Constants.min_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }
            if (iPoint > Constants.max_single) {
                Toast.makeText(this, "Please Enter Points Less Than Or Equal To " + Constants.max_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }
        }
        if (sGameType == null) {
            Toast.makeText(this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    /**
     * This Method Removes The Bet Of The Given Digit
     * From The ArrayList, If Present, And Updates Totals
     *
     * @param digitNo
     */
    private void resetPointsAndSetText(int digitNo) {
        // Removes the bet for the digit if it is present and does nothing otherwise. The totals
        // are refreshed in either case, and the tile label is cleared by the caller.
        for (int i = 0; i < liBets.size(); i++) {
            if (liBets.get(i).digit == digitNo) {
                liBets.remove(i);
                break;
            }
        }
        hideShowBottomLayout();
    }

    /**
     * Changing the game type empties the points field, so the next tap needs freshly entered
     * points.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //  Getting Selected Item From Spinner
        spGameType.setSelection(position);
        //  Setting Edit TExt Empty After Changing Spinner Option
        etPoints.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //  Do Nothing At The Moment
    }

    /**
     * Returning true consumes the long press, so releasing the finger does not also fire onClick
     * and add points back.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.reLay0:
                //  Method To Reset Points
                resetPointsAndSetText(0);
                // resetPointsAndSetText does not touch tile labels, so each case clears its own
                // label.
                tv0Points.setText("");
                break;
            case R.id.reLay1:
                resetPointsAndSetText(1);
                tv1Points.setText("");
                break;
            case R.id.reLay2:
                resetPointsAndSetText(2);
                tv2Points.setText("");
                break;
            case R.id.reLay3:
                resetPointsAndSetText(3);
                tv3Points.setText("");
                break;
            case R.id.reLay4:
                resetPointsAndSetText(4);
                tv4Points.setText("");
                break;
            case R.id.reLay5:
                resetPointsAndSetText(5);
                tv5Points.setText("");
                break;
            case R.id.reLay6:
                resetPointsAndSetText(6);
                tv6Points.setText("");
                break;
            case R.id.reLay7:
                resetPointsAndSetText(7);
                tv7Points.setText("");
                break;
            case R.id.reLay8:
                resetPointsAndSetText(8);
                tv8Points.setText("");
                break;
            case R.id.reLay9:
                resetPointsAndSetText(9);
                tv9Points.setText("");
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * THis Method CAlls Place BetAPI And Sends Those Arrays And Values
     * In Apppropriate Paramenter To Server And Recieves The Result
     */
    private void placeBetAPI() {
        // Creates a new request queue for each call, and both callbacks stop that queue once a
        // reply or error arrives. The progress dialog stays up until one of them runs.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        // The joined strings must be built before the request is queued, because getParams reads
        // the fields when the request is sent.
        convertArrayObjectToSendingVariables();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl, response -> {
            requestQueue.stop();
            Log.e("placeBetAPI", "Response : " + response);
            progressDialog.hideDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // An "active" value of "0" wipes all stored preferences, opens the login screen
                // and ends this activity. A missing key throws JSONException and falls into the
                // catch below.
                if (jsonObject.getString("active").equals("0")) {
                    Toast.makeText(this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                    getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    finish();
                    return;
                }
                // Any mismatch between the returned session and the stored one, including no
                // stored session at all, logs the user out in the same way.
                if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null))) {
                    Toast.makeText(this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                    getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    finish();
                    return;
                }
                // Only a "success" value of "1" clears the bets, totals and digit labels. Any other
                // value leaves the bets in place and shows the server's "msg".
                if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                    liBets.clear();
                    for (TextView tv : new TextView[]{tv0Points, tv1Points, tv2Points, tv3Points, tv4Points,
                            tv5Points, tv6Points, tv7Points, tv8Points, tv9Points}) {
                        tv.setText("");
                    }
                    hideShowBottomLayout();
                    // Runs only after the list and labels are cleared and the totals are
                    // recomputed to zero, which hides the bottom bar.
                    mUtility.showBetSuccessDialog(this);
                } else {
                    Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.hideDialog();
                Toast.makeText(SingleDigitBulkActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the bets stay in the list, so the user can submit
                // again.
                requestQueue.stop();
                error.printStackTrace();
                progressDialog.hideDialog();
                Toast.makeText(SingleDigitBulkActivity.this, "Something Went Wrong, Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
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
                Log.e("Request Params : ", params.toString());
                return params;
            }
        };
        // Sets the timeout passed to the retry policy to 0 ms and keeps the library's default
        // retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Joins the three bet fields into parallel comma-separated strings in list order. An empty
     * list leaves all three strings empty. Blank types still produce separators, so three timed
     * bets give types ",,".
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liBets.size(); i++) {
            if (i == 0) {
                sNumbersApplied = String.valueOf(liBets.get(i).digit);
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
     * This Method Checks That Bets Were Added And That
     * The Wallet Balance Covers The Total Points.
     *
     * @return
     */
    private boolean isSubmitValidated() {
        // Both checks always run, so each failing condition reports its own message. For example,
        // a balance of 50.00 with 60 total points fails the second check and shows the recharge
        // alert.
        boolean isValid = true;
        if (iTotalBids == 0) {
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
     * This Method Is Used To Calculate Total Points
     * And Will Show Bottom Linear Layout.
     */
    private void hideShowBottomLayout() {
        // The totals are recomputed from the whole list rather than adjusted step by step, so
        // adds, merges and removals all stay consistent.
        iTotalPoints = calculatedTotalPoints();
        iTotalBids = liBets.size();

        if (iTotalBids > 0) {
            liLayBottomLayout.setVisibility(View.VISIBLE);

            tvBids.setText(String.valueOf(iTotalBids));
            // This writes to the field for the total, not to a tile label.
            tvPoints.setText(String.valueOf(iTotalPoints));
        } else {
            liLayBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This Method Will Calculate Total Points From ListObject
     *
     * @return
     */
    private int calculatedTotalPoints() {
        // Sums every entry's points, so for example entries of 20 and 10 give 30. An empty list
        // returns 0.
        int totalPoints = 0;
        for (int i = 0; i < liBets.size(); i++) {
            totalPoints += liBets.get(i).point;
        }
        return totalPoints;
    }

    /**
     * Any dialog that is still showing is dismissed first, so only one confirmation dialog exists
     * at a time.
     */
    public void showBetConformationDialog() {
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            // get rid of the dialog
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }
        // build a dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);

        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids = customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal = customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit = customLayout.findViewById(R.id.btnSubmit);

        // The title pairs the market name with today's date in dd/MM/yyyy form, for example
        // "MARKET - 05/03/2024".
        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        tvWalletBal.setText(String.valueOf(dBalance));
        // Uses String.valueOf rather than decimalFormat, so a balance of 100.0 with 30 points
        // shows "70.0".
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        // The adapter is handed liBets itself, so the dialog lists exactly the bets that will be
        // sent.
        AdapterBetDisplayListItems adapter = new AdapterBetDisplayListItems(this, liBets, true, false, null);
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
                // The dialog is dismissed before the request starts. The null check passes because
                // the field is assigned below, before either button can be tapped.
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                    placeBetAPI();
                }
            }
        });

        // create the dialog and show
        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }
}
