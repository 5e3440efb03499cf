/*
 * Lets the user build a list of triple-digit pana bets (000, 111 … 999) for a market and game
 * passed in by the launching intent, then send them all in one POST request. onCreate finds the
 * views, reads the intent and the stored wallet value, and decides whether OPEN is offered. Add
 * validates the input and merges the bet into liBets; every change to liBets is followed by
 * hideShowBottomLayout, which recomputes iTotalPoints. Submit checks the list and the balance and
 * opens a confirmation dialog; only that dialog's submit button calls placeBetAPI, which flattens
 * liBets into comma lists and clears them when the server reports success.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Context;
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

/**
 * Serves as the click listener for back, add and submit, as the game-type spinner's listener, and
 * as the DoSomeOperationInterface callback handed to the bet list adapter.
 */
public class TriplePanaActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {
    private ViewDialog progressDialog;
    private LinearLayout liLayBottomLayout, liLayGameType;
    private LinearLayout liLayListing;
    private TextView tvTitle, tvlatBalance;
    private Spinner spGameType;
    private AutoCompleteTextView autoCompleteTvDigit;
    private EditText etPoints;
    private TextView tvBids, tvPoints, tvGameType;
    private ImageView ivBack;
    private Button btnAdd, btnSubmit;
    /**
     * Holds one entry per distinct digit. The same list object is shown by the screen adapter and
     * the dialog adapter and is read when request parameters are built, so it is cleared in place
     * rather than replaced.
     */
    private List<BetModel> liBets;
    private RecyclerView recycleView;
    private AdapterBetDisplayListItems rvAdapter;
    private Utility mUtility;
    /**
     * A non-null sTime switches the screen to a mode with no game-type choice and an empty
     * sGameType. sGameType is written by isDigitAddValidated and read by addDigitToGame.
     */
    private String sMarket, sOpenAvailable, sGame, sTime, sApiUrl, sGameType, sStarlineGameName;
    /**
     * Both choices are offered only when the "open_av" extra is "1"; otherwise sArrGameTypesClose
     * is used.
     */
    private String[] sArrGameTypesOpen = {"OPEN", "CLOSE"};
    private String[] sArrGameTypesClose = {"CLOSE"};
    /**
     * Cached sum of the points in liBets, written only by hideShowBottomLayout. The balance check,
     * the dialog and the "total" parameter all read it, so hideShowBottomLayout must run after
     * each change to liBets.
     */
    private int iTotalPoints = 0;
    private DecimalFormat decimalFormat;
    private List<String> liTriplePanasList;
    /**
     * Backs both liTriplePanasList (the exact set of accepted inputs) and the autocomplete
     * suggestions.
     */
    protected String[] sArrTriplePanas = {"000", "111", "222", "333", "444", "555", "666", "777", "888", "999"};
    private AlertDialog mBetConformationDialog;
    /**
     * The three comma lists are rebuilt just before each request and read back in getParams.
     */
    private String sNumbersApplied, sPointsApplied, sGameTypesApplied, sCurrentDate;
    /**
     * Read once from the stored "wallet" value when the screen is set up.
     */
    private double dBalance;
    private ArrayAdapter gameTypeSpAdapter;
    private ArrayAdapter<String> autoCompleteDigitAdapter;

    /**
     * initViews must run before populateObjectsAndViews, which writes text and adapters into the
     * views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triple_pana);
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
        autoCompleteTvDigit = findViewById(R.id.autoCompleteTvDigit);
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
        /*getting strings from the intent*/
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");

        // The bet endpoint is Constants.prefix followed by a string resource.
        sApiUrl = Constants.prefix + getString(R.string.bet);
        // Always two decimals, e.g. 1234.5 shows as "1234.50" and 0 as "0.00".
        decimalFormat = new DecimalFormat("####0.00");

        mUtility = new Utility(this);
        // Day/month/year form, used only in the confirmation dialog title.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        liTriplePanasList = Arrays.asList(sArrTriplePanas);

        // The wallet is kept as a string; a value that does not parse falls back to 0, so any bet
        // with points then fails the balance check on submit.
        try {
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0;
        }

        tvlatBalance.setText(decimalFormat.format(dBalance));

        // The starline game name, when given, is put before market and game. sMarket and sGame are
        // expected to be present, since toUpperCase is called on them.
        if (sStarlineGameName != null)
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        else
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());

        /*defining objects for bids list*/
        liBets = new ArrayList<>();

        // Only the exact value "1" adds OPEN; a missing, empty or other value leaves CLOSE as the
        // single choice.
        if (sOpenAvailable != null && !sOpenAvailable.isEmpty() && sOpenAvailable.equals("1"))
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        else
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);

        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);

        // A threshold of 2 shows suggestions after two typed characters, e.g. "55" offers "555".
        autoCompleteDigitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sArrTriplePanas);
        autoCompleteTvDigit.setThreshold(2);
        autoCompleteTvDigit.setAdapter(autoCompleteDigitAdapter);

        // The third flag is false exactly when a time extra is present. This adapter gets this as
        // listener, unlike the read-only copy built for the confirmation dialog.
        if (sTime != null)
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, false, true, this);
        else
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, true, true, this);

        // A span count of 1 lays the bets out in a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);

        // In the timed mode the game-type row and label are hidden and sGameType is fixed to an
        // empty string, which is what each bet then carries.
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            sGameType = "";
            tvGameType.setVisibility(View.GONE);
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
            tvGameType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Add and submit act only when their validation passes; each failed check has already
        // shown its own message.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnAdd:
                if (isDigitAddValidated())
                    addDigitToGame();
                break;
            case R.id.btnSubmit:
                if (isSubmitValidated())
                    showBetConformationDialog();
                break;
        }
    }

    /**
     * A new request queue is made per call and stopped in both listeners. The bet lists are built
     * before the request is queued so getParams reads this submission's values.
     */
    private void placeBetAPI() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        convertArrayObjectToSendingVariables();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    // The queue serves only this request, so it is stopped as soon as a reply
                    // arrives.
                    requestQueue.stop();
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The active, session and success checks run in turn; a redirect to login
                        // returns at once.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(TriplePanaActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(TriplePanaActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // On success the bet list is cleared and hideShowBottomLayout brings
                        // iTotalPoints back to 0 and hides the totals bar before the success
                        // dialog appears.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            liBets.clear();
                            rvAdapter.notifyDataSetChanged();
                            hideShowBottomLayout();
                            mUtility.showBetSuccessDialog(TriplePanaActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Also reached when a reply lacks "active", "session" or "success", since
                        // getString throws for a missing key.
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(TriplePanaActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(TriplePanaActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("number", sNumbersApplied);
                params.put("amount", sPointsApplied);
                params.put("types", sGameTypesApplied);
                params.put("bazar", sMarket);
                params.put("total", "" + iTotalPoints);
                params.put("game", sGame);
                if (sTime != null)
                    params.put("timing", sTime);
                params.put("mobile", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        // Sets an initial timeout of zero with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Joins the bets into three comma lists in the same order, so the server pairs them by
     * position. For example, 111 for 10 points OPEN and 222 for 5 points CLOSE give "111,222",
     * "10,5" and "OPEN,CLOSE". Digits are padded to three places, so the bet "000" goes out as
     * "000". With no bets, all three are empty strings.
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liBets.size(); i++) {
            if (i == 0) {
                sNumbersApplied = String.format("%03d", liBets.get(i).digit);
                sPointsApplied = String.valueOf(liBets.get(i).point);
                sGameTypesApplied = liBets.get(i).type;
            } else {
                sNumbersApplied = sNumbersApplied + "," + String.format("%03d", liBets.get(i).digit);
                sPointsApplied = sPointsApplied + "," + liBets.get(i).point;
                sGameTypesApplied = sGameTypesApplied + "," + liBets.get(i).type;
            }
        }
    }

    /**
     * Both checks always run, so an empty list and a short balance can each show their message.
     * Example: a total of 500 against a balance of 300.00 fails with the wallet alert.
     */
    private boolean isSubmitValidated() {
        boolean isValid = true;
        if (liBets == null || liBets.isEmpty()) {
            Toast.makeText(TriplePanaActivity.this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (iTotalPoints > dBalance) {
            isValid = false;
            mUtility.showAlertDialog(TriplePanaActivity.this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }
        return isValid;
    }

    /**
     * Every check runs and shows its own toast, so several messages can appear for one press. It
     * also sets sGameType from the spinner (or to "" in the timed mode), which addDigitToGame then
     * reads, so it must run first.
     */
    private boolean isDigitAddValidated() {
        boolean isValid = true;
        int iPoint = 0;

        if (sTime != null)
            sGameType = "";
        else
            sGameType = spGameType.getSelectedItem().toString();

        String sDigit = autoCompleteTvDigit.getText().toString();
        String sPoint = etPoints.getText().toString();

        if (sGameType == null) {
            Toast.makeText(TriplePanaActivity.this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (sDigit.isEmpty()) {
            Toast.makeText(TriplePanaActivity.this, "Please Enter Digit", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else if (sDigit.length() != 3 || !liTriplePanasList.contains(sDigit)) {
            Toast.makeText(TriplePanaActivity.this, "Please Enter Valid Single Pana", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (sPoint.isEmpty()) {
            Toast.makeText(TriplePanaActivity.this, "Please Enter Points", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            try {
                // Text that is not a whole number, such as "12.5", clears the field and continues
                // to the range checks with 0.
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                iPoint = 0;
                etPoints.setText("");
                isValid = false;
            }
            // Both bounds are inclusive: a value equal to min_single or max_single is accepted.
            if (iPoint < Constants.min_single) {
                Toast.makeText(TriplePanaActivity.this, "Please Enter Points More Than Or Equal To " + Constants.min_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }
            if (iPoint > Constants.max_single) {
                Toast.makeText(TriplePanaActivity.this, "Please Enter Points Less Than Or Equal To " + Constants.max_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Adds the validated bet, or merges it into an existing entry with the same digit. Example:
     * adding 111 for 10 and then 111 for 5 leaves one entry 111 with 15 points, keeping the first
     * entry's type. "000" parses to 0 and is padded back when sent.
     */
    private void addDigitToGame() {
        BetModel sdgm = new BetModel();
        try {
            sdgm.digit = Integer.parseInt(autoCompleteTvDigit.getText().toString());
            sdgm.point = Integer.parseInt(etPoints.getText().toString());
            sdgm.type = sGameType;
            boolean isAdded = false;
            int iAddedDigitPosition = -1;

            for (int i = 0; i < liBets.size(); i++) {
                // Matching is by digit alone; type is not compared, but a spinner change clears
                // the list, so entries share one type.
                if (liBets.get(i).digit == sdgm.digit) {
                    isAdded = true;
                    iAddedDigitPosition = i;
                    break;
                }
            }

            if (isAdded)
                liBets.get(iAddedDigitPosition).point += sdgm.point;
            else
                liBets.add(sdgm);
        } catch (NumberFormatException e) {
            // On a parse failure the list is left unchanged, but the inputs are still cleared
            // below.
            Log.e("Exception Occured : ", "addDigitToGame", e);
        }
        // The inputs are reset and focus returned to the digit box so the next bet can be typed at
        // once.
        rvAdapter.notifyDataSetChanged();
        autoCompleteTvDigit.setText("");
        etPoints.setText("");
        autoCompleteTvDigit.requestFocus();
        hideShowBottomLayout();
    }

    /**
     * Recomputes iTotalPoints and shows the totals bar and list only when it is above zero; after
     * clearing, both are hidden.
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
     * Plain int sum over liBets, e.g. points 10, 5 and 20 give 35; an empty list gives 0.
     */
    private int calculatedTotalPoints() {
        int totalPoints = 0;
        for (int i = 0; i < liBets.size(); i++) {
            totalPoints = totalPoints + liBets.get(i).point;
        }

        return totalPoints;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spGameType.setSelection(position);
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
        hideShowBottomLayout();
    }

    /**
     * Any dialog still showing is dismissed first so mBetConformationDialog refers to a single
     * dialog. The wallet after betting is dBalance minus iTotalPoints shown with String.valueOf,
     * e.g. 1000.0 − 250 shows "750.0".
     */
    public void showBetConformationDialog() {
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);

        // These locals shadow the activity's tvTitle, recycleView and btnSubmit and refer only to
        // views in the dialog layout.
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
        tvDigitType.setText("Pana");
        tvWalletBal.setText(String.valueOf(dBalance));
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));
        AdapterBetDisplayListItems adapter;

        // Same third flag as the screen list, but the fourth flag is false and no listener is
        // given, so this copy does not call doSomeOperation.
        if (sTime != null)
            adapter = new AdapterBetDisplayListItems(TriplePanaActivity.this, liBets, false, false, null);
        else
            adapter = new AdapterBetDisplayListItems(TriplePanaActivity.this, liBets, true, false, null);

        recycleView.setLayoutManager(new GridLayoutManager(TriplePanaActivity.this, 1));
        recycleView.setAdapter(adapter);

        // Cancel only closes the dialog; the bets stay in the list for editing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mBetConformationDialog != null)
                    mBetConformationDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Submit closes the dialog and then sends the request; the check on the field
                // keeps a press with no dialog reference from posting.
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
