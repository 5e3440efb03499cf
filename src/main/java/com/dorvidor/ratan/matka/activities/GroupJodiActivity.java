/*
 * Collects group-jodi bets and submits them as one POST. A valid two-digit entry is looked up in
 * one of ten fixed groups of eight jodis by getJodiPanas. addDigitToGame then adds every jodi of
 * that group to liBets with the entered points, or adds those points to an existing bet for the
 * same number. hideShowBottomLayout keeps iTotalPoints and the footer in step with liBets, and the
 * adapter triggers the same refresh through doSomeOperation. Submitting checks the list and the
 * wallet balance read at start-up, shows a confirmation dialog, and then placeBetAPI flattens the
 * bets into comma-joined fields and opens the thank-you screen on success.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvidor.ratan.matka.adapters.AdapterBetDisplayListItemsForJpdiDigit;
import com.dorvidor.ratan.matka.interfaces.DoSomeOperationInterface;
import com.dorvidor.ratan.matka.models.BetModel;
import com.dorvidor.ratan.matka.thankyou;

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

public class GroupJodiActivity extends AppCompatActivity implements View.OnClickListener, DoSomeOperationInterface {
    private ViewDialog progressDialog;
    private Utility mUtility;
    private AlertDialog mBetConformationDialog;
    private DecimalFormat decimalFormat;
    private String sApiUrl, sCurrentDate;
    /**
     * liPanaGroupList holds every jodi that isEntryValidated accepts, and liSelectedPanasList
     * holds the group chosen by the last getJodiPanas call. Both are protected and are read by
     * those two overridable methods.
     */
    protected List<String> liPanaGroupList, liSelectedPanasList;
    /**
     * Bets added on this screen, in insertion order; the main adapter is built over this list and
     * is notified after each addition.
     */
    private List<BetModel> liBets;
    private AdapterBetDisplayListItemsForJpdiDigit rvAdapter;
    /**
     * The three Applied fields are filled by convertArrayObjectToSendingVariables just before each
     * request and are read in getParams.
     */
    private String sGameName, sGame, sMarket, sTime, sNumbersApplied, sPointsApplied, sGameTypesApplied;
    private double dBalance = 0;
    /**
     * Sum of all bet points, refreshed only by hideShowBottomLayout; the balance check, the
     * confirmation dialog and the request all read this cached value.
     */
    private int iTotalPoints = 0;
    private LinearLayout liLayBottomLayout, liLayListing;
    private ImageView ivBack;
    private TextView tvTitle, tvlatBalance, tvBids, tvPoints;
    private EditText etDigit, etPoints;
    private Button btnAdd, btnSubmit;
    private RecyclerView recycleView;
    /**
     * Every entry isEntryValidated accepts. Only membership is tested, so the order of the strings
     * and any repeats have no effect.
     */
    private String[] sArrJodis = {"12", "13", "14", "15", "23", "24", "25", "34", "35", "45", "12", "17", "21", "26", "62", "67", "71", "76", "13", "18", "31", "36", "63", "68", "81", "86", "14", "19", "41", "46", "64", "69", "91", "96", "01", "06", "10", "15", "51", "56", "60", "65", "23", "28", "32", "37", "73", "78", "82", "87", "24", "29", "42", "47", "74", "79", "92", "97", "02", "07", "20", "25", "52", "57", "70", "75", "34", "39", "43", "48", "84", "89", "93", "98", "03", "08", "30", "35", "53", "58", "80", "85", "04", "09", "40", "45", "54", "59", "90", "95"};
    /**
     * Each group holds the eight jodis made of one digit from one pair and one from another pair,
     * in either order: here 1 or 6 with 2 or 7, giving 12, 17, 62, 67 and their reverses. No two
     * groups share a member, so any jodi picks exactly one group.
     */
    private String[] sArr12 = {"12", "17", "21", "26", "62", "67", "71", "76"};
    private String[] sArr13 = {"13", "18", "31", "36", "63", "68", "81", "86"};
    private String[] sArr14 = {"14", "19", "41", "46", "64", "69", "91", "96"};
    private String[] sArr15 = {"01", "06", "10", "15", "51", "56", "60", "65"};
    private String[] sArr23 = {"23", "28", "32", "37", "73", "78", "82", "87"};
    private String[] sArr24 = {"24", "29", "42", "47", "74", "79", "92", "97"};
    private String[] sArr25 = {"02", "07", "20", "25", "52", "57", "70", "75"};
    private String[] sArr34 = {"34", "39", "43", "48", "84", "89", "93", "98"};
    private String[] sArr35 = {"03", "08", "30", "35", "53", "58", "80", "85"};
    private String[] sArr45 = {"04", "09", "40", "45", "54", "59", "90", "95"};;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_jodi);
        // initViews must run first because populateObjectsAndViews writes to the views it finds.
        initViews();
        populateObjectsAndViews();
        bindViews();
    }

    private void initViews() {
        liLayBottomLayout = findViewById(R.id.liLayBottomLayout);
        liLayListing = findViewById(R.id.liLayListing);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvlatBalance = findViewById(R.id.tvlatBalance);
        etDigit = findViewById(R.id.etDigit);
        etPoints = findViewById(R.id.etPoints);
        tvBids = findViewById(R.id.tvBids);
        tvPoints = findViewById(R.id.tvPoints);
        btnAdd = findViewById(R.id.btnAdd);
        btnSubmit = findViewById(R.id.btnSubmit);
        recycleView = findViewById(R.id.recycleView);
    }

    private void bindViews() {
        tvTitle.setSelected(true);
        ivBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void populateObjectsAndViews() {
        sGame = getIntent().getStringExtra("game");
        sMarket = getIntent().getStringExtra("market");
        sGameName = getIntent().getStringExtra("GameName");
        sTime = getIntent().getStringExtra("time");
        sApiUrl = Constants.prefix + getString(R.string.bet);
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(GroupJodiActivity.this);
        // Date shown in the confirmation dialog title, fixed when the screen is created.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        try {
            // The wallet balance is read once from stored values. A non-numeric value falls back
            // to 0, which makes isSubmitValidated reject any bet list whose total is above zero.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));
        // With a time extra the title uses the GameName extra, otherwise the game extra.
        // JackpotGamesActivity passes no time, so screens started from there show its game value.
        if (sTime != null) {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGameName.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }
        liBets = new ArrayList<>();
        // Fixed-size list view over sArrJodis, used only for contains checks.
        liPanaGroupList = Arrays.asList(sArrJodis);
        // The adapter receives this activity as its DoSomeOperationInterface, so its callbacks
        // reach doSomeOperation.
        rvAdapter = new AdapterBetDisplayListItemsForJpdiDigit(GroupJodiActivity.this, liBets, false, true, this);
        recycleView.setLayoutManager(new GridLayoutManager(GroupJodiActivity.this, 1));
        recycleView.setAdapter(rvAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:
                if (isDigitAddValidated()) {
                    addDigitToGame();
                }
                break;
            case R.id.btnSubmit:
                if (isSubmitValidated()) {
                    showBetConformationDialog();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Sends all bets in one POST and routes the reply. A disabled account or a mismatched session
     * logs the user out, a success value of 1 opens the thank-you screen, and anything else shows
     * the server's msg. Both listeners hide the progress dialog on every path.
     */
    private void placeBetAPI() {
        progressDialog = new ViewDialog(GroupJodiActivity.this);
        progressDialog.showDialog();
        // Must run before the request is queued so that getParams reads the bets as they are at
        // submission.
        convertArrayObjectToSendingVariables();
        // A fresh queue is built for each request and is stopped in both listeners once the reply
        // or error arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    Log.e("placeBetAPI", "Response : " + response);
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A disabled account or a session mismatch clears all stored preferences,
                        // sends the user to login and ends the handling of this reply.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(GroupJodiActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(GroupJodiActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // Reached only after both account checks pass. A missing active, session,
                        // success or msg key throws JSONException and lands in the catch below.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            Intent in = new Intent(getApplicationContext(), thankyou.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                        } else {
                            // The screen and its bets stay as they are, so the user can submit
                            // again after this message.
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(GroupJodiActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(GroupJodiActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body. number, amount and types are
                // parallel comma-joined lists in liBets order, and total is the cached
                // iTotalPoints.
                Map<String, String> params = new HashMap<>();
                params.put("number", sNumbersApplied);
                params.put("amount", sPointsApplied);
                params.put("types", sGameTypesApplied);
                params.put("bazar", sMarket);
                params.put("total", iTotalPoints + "");
                params.put("game", sGame);
                // timing is sent only for screens started with a time extra.
                if (sTime != null) {
                    params.put("timing", sTime);
                }
                params.put("mobile", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null));
                // Only the parameter names are logged; the values include the session token
                Log.e("Request Params : ", params.keySet().toString());
                return params;
            }
        };
        // Initial timeout of 0, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Flattens liBets into three parallel comma-joined strings. Example: bets 01 and 06 with 10
     * points each give number "01,06", amount "10,10" and types "," because each type is empty.
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liBets.size(); i++) {
            if (i == 0) {
                System.out.println("Raw value: "+liBets.get(i).digit);
                // digit is stored as a number, so %02d restores the leading zero lost in parsing:
                // 6 is sent as "06".
                sNumbersApplied = String.format("%02d", liBets.get(i).digit);
                System.out.println("Formatted value: "+sNumbersApplied);
                sPointsApplied = String.valueOf(liBets.get(i).point);
                sGameTypesApplied = liBets.get(i).type;
            } else {
                sNumbersApplied = sNumbersApplied + "," + String.format("%02d", liBets.get(i).digit);
                System.out.println("Formatted value:"+sNumbersApplied);
                sPointsApplied = sPointsApplied + "," + liBets.get(i).point;
                sGameTypesApplied = sGameTypesApplied + "," + liBets.get(i).type;
            }
        }
    }

    /**
     * Both checks run even when the first one fails, so both messages can appear.
     */
    private boolean isSubmitValidated() {
        boolean isValid = true;
        if (liBets == null || liBets.isEmpty()) {
            Toast.makeText(GroupJodiActivity.this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        // The balance used here is the one read in populateObjectsAndViews; nothing on this screen
        // updates it.
        if (iTotalPoints > dBalance) {
            isValid = false;
            mUtility.showAlertDialog(GroupJodiActivity.this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }
        return isValid;
    }

    /**
     * Checks the entry through the overridable isEntryValidated and then the points field. Every
     * check runs, so errors on both fields can show together.
     */
    private boolean isDigitAddValidated() {
        boolean isValid = true;
        String sDigit = etDigit.getText().toString();
        String sPoint = etPoints.getText().toString();
        int iPoint = 0;
        if (!isEntryValidated(sDigit)) {
            isValid = false;
        }
        if (sPoint.isEmpty()) {
            etPoints.setError("Please Enter Points");
            etPoints.requestFocus();
            isValid = false;
        } else {
            try {
                // On a parse failure iPoint stays 0 and the range checks below still run against
                // 0.
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                etPoints.setText("");
                isValid = false;
            }
            // Points must lie between Constants.min_single and Constants.max_single inclusive. The
            // value is added to each of the eight jodis of a group, so entering 10 points adds 80
            // to the total.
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
     * Checks the entry that picks the jodis: one jodi of the groups. Screens that pick the jodis
     * by another rule override this together with getJodiPanas.
     */
    protected boolean isEntryValidated(String sDigit) {
        boolean isValid = true;
        if (sDigit.isEmpty()) {
            etDigit.setError("Please Enter Jodi Digit");
            etDigit.requestFocus();
            isValid = false;
        }else if (sDigit.length() != 2 || !liPanaGroupList.contains(sDigit)){
            etDigit.setError("Please Enter Valid Jodi Digit");
            etDigit.requestFocus();
            isValid = false;
        }
        return isValid;
    }

    /**
     * Adds the whole group for the current entry: each jodi becomes a bet with the entered points,
     * or its points are added to an existing bet with the same number. Example: adding 12 with 10
     * points and then 21 with 5 leaves eight bets of 15 points each, because both entries pick
     * sArr12.
     */
    private void addDigitToGame() {
        // Must run before the fields are cleared below, because getJodiPanas and the loop both
        // read etDigit and etPoints.
        getJodiPanas();
        boolean isAdded;
        int iAddedDigitPosition;
        BetModel sdgm;
        if (liSelectedPanasList != null) {
            for (int j = 0; j < liSelectedPanasList.size(); j++) {
                isAdded = false;
                iAddedDigitPosition = -1;
                sdgm = new BetModel();
                try {
                    // Parsing drops the leading zero, so "06" is stored as 6. Duplicates are
                    // matched on this number, not on the string.
                    sdgm.digit = Integer.parseInt(liSelectedPanasList.get(j));
                    sdgm.point = Integer.parseInt(etPoints.getText().toString());

                    sdgm.type = "";
                    // Linear search for a bet with the same number; at most one can exist because
                    // matches are merged rather than appended.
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
                    }
                } catch (NumberFormatException e) {
                    Log.e("Exception Occured : ", "addDigitToGame", e);
                }
            }
        }
        // Runs even when nothing was added; hideShowBottomLayout then refreshes iTotalPoints and
        // the footer.
        rvAdapter.notifyDataSetChanged();
        etDigit.setText("");
        etPoints.setText("");
        etDigit.requestFocus();
        hideShowBottomLayout();
    }

    /**
     * Picks the group that contains the current entry by checking the ten groups in turn; because
     * they are disjoint, the order does not change the result. An entry in no group yields an
     * empty list, and addDigitToGame then adds nothing.
     */
    protected void getJodiPanas() {
        String inputText = etDigit.getText().toString();
        if (Arrays.asList(sArr12).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr12);
        } else if (Arrays.asList(sArr13).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr13);
        } else if (Arrays.asList(sArr14).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr14);
        } else if (Arrays.asList(sArr15).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr15);
        } else if (Arrays.asList(sArr23).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr23);
        } else if (Arrays.asList(sArr24).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr24);
        } else if (Arrays.asList(sArr25).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr25);
        } else if (Arrays.asList(sArr34).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr34);
        } else if (Arrays.asList(sArr35).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr35);
        } else if (Arrays.asList(sArr45).contains(inputText)) {
            liSelectedPanasList =  Arrays.asList(sArr45);
        } else {
            liSelectedPanasList =  new ArrayList<>();
        }
    }

    /**
     * Recomputes iTotalPoints from liBets and shows the footer and listing only when the total is
     * above zero. The bid and point counts are written only in that branch.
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
     * Plain int sum of every bet's points; an empty list gives 0, which hides the footer.
     */
    private int calculatedTotalPoints() {
        int totalPoints = 0;
        for (int i = 0; i < liBets.size(); i++) {
            totalPoints = totalPoints + liBets.get(i).point;
        }
        return totalPoints;
    }

    /**
     * Adapter callback. The arguments are not used; it only refreshes the totals and footer
     * visibility from liBets.
     */
    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        hideShowBottomLayout();
    }

    /**
     * Replaces any open confirmation dialog with a new one listing the bets and totals. Its submit
     * button dismisses it and calls placeBetAPI.
     */
    public void showBetConformationDialog() {
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(GroupJodiActivity.this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids = customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal = customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter);
        TextView tvDigitType = customLayout.findViewById(R.id.tvDigitType);
        TextView tvType = customLayout.findViewById(R.id.tvType);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit = customLayout.findViewById(R.id.btnSubmit);
        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        tvWalletBal.setText(String.valueOf(dBalance));
        // The balance after bets is plain subtraction without decimalFormat: 500.0 minus 80 shows
        // "420.0".
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));
        tvDigitType.setText("Jodi");
        tvType.setVisibility(View.GONE);
        AdapterBetDisplayListItemsForJpdiDigit adapter = new AdapterBetDisplayListItemsForJpdiDigit(GroupJodiActivity.this, liBets, false, false,null);
        recycleView.setLayoutManager(new GridLayoutManager(GroupJodiActivity.this, 1));
        recycleView.setAdapter(adapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBetConformationDialog != null)
                    mBetConformationDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBetConformationDialog is assigned at the end of this method, before any click
                // can arrive, so this branch runs for every submit tap.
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
