/*
 * Lets the user build a list of two-digit jodi bets with points, review them in a confirmation
 * dialog and post them to the bet endpoint. Each Add press validates the two inputs, merges the
 * bet into the shared list liSingleDigitGames and recomputes the running total. That total
 * controls whether the bottom bar is visible and is checked against the balance at submit. Submit
 * validation must pass before the confirmation dialog appears, and only that dialog's submit
 * button calls placeBetAPI. placeBetAPI flattens the list into comma-joined strings and sends them
 * with the market, game and session, and the server reply can log the user out, show a success
 * dialog or show the server's message.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Intent;
import android.content.SharedPreferences;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JodiDigitActivity extends AppCompatActivity implements View.OnClickListener , DoSomeOperationInterface {

    private LinearLayout liLayBottomLayout, liLayListing;
    private ImageView ivBack;
    private TextView tvTitle, tvlatBalance;
    private EditText etDigit, etPoints;
    private Button btnSubmit, btnAdd;
    private RecyclerView recycleView;
    private TextView tvBids, tvPoints;
    private ViewDialog progressDialog;
    private Utility mUtility;
    private DecimalFormat decimalFormat;
    /**
     * The same list instance is handed to both adapters, so edits here show up after
     * notifyDataSetChanged without copying; entries stay unique by digit because addDigitToGame
     * merges duplicates.
     */
    private List<BetModel> liSingleDigitGames;
    private AdapterBetDisplayListItemsForJpdiDigit rvAdapter;
    /**
     * Cached sum of all bet points, refreshed only by hideShowBottomLayout; submit validation, the
     * confirmation dialog and the request all read this cached value rather than summing again.
     */
    private int iTotalPoints = 0;
    /**
     * Wallet balance read once from stored preferences in populateObjectsAndViews; nothing in this
     * class changes it after a bet.
     */
    private double dBalance;
    private AlertDialog mBetConformationDialog;

    private String sMarket;
    private String sGame;
    /**
     * May be null; when null the title shows sGame instead of sGameName and no timing parameter is
     * sent.
     */
    private String sTime;
    private String sGameName;

    /**
     * Comma-joined request values rebuilt by convertArrayObjectToSendingVariables just before each
     * request.
     */
    private String sNumbersApplied, sPointsApplied, sGameTypesApplied;

    private String sApiUrl;
    private String sCurrentDate;

    public JodiDigitActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_digit);
        // initViews must run first because populateObjectsAndViews writes to the balance, title
        // and list views that initViews looks up.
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
        sGameName = getIntent().getStringExtra("GameName");
        sGame = getIntent().getStringExtra("game");
        sMarket = getIntent().getStringExtra("market");
        sTime = getIntent().getStringExtra("time");  //NULL canbe a case
        sApiUrl = Constants.prefix+getString(R.string.bet);

        // The pattern always keeps two decimals, so a stored wallet of 1500.5 shows as 1500.50 and
        // zero shows as 0.00.
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        // A missing stored wallet falls back to "0.00", and a value that cannot be parsed is
        // treated as a zero balance, so submit validation then rejects any positive total.
        try {
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        }
        catch (NumberFormatException e){
            dBalance = 0;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));

        // sMarket and the chosen name are upper-cased without null checks, so the intent must
        // carry market and, depending on timing, GameName or game.
        if(sTime != null)
            tvTitle.setText(sMarket.toUpperCase() + " " + sGameName.toUpperCase());
        else
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());

        liSingleDigitGames = new ArrayList<>();
        // The adapter gets this activity as its DoSomeOperationInterface, so any callback it fires
        // re-runs hideShowBottomLayout and keeps the totals in step with the list.
        rvAdapter = new AdapterBetDisplayListItemsForJpdiDigit(this, liSingleDigitGames, false, true , this);
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnAdd:
                // Each handler acts only after its validator passes; the validators show their own
                // messages on failure.
                if(isDigitAddValidated())
                    addDigitToGame();
                break;

            case R.id.btnSubmit :
                if(isSubmitValidated())
                    showBetConformationDialog();
                break;

            case R.id.ivBack :
                onBackPressed();
                break;
        }

    }

    /**
     * Sends the whole bet list in one form POST on a fresh request queue, which each listener
     * stops once a reply or an error arrives.
     */
    private void placeBetAPI() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        // Must run before the request is queued because getParams, which Volley calls when
        // sending, reads the three strings this method fills.
        convertArrayObjectToSendingVariables();


        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    Log.e("placeBetAPI", "Response : " + response);
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Each getString throws JSONException if the key is absent, which lands in
                        // the catch below and shows the generic error toast.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            // An inactive account clears all stored preferences, including the
                            // session, and restarts at LoginActivity with the back stack cleared;
                            // the return skips the remaining checks.
                            SharedPreferences mPrefs_del = getSharedPreferences(Constants.prefs, MODE_PRIVATE);
                            mPrefs_del.edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // A session value that differs from the stored one, or no stored session
                        // at all, is treated as expired and handled the same way as an inactive
                        // account.
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(this, "Session expired ! Please "
                                    + "login again", Toast.LENGTH_SHORT).show();
                            SharedPreferences mPrefs_del = getSharedPreferences(Constants.prefs, MODE_PRIVATE);
                            mPrefs_del.edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // Success is tested only after both account checks pass; any other value
                        // shows the server's own msg text.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            mUtility.showBetSuccessDialog(this);
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(JodiDigitActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
                params.put("total", "" + iTotalPoints);
                params.put("game", sGame);
                // The timing field is left out entirely, not sent empty, when the intent had no
                // time.
                if(sTime != null)
                    params.put("timing", sTime);
                // Mobile and session are read from preferences at send time, so they go into the
                // map as null if not stored.
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                Log.e("Request Params : " , params.toString());
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);


    }

    /**
     * Flattens the list in order into three parallel comma-joined strings; for bets 5 with 10
     * points and 42 with 20, number becomes "05,42", amount "10,20" and types "," because every
     * type is empty.
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied ="";
        sGameTypesApplied = "";

        for (int i = 0; i < liSingleDigitGames.size(); i++) {

            if (i==0) {
                // The %02d format restores the leading zero lost when "07" was parsed to 7, so the
                // server receives two digits for each bet.
                sNumbersApplied =String.format("%02d",liSingleDigitGames.get(i).digit);
                System.out.println("Formatted value: " + sNumbersApplied);
                sPointsApplied = String.valueOf(liSingleDigitGames.get(i).point);
                sGameTypesApplied = liSingleDigitGames.get(i).type;
            }
            else {
                sNumbersApplied = sNumbersApplied+","+String.format("%02d",liSingleDigitGames.get(i).digit);
                System.out.println("Formatted value:" + sNumbersApplied);
                sPointsApplied = sPointsApplied + ","+liSingleDigitGames.get(i).point;
                sGameTypesApplied = sGameTypesApplied + ","+liSingleDigitGames.get(i).type;
            }
        }
    }

    /**
     * Both checks always run, so an empty list fails with a toast and a total above the balance
     * separately shows the recharge alert.
     */
    private boolean isSubmitValidated() {
        boolean isValid = true;
        if(liSingleDigitGames == null || liSingleDigitGames.isEmpty()){
            Toast.makeText(this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        // Compares the cached iTotalPoints with the balance: for example, 600 points against a
        // balance of 500.00 fails.
        if(iTotalPoints>dBalance) {
            isValid = false;
            mUtility.showAlertDialog(this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }

        return isValid;
    }

    /**
     * Checks the digit and the points independently, so one press can show several toasts; it
     * returns false if any single check fails.
     */
    private boolean isDigitAddValidated() {
        boolean isValid = true;

        String sDigit = etDigit.getText().toString();
        String sPoint = etPoints.getText().toString();

        // Only the length is checked here, so "7" is rejected but any two characters pass; a
        // non-numeric pair fails the parse in addDigitToGame and is not added.
        if(sDigit.isEmpty()){
            Toast.makeText(this, "Please Enter Jodi Digit", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        else if(sDigit.length() != 2)
        {
            Toast.makeText(this, "Please Enter Valid Jodi Digit", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if(sPoint.isEmpty()){
            Toast.makeText(this, "Please Enter Points", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        else{
            int iPoint=0;

            // When the points do not parse, iPoint stays 0 and the range checks below still run
            // against that 0, so the minimum message may appear as well as the field being
            // cleared.
            try {
                iPoint= Integer.parseInt(sPoint);
            }
            catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                etPoints.setText("");
                isValid = false;
            }

            // The range is inclusive, so min_single and max_single themselves are accepted.
            if(iPoint < Constants.min_single) {
                Toast.makeText(this, "Please Enter Points More Than Or Equal To " + Constants.min_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }

            if(iPoint > Constants.max_single) {
                Toast.makeText(this, "Please Enter Points Less Than Or Equal To " + Constants.max_single, Toast.LENGTH_SHORT).show();
                isValid = false;
            }

        }


        return isValid;
    }

    /**
     * Merges by digit value: adding 42 with 30 points when 42 already has 20 leaves one entry with
     * 50 rather than a second entry.
     */
    private void addDigitToGame() {
        BetModel sdgm = new BetModel();
        try {
            sdgm.digit = Integer.parseInt(etDigit.getText().toString());
            sdgm.point = Integer.parseInt(etPoints.getText().toString());
            // The type is always empty here, which is why the types field sent is only commas.
            sdgm.type = "";

            boolean isAdded = false;
            int iAddedDigitPosition = -1;
            for (int i = 0; i < liSingleDigitGames.size(); i++) {
                if (liSingleDigitGames.get(i).digit == sdgm.digit) {
                    isAdded = true;
                    iAddedDigitPosition = i;
                    break;
                }
            }

            if (isAdded) {
                liSingleDigitGames.get(iAddedDigitPosition).point = liSingleDigitGames.get(iAddedDigitPosition).point + sdgm.point;
            } else {
                liSingleDigitGames.add(sdgm);
            }

        }
        catch (NumberFormatException e) {
            // If either parse fails the bet is skipped and only logged; the inputs are still
            // cleared and the totals refreshed below.
            Log.e("Exception Occured : ", "addDigitToGame", e);
        }
        rvAdapter.notifyDataSetChanged();

        etDigit.setText("");
        etPoints.setText("");

        etDigit.requestFocus();

        hideShowBottomLayout();
    }

    /**
     * Recomputes iTotalPoints from the list and shows the bottom bar and the listing only when the
     * total is above zero, so removing the last bet hides them again.
     */
    private void hideShowBottomLayout() {
        iTotalPoints = calculatedTotalPoints();
        if(iTotalPoints > 0){
            liLayBottomLayout.setVisibility(View.VISIBLE);
            liLayListing.setVisibility(View.VISIBLE);
            tvBids.setText(String.valueOf(liSingleDigitGames.size()));
            tvPoints.setText(String.valueOf(iTotalPoints));
        }
        else {
            liLayBottomLayout.setVisibility(View.GONE);
            liLayListing.setVisibility(View.GONE);
        }
    }

    /**
     * Plain int sum of every bet's points, for example 10 plus 20 gives 30; an empty list gives 0.
     */
    private int calculatedTotalPoints() {
        int totalPoints=0;
        for(int i=0; i<liSingleDigitGames.size();i++)
            totalPoints = totalPoints + liSingleDigitGames.get(i).point;
        return totalPoints;
    }

    /**
     * Callback from the list adapter; the arguments are ignored and only the totals and layout
     * visibility are refreshed.
     */
    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        hideShowBottomLayout();
    }

    /**
     * Any dialog still showing is dismissed first, so at most one confirmation dialog exists and
     * the field always points to the current one.
     */
    public void showBetConformationDialog() {

        if(mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View customLayout  = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation, null);
        builder.setView(customLayout);

        // These locals shadow the activity's tvTitle, recycleView and btnSubmit and refer only to
        // views inside the dialog layout.
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView = customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids = customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints = customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal = customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter = customLayout.findViewById(R.id.tvWalletBalAfter);
        TextView tvDigitType = customLayout.findViewById(R.id.tvDigitType);
        TextView tvType = customLayout.findViewById(R.id.tvType);
        Button btnCancel= customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit = customLayout.findViewById(R.id.btnSubmit);

        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liSingleDigitGames.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        tvWalletBal.setText(String.valueOf(dBalance));
        // Shows the balance after the bet as a raw double: 500.0 minus 120 points shows 380.0,
        // unlike the two-decimal format used on the main screen.
        tvWalletBalAfter.setText(String.valueOf(dBalance-iTotalPoints));
        tvDigitType.setText("Jodi");
        tvType.setVisibility(View.GONE);

        // A second adapter over the same list, built with false and a null callback instead of
        // this activity.
        AdapterBetDisplayListItemsForJpdiDigit adapter = new AdapterBetDisplayListItemsForJpdiDigit(this, liSingleDigitGames, false, false , null);
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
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
                // The dialog is closed before the request starts; placeBetAPI then shows its own
                // progress dialog.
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
