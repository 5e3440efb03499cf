/*
 * Lets the user build a list of red bracket bets, each a two-digit value from a fixed set of
 * twenty plus a point amount, then confirm them in a dialog and post them to the bet endpoint. The
 * add button validates the two inputs, merges or appends a BetModel in liBets and recomputes the
 * bid count and total. The submit button checks the list and the wallet balance, shows the
 * confirmation dialog, and that dialog's submit starts the network call. liBets is shared by
 * reference with the on-screen adapter and the dialog adapter, and iTotalPoints is a cached sum
 * that only hideShowBottomLayout refreshes. Before the request is sent, the list is flattened into
 * comma-separated strings that the request's parameter map reads.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.dorvidor.ratan.matka.adapters.AdapterBetDisplayListItems;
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

/**
 * Acts as its own click listener for back, add and submit, as an item-selection listener that
 * resets the form, and as the DoSomeOperationInterface callback handed to the list adapter.
 */
public class RedBracketActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {
    private ImageView ivBack;
    private TextView tvTitle, tvlatBalance, tvBids, tvPoints;
    private RecyclerView recycleView;
    private AutoCompleteTextView autoCompleteTvDigit;
    private EditText etPoints;
    private Button btnAdd, btnSubmit;
    private LinearLayout liLayBottomLayout, liLayListing;


    private Utility mUtility;
    private DecimalFormat decimalFormat;
    private ViewDialog progressDialog;
    private AlertDialog mBetConformationDialog;
    /**
     * Wallet balance, read once at creation; used for the submit balance check and the dialog's
     * before/after figures.
     */
    private double dBalance;
    /**
     * Cached sum of all bet points; it only changes in hideShowBottomLayout, so that method must
     * run after every change to liBets.
     */
    private int iTotalPoints = 0;
    /**
     * The three "Applied" strings are rebuilt by convertArrayObjectToSendingVariables just before
     * each request and read by getParams.
     */
    private String sGame, sMarket, sPointsApplied, sNumbersApplied, sGameTypesApplied, sOpenAvailable, sCurrentDate;
    private String sApiUrl;
    /**
     * Serves both as the autocomplete suggestion source and as the set of accepted values in
     * isDigitAddValidated.
     */
    private String[] sArrRedBracketPanas = {"05", "16", "27", "38", "49", "50", "61", "72", "83", "94", "00", "11", "22", "33", "44", "55", "66", "77", "88", "99"};
    /**
     * Fixed-size list view over the array, kept for its contains() lookup.
     */
    private List<String> liRedBracketPanasList;
    /**
     * Shared by reference with both adapters, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<BetModel> liBets;

    private ArrayAdapter<String> autoCompleteDigitAdapter;
    private AdapterBetDisplayListItems rvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bracket_new);

        // Views must be found first, because populateObjectsAndViews writes text and adapters into
        // them.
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
        autoCompleteTvDigit = findViewById(R.id.autoCompleteTvDigit);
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
        // The game and market extras must be present, since the title is built by upper-casing
        // them.
        sGame = getIntent().getStringExtra("game");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        sApiUrl = Constants.prefix + getString(R.string.bet);

        // Formats with at least one integer digit and exactly two decimals, e.g. 1234.5 becomes
        // "1234.50".
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(RedBracketActivity.this);

        // Captured once at creation; it appears only in the confirmation dialog title.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        liRedBracketPanasList = Arrays.asList(sArrRedBracketPanas);

        try {
            // A stored value that doesn't parse becomes 0, so any positive total then fails the
            // submit balance check.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0;
        }

        tvlatBalance.setText(decimalFormat.format(dBalance));
        tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());

        liBets = new ArrayList<>();
        autoCompleteDigitAdapter = new ArrayAdapter<String>(RedBracketActivity.this, android.R.layout.simple_spinner_dropdown_item, sArrRedBracketPanas);
        // Suggestions appear after the first typed character.
        autoCompleteTvDigit.setThreshold(1);
        autoCompleteTvDigit.setAdapter(autoCompleteDigitAdapter);

        // Passes this activity as the callback, so a call from the adapter reaches doSomeOperation
        // and refreshes the totals.
        rvAdapter = new AdapterBetDisplayListItems(RedBracketActivity.this, liBets, false, true, RedBracketActivity.this);
        // A span of 1 makes the grid a single-column list.
        recycleView.setLayoutManager(new GridLayoutManager(RedBracketActivity.this, 1));
        recycleView.setAdapter(rvAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:
                if (isDigitAddValidated())
                    addDigitToGame();
                break;
            case R.id.btnSubmit:
                if (isSubmitValidated())
                    showBetConformationDialog();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Shows a progress dialog, flattens the bets, and posts them. The response is handled in
     * order: an inactive account, then a session mismatch, then success or failure. The first two
     * clear preferences and return to login.
     */
    private void placeBetAPI() {
        progressDialog = new ViewDialog(RedBracketActivity.this);
        progressDialog.showDialog();

        // Must run before the request is queued, since getParams reads these strings when Volley
        // builds the body.
        convertArrayObjectToSendingVariables();
        // A new queue is created per call and stopped in both the success and error callbacks.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // An "active" value of "0" clears stored preferences and returns to login;
                        // the rest of the response is then skipped.
                        if (jsonObject1.getString("active").equals("0")) {
                            Toast.makeText(RedBracketActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();

                            getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // If no session is stored, getString returns null and equals(null) is
                        // false, so the user is sent to login.
                        if (!jsonObject1.getString("session").equals(getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(RedBracketActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // A "success" of "1" (case-insensitive) opens the thank-you screen and
                        // ends this activity; any other value shows the server's "msg" text.
                        if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                            Intent in = new Intent(getApplicationContext(), thankyou.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // setFlags replaces the flags added on the previous line, leaving only
                            // FLAG_ACTIVITY_NEW_TASK.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(RedBracketActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(RedBracketActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("number", sNumbersApplied);
                params.put("amount", sPointsApplied);
                params.put("types", sGameTypesApplied);
                params.put("bazar", sMarket);
                // Sent as text, e.g. bets of 10 and 20 give "30".
                params.put("total", "" + iTotalPoints);
                params.put("game", sGame);
                // Mobile and session come from the same preferences file that the session check
                // compares against.
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));

                return params;
            }
        };
        // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Flattens the bet list into three parallel comma-separated strings in list order. For
     * example, bets 05/10 and 16/20 become number "05,16" and amount "10,20". Each type here is "",
     * so types becomes "," for two bets. An empty list leaves all three strings empty.
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";

        for (int i = 0; i < liBets.size(); i++) {
            if (i == 0) {
                sNumbersApplied = String.format("%02d", liBets.get(i).digit);
                sPointsApplied = String.valueOf(liBets.get(i).point);
                sGameTypesApplied = liBets.get(i).type;
            } else {
                sNumbersApplied += ("," + String.format("%02d", liBets.get(i).digit));
                sPointsApplied += ("," + liBets.get(i).point);
                sGameTypesApplied += ("," + liBets.get(i).type);
            }
        }
    }

    /**
     * Both checks run independently and each shows its own message; e.g. a total of 150 against a
     * balance of 100.00 shows the wallet alert and returns false.
     */
    private boolean isSubmitValidated() {
        boolean isValid = true;

        if (liBets == null || liBets.isEmpty()) {
            Toast.makeText(this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (iTotalPoints > dBalance) {
            isValid = false;
            mUtility.showAlertDialog(RedBracketActivity.this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }

        return isValid;
    }

    /**
     * Checks both fields on every call, so errors can show on both at once; the focus ends on the
     * last field that failed.
     */
    private boolean isDigitAddValidated() {
        boolean isValid = true;

        int iPoint;

        String sDigit = autoCompleteTvDigit.getText().toString();
        String sPoint = etPoints.getText().toString();

        if (sDigit.isEmpty()) {
            autoCompleteTvDigit.setError("Please Enter Red Bracket.");
            autoCompleteTvDigit.requestFocus();
            isValid = false;
        } else if (sDigit.length() != 2 || !liRedBracketPanasList.contains(sDigit)) {
            autoCompleteTvDigit.setError("Please Enter Valid Red Bracket.");
            autoCompleteTvDigit.requestFocus();
            isValid = false;
        }

        if (sPoint.isEmpty()) {
            etPoints.setError("Please Enter Points");
            etPoints.requestFocus();
            isValid = false;
        } else {
            try {
                // Non-numeric or int-overflowing text clears the field and leaves iPoint at 0,
                // which then still goes through the range checks below.
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                iPoint = 0;
                etPoints.setText("");
                isValid = false;
            }

            // Accepted points lie in the inclusive range from Constants.min_single to
            // Constants.max_single.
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

    // Function For Adding Game Digit Type etc...
    private void addDigitToGame() {
        BetModel sdgm = new BetModel();

        try {
            // The digit is stored as an int, so a leading zero is lost: "05" is stored as 5 and
            // "00" as 0. It is padded back to two places when sent as "number".
            sdgm.digit = Integer.parseInt(autoCompleteTvDigit.getText().toString());
            sdgm.point = Integer.parseInt(etPoints.getText().toString());
            sdgm.type = "";

            // Merge points into an existing bet on the same digit
            boolean isAdded = false;
            int iAddedDigitPosition = -1;

            for (int i = 0; i < liBets.size(); i++) {
                // Compares parsed ints, so two entries of "05" match the same row.
                if (liBets.get(i).digit == sdgm.digit) {
                    isAdded = true;
                    iAddedDigitPosition = i;
                    break;
                }
            }

            if (isAdded) {
                // E.g. an existing 05 with 10 points plus a new 05 with 20 gives one row of 30;
                // the bid count stays the same.
                liBets.get(iAddedDigitPosition).point += sdgm.point;
            } else {
                liBets.add(sdgm);
            }
        } catch (NumberFormatException e) {
            Log.e("Exception Occured : ", "addDigitToGame", e);
        }

        // Called in every case because both adapters read liBets directly.
        rvAdapter.notifyDataSetChanged();

        autoCompleteTvDigit.setText("");
        etPoints.setText("");
        // Returns the cursor to the digit field so the next bet can be typed straight away.
        autoCompleteTvDigit.requestFocus();
        hideShowBottomLayout();
    }

    /**
     * Refreshes iTotalPoints and shows the count and total only when the total is above zero; an
     * empty list gives 0 and hides both layouts. E.g. bets of 10 and 20 show 2 bids and 30 points.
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

    // Support Functions
    private int calculatedTotalPoints() {
        // Plain int sum of every bet's points.
        int totalPoints = 0;

        for (int i = 0; i < liBets.size(); i++) {
            totalPoints += liBets.get(i).point;
        }
        return totalPoints;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any selection discards all entered bets and clears both inputs, then recomputes totals
        // so the bottom layout hides.
        autoCompleteTvDigit.setText("");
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

    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        // Ignores its arguments and only recomputes the totals and visibility from liBets.
        hideShowBottomLayout();
    }


    //Dialog
    public void showBetConformationDialog() {
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RedBracketActivity.this);

        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);

        // Views
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids = customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal = customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter);
        TextView tvDigitType = customLayout.findViewById(R.id.tvDigitType);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit = customLayout.findViewById(R.id.btnSubmit);

        // Populate Views
        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        // Shown unformatted with String.valueOf, e.g. 100.0 rather than the "100.00" used on the
        // main screen.
        tvWalletBal.setText(String.valueOf(dBalance));
        tvDigitType.setText("Pana");
        // E.g. a balance of 100.0 and a total of 30 shows 70.0.
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        // Bet list
        AdapterBetDisplayListItems adapter = new AdapterBetDisplayListItems(RedBracketActivity.this, liBets, false, false, null);
        recycleView.setLayoutManager(new GridLayoutManager(RedBracketActivity.this, 1));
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
                // The dialog is dismissed before the request starts; nothing happens if the field
                // was already cleared.
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                    placeBetAPI();
                }
            }
        });

        // Stored in the field so the button listeners and a later call can dismiss it.
        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }
}
