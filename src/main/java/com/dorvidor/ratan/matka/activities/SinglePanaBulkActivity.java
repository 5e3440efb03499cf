/*
 * Lets the user build a bulk list of three-digit pana bets and submit them together. Each digit
 * button 0 to 9 adds the twelve panas from its matching array at the points typed in, and a pana
 * that is already listed has the new points added to it. The liBets list is shared by the
 * on-screen adapter and the confirmation dialog, and hideShowBottomLayout refreshes the cached
 * iTotalPoints after every change. Submit checks the list and the wallet balance, asks for
 * confirmation, then posts the numbers, amounts and types as comma-joined strings through Volley.
 * The response either signs the user out, clears the list on success, or shows the server message.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Context;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, spinner and adapter-callback listener, so the view ids checked in onClick
 * and the spinner callbacks all run on this instance.
 */
public class SinglePanaBulkActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {

    private ImageView ivBack;
    private TextView tvTitle, tvlatBalance, tvBids, tvPoints, tvGameType;
    private Spinner spGameType;
    /**
     * Holds either both game types or only CLOSE, chosen from the "open_av" extra in
     * populateObjectsAndViews.
     */
    private ArrayAdapter gameTypeSpAdapter;
    private EditText etPoints;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnSubmit;
    private RecyclerView recycleView;
    private String sArrGameTypesOpen[] = {"OPEN", "CLOSE"};
    private String sArrGameTypesClose[] = {"CLOSE"};
    /**
     * Copied from the launching Intent. sTime being non-null switches the screen to the mode with
     * no game-type choice, an empty bet type and a "timing" request field.
     */
    private String sGame, sTime, sMarket, sOpenAvailable;
    private Utility mUtility;
    /**
     * Wallet balance read once from shared values at start-up; it is used for the balance check
     * and the figures shown in the confirmation dialog.
     */
    private double dBalance;
    private DecimalFormat decimalFormat;
    /**
     * Cached sum of all bet points, recomputed only by hideShowBottomLayout; submit validation,
     * the dialog and the request read this cache rather than summing again.
     */
    private int iTotalPoints = 0;
    /**
     * sGameType is set by isDigitAddValidated and then read by addDigitToGame. The three Applied
     * strings are filled by convertArrayObjectToSendingVariables just before the request reads
     * them.
     */
    private String sCurrentDate, sApiUrl, sGameTypesApplied, sNumbersApplied, sPointsApplied, sGameType, sStarlineGameName;
    private AlertDialog mBetConformationDialog;
    private LinearLayout liLayBottomLayout, liLayListing, liLayGameType;
    private AdapterBetDisplayListItems rvAdapter;
    /**
     * The single bet list shared by reference with rvAdapter and the confirmation dialog's
     * adapter, so changes here show in both after a notify.
     */
    private List<BetModel> liBets;
    /**
     * Fixed-size list view over one of sArr0 to sArr9, replaced on each digit button press.
     */
    private List<String> liSelectedPanasList;
    private ViewDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pana_bulk);
        // Views must be looked up before populateObjectsAndViews writes text and adapters into
        // them.
        initViews();
        populateObjectsAndViews();
        // Listeners are attached last, after the spinner already has its adapter.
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
        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        tvBids = findViewById(R.id.tvBids);
        tvPoints = findViewById(R.id.tvPoints);
        tvGameType = findViewById(R.id.tvGameType);
        btnSubmit = findViewById(R.id.btnSubmit);
        recycleView = findViewById(R.id.recycleView);
    }

    private void bindViews() {
        tvTitle.setSelected(true);
        ivBack.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        spGameType.setOnItemSelectedListener(this);
    }

    private void populateObjectsAndViews() {
        // The "market" and "game" extras must be present, because both are upper-cased for the
        // title below without a null check.
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        sApiUrl = Constants.prefix + getString(R.string.bet);
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        // Captured once here; the confirmation dialog title shows this date even if the screen
        // stays open past midnight.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        try {
            // A stored wallet value that fails to parse is treated as a zero balance, so any bet
            // with points fails the balance check.
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));
        if (sStarlineGameName != null) {
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }
        liBets = new ArrayList<>();
        // Only the exact string "1" offers OPEN as well as CLOSE; null, empty or any other value
        // leaves CLOSE as the only choice.
        if (sOpenAvailable != null && !sOpenAvailable.isEmpty() && sOpenAvailable.equals("1")) {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        } else {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);
        }
        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);
        // The two adapters differ only in the third argument, which depends on time mode. Both
        // pass this activity as the callback, so doSomeOperation is wired up.
        if (sTime != null) {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, false, true, this);
        } else {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, true, true, this);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);
        // In time mode the game-type row and label are hidden, and sGameType is blanked so that
        // bets carry an empty type.
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            sGameType = "";
            tvGameType.setVisibility(View.GONE);
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
            tvGameType.setVisibility(View.VISIBLE);
        }
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            sGameType = "";
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each digit case stores its pana array first. The panas are only added when the points
        // pass validation, so an invalid entry adds nothing.
        switch (v.getId()) {
            case R.id.btn0:
                liSelectedPanasList = Arrays.asList(sArr0);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn1:
                liSelectedPanasList = Arrays.asList(sArr1);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn2:
                liSelectedPanasList = Arrays.asList(sArr2);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn3:
                liSelectedPanasList = Arrays.asList(sArr3);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn4:
                liSelectedPanasList = Arrays.asList(sArr4);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn5:
                liSelectedPanasList = Arrays.asList(sArr5);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn6:
                liSelectedPanasList = Arrays.asList(sArr6);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn7:
                liSelectedPanasList = Arrays.asList(sArr7);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn8:
                liSelectedPanasList = Arrays.asList(sArr8);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btn9:
                liSelectedPanasList = Arrays.asList(sArr9);
                if (isDigitAddValidated()) {
                    addDigitToGame(liSelectedPanasList);
                }
                break;
            case R.id.btnSubmit:
                // The confirmation dialog, not this click, is what finally triggers placeBetAPI.
                if(isSubmitValidated()){
                    showBetConformationDialog();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    //to place bets
    private void placeBetAPI() {
        // The progress dialog is kept in a field so both Volley callbacks can hide it.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        // Must run before the request is queued, because getParams reads the joined strings when
        // Volley builds the request body.
        convertArrayObjectToSendingVariables();
        // A fresh queue is created for each submission and stopped inside both the success and
        // error callbacks once the single request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    Log.e("placeBetAPI", "Response received");
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The checks run in order: a disabled account first, then a session
                        // mismatch, then success. getString throws if a key is absent, which lands
                        // in the JSONException branch below.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(SinglePanaBulkActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            // Clearing every preference also drops the stored mobile and session.
                            // The Intent flags start the login screen as a new task and clear
                            // activities above it before this screen finishes.
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // A session that differs from the one stored locally also logs the user
                        // out.
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(SinglePanaBulkActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // On success the shared list is emptied. hideShowBottomLayout then finds a
                        // zero total and hides the bottom bar and the listing.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            liBets.clear();
                            rvAdapter.notifyDataSetChanged();
                            hideShowBottomLayout();
                            mUtility.showBetSuccessDialog(SinglePanaBulkActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(SinglePanaBulkActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(SinglePanaBulkActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
                // Sent as the cached iTotalPoints, so it matches what the dialog showed, e.g.
                // "240" for twelve panas at 20 points each.
                params.put("total", "" + iTotalPoints);
                params.put("game", sGame);
                // The "timing" field is only sent in time mode; otherwise the per-bet types carry
                // OPEN or CLOSE.
                if (sTime != null) {
                    params.put("timing", sTime);
                }
                // Mobile and session come from the same preferences file that the response handler
                // compares against and clears.
                params.put("mobile", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };

        // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Joins the bet list into three parallel comma-separated strings with matching positions. For
     * example, 127 at 10 OPEN and 136 at 20 OPEN give "127,136", "10,20" and "OPEN,OPEN". An empty
     * list leaves all three empty, but submit validation never lets that reach the request.
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liBets.size(); i++) {
            if (i == 0) {
                sNumbersApplied = String.valueOf(liBets.get(i).digit);
                sPointsApplied = String.valueOf(liBets.get(i).point);
                // In time mode each type is empty, so two bets give "," as the types string.
                sGameTypesApplied = liBets.get(i).type;
            } else {
                sNumbersApplied = sNumbersApplied + "," + String.valueOf(liBets.get(i).digit);
                sPointsApplied = sPointsApplied + "," + String.valueOf(liBets.get(i).point);
                sGameTypesApplied = sGameTypesApplied + "," + liBets.get(i).type;
            }
        }

    }

    private boolean isSubmitValidated() {
        boolean isValid = true;
        // Both checks always run, so an empty list with a shortfall could show both messages. A
        // total equal to the balance still passes.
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

    private boolean isDigitAddValidated() {
        boolean isValid = true;
        // Reads the current spinner choice on each press, so bets added after a type change carry
        // the new type. A type change also clears the list, so all bets in it share one type.
        if (sTime != null) {
            sGameType = "";
        } else {
            sGameType = spGameType.getSelectedItem().toString();
        }
        String sPoint = etPoints.getText().toString();
        if (sGameType == null) {
            Toast.makeText(this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        // Empty input is rejected before parsing. Input that is not an integer, including values
        // too large for an int, clears the field and fails. iPoint then stays 0 and is still
        // compared against the limits below.
        if (sPoint.isEmpty()) {
            Toast.makeText(this, "Please Enter Points", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            int iPoint = 0;
            try {
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                etPoints.setText("");
                isValid = false;
            }
            // Both bounds are inclusive, checked against the Constants limits. A value that passes
            // is parsed again in addDigitToGame.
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
     * For each pana, a new bet is either appended or merged by adding its points to the existing
     * entry with the same digit. For example, entering 10 and pressing 1 twice leaves the twelve
     * panas of sArr1 at 20 points each: 12 bids totalling 240.
     */
    private void addDigitToGame(List<String> liSelectedPanasList) {
        for (int j = 0; j < liSelectedPanasList.size(); j++) {
            BetModel bet = new BetModel();
            try {
                bet.digit = Integer.parseInt(liSelectedPanasList.get(j));
                bet.point = Integer.parseInt(etPoints.getText().toString());
                bet.type = sGameType;
                boolean isAdded = false;
                int iAddedDigitPosition = -1;
                for (int i = 0; i < liBets.size(); i++) {
                    // Matching is on the digit only; this is enough because the list is cleared
                    // whenever the game type changes.
                    if (liBets.get(i).digit == bet.digit) {
                        isAdded = true;
                        iAddedDigitPosition = i;
                        break;
                    }
                }
                if (isAdded) {
                    liBets.get(iAddedDigitPosition).point = liBets.get(iAddedDigitPosition).point + bet.point;
                } else {
                    liBets.add(bet);
                }
            } catch (NumberFormatException e) {
                Log.e("Exception Occured : ", "addDigitToGame", e);
            }
        }
        rvAdapter.notifyDataSetChanged();
        // The points field is cleared only after the whole array has been processed, because every
        // iteration reads the same text.
        etPoints.setText("");
        hideShowBottomLayout();
    }

    /**
     * The only place iTotalPoints is updated. With a zero total the bottom bar and listing are
     * hidden and the bid and point labels keep their old text until the next non-zero total.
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
     * Plain sum of the points of every bet; with no bets it returns 0.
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

    public void showBetConformationDialog() {
        // An open dialog is closed first, so only one confirmation is on screen at a time.
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle),
                tvTotalBids = customLayout.findViewById(R.id.tvTotalBids),
                tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints),
                tvWalletBal = customLayout.findViewById(R.id.tvWalletBal),
                tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter),
                tvDigitType = customLayout.findViewById(R.id.tvDigitType);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel),
                btnSubmit = customLayout.findViewById(R.id.btnSubmit);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        // Shows the raw double, and the balance after betting is simple subtraction; for example,
        // a balance of 500.0 and 240 points show 500.0 and 260.0.
        tvWalletBal.setText(String.valueOf(dBalance));
        tvDigitType.setText("Pana");
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));
        // The dialog's adapter shares liBets but gets false for the last flag and a null callback,
        // unlike the on-screen adapter.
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
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the progress dialog from
                // placeBetAPI is the only one left showing.
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                    placeBetAPI();
                }
            }
        });

        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }

    /**
     * Field initializers run when the instance is created, before onCreate, so these arrays are
     * filled by the time a button is pressed. Each holds twelve three-digit panas with distinct
     * digits, and each pana's digit sum ends in the array's digit, e.g. 1+2+7=10 and 3+8+9=20 for
     * sArr0.
     */
    private String[] sArr0 = {"127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"};
    /**
     * Every entry's digit sum ends in 1, e.g. 1+2+8=11 and 4+8+9=21.
     */
    private String[] sArr1 = {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678"};
    private String[] sArr2 = {"129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679"};
    private String[] sArr3 = {"120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689"};
    private String[] sArr4 = {"130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789"};
    private String[] sArr5 = {"140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780"};
    private String[] sArr6 = {"123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790"};
    private String[] sArr7 = {"124", "160", "179", "250", "269", "278", "340", "359", "368", "458", "467", "890"};
    private String[] sArr8 = {"125", "134", "170", "189", "260", "279", "350", "369", "378", "459", "468", "567"};
    /**
     * Every entry's digit sum ends in 9, e.g. 1+2+6=9 and 5+6+8=19.
     */
    private String[] sArr9 = {"126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568"};


}
