/*
 * Lets the user build a batch of double pana bets by entering a point amount and tapping a digit
 * button, which adds every pana listed for that digit at that amount. The batch is confirmed in a
 * dialog and then posted to the bet endpoint. onCreate reads the intent extras, the wallet balance
 * and the views once. Each tap goes through isDigitAddValidated and then addDigitToGame, which
 * merges into liBets, and hideShowBottomLayout recomputes iTotalPoints and the summary after list
 * changes. The on-screen adapter, the confirmation dialog's adapter and the request builder all
 * read the same liBets list. A non-null time extra switches to a mode with no game type selector
 * and an extra timing parameter, and changing the game type clears the batch.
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, spinner and list-adapter callback listener, so the digit buttons, back
 * and submit all route through onClick, and the main adapter reports back through doSomeOperation.
 */
public class DoublePanaBulkActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {

    //Game type options
    private String[] sArrGameTypesOpen = {"OPEN", "CLOSE"};
    /**
     * Used when the open_av extra is anything other than "1", which leaves CLOSE as the only
     * selectable type.
     */
    private String[] sArrGameTypesClose = {"CLOSE"};

    //Variables
    private int iTotalPoints = 0;
    private String sStarlineGameName;
    private String sGame;
    /**
     * A non-null value hides the game type row, forces sGameType to an empty string, changes the
     * adapters' first flag and adds the timing request parameter.
     */
    private String sTime;
    private String sMarket;
    private String sOpenAvailable;
    /**
     * Type stamped on each new bet; it is re-read from the spinner on every digit tap, or set to
     * "" in timed mode.
     */
    private String sGameType;
    private String sApiUrl;
    /**
     * The three comma-joined fields are rebuilt by convertArrayObjectToSendingVariables just
     * before each request and are read later by getParams when Volley builds the body.
     */
    private String sNumbersApplied;
    private String sGameTypesApplied;
    private String sPointsApplied;
    private String sCurrentDate;
    /**
     * Assigned only at creation from the stored wallet value; a value that does not parse becomes
     * 0.0.
     */
    private double dBalance;

    //Objects
    private RecyclerView recycleView;
    private ArrayAdapter gameTypeSpAdapter;
    private Utility mUtility;
    private ViewDialog progressDialog;
    private AdapterBetDisplayListItems rvAdapter;
    /**
     * Holds at most one entry per pana number. The list object is only ever cleared, never
     * replaced, so every adapter holding it sees the same contents.
     */
    private List<BetModel> liBets;
    /**
     * Fixed-size list view over whichever digit array the last tapped button chose.
     */
    private List<String> liSelectedPanasList;
    /**
     * Kept so a repeat submit can dismiss a confirmation that is still open, and so the dialog's
     * own buttons can close it.
     */
    private AlertDialog mBetConformationDialog;
    private DecimalFormat decimalFormat;

    //Layouts and Views
    private ImageView ivBack;
    private TextView tvTitle, tvBids, tvPoints, tvlatBalance, tvGameType;
    private EditText etPoints;
    private Spinner spGameType;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnSubmit;
    private LinearLayout liLayBottomLayout, liLayListing, liLayGameType;


    //Double panas for each digit button
    String[] sArr0 = {"118","226","244","299","334","488","550","668","677"};
    /**
     * Each array holds nine three-digit numbers with exactly one repeated digit, and each digit
     * sum ends in the button's digit, e.g. 1+1+9=11 for button 1. Because the last digits differ,
     * no number appears under two buttons, so only repeated taps of the same button merge bets.
     */
    String[] sArr1 = {"100","119","155","227","335","344","399","588","669"};
    String[] sArr2 = {"110","200","228","255","336","499","660","688","778"};
    String[] sArr3 = {"166","229","300","337","355","445","599","779","788"};
    String[] sArr4 = {"112","220","266","338","400","446","455","699","770"};
    String[] sArr5 = {"113","122","177","339","366","447","500","799","889"};
    String[] sArr6 = {"114","277","330","448","466","556","600","880","899"};
    String[] sArr7 = {"115","133","188","223","377","449","557","566","700"};
    String[] sArr8 = {"116","224","233","288","440","477","558","800","990"};
    String[] sArr9 = {"117","144","199","225","388","559","577","667","900"};


    /**
     * Order matters: the views must be found before populateObjectsAndViews writes to them, and
     * the listeners are attached last, after the spinner has its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_pana_bulk);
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
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        // Endpoint is the shared prefix joined with the bet path string resource.
        sApiUrl = Constants.prefix + getString(R.string.bet);
        // Pattern keeps exactly two decimals, so a wallet of 1250.5 shows as 1250.50.
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(DoublePanaBulkActivity.this);
        // Date shown in the confirmation title; it is captured once at creation, so it does not
        // roll over while the screen stays open.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Utility's stored wallet string defaults to "0.00"; a non-numeric stored value falls back
        // to 0.0 instead of throwing.
        try {
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.0;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));
        // With a starline name the title gets it as a prefix; otherwise it is market and game
        // only, all upper-cased.
        if (sStarlineGameName != null) {
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }

        liBets = new ArrayList<>();
        // Only the exact string "1" offers OPEN alongside CLOSE; null, empty or any other value
        // leaves CLOSE alone.
        if (sOpenAvailable != null && !sOpenAvailable.isEmpty() && sOpenAvailable.equals("1")) {
            gameTypeSpAdapter = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        } else {
            gameTypeSpAdapter = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, sArrGameTypesClose);
        }
        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);
        // The main-screen adapter gets this activity as its callback and true as its second flag.
        // The read-only copy built in the confirmation dialog differs on both.
        if (sTime != null) {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, false, true, this);
        } else {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, true, true, this);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);
        // Timed mode has no game type to choose, so the row and label are hidden and every bet
        // carries an empty type.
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
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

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
                if (isSubmitValidated()) {
                    showBetConformationDialog();
                }
                break;

        }
    }

    /**
     * Shows progress, flattens liBets into the three comma strings, then queues a form POST on a
     * fresh RequestQueue, which each callback stops once it runs.
     */
    private void placeBetAPI() {
        progressDialog = new ViewDialog(DoublePanaBulkActivity.this);
        progressDialog.showDialog();
        // Must run before the request is queued, because getParams reads the flattened fields, not
        // liBets.
        convertArrayObjectToSendingVariables();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e("placeBetAPI", "Response : " + response);
                        progressDialog.hideDialog();

                        try {
                            // active, session and success are read with getString, so a response
                            // missing any of them throws JSONException and ends in the catch block
                            // with a generic message.
                            JSONObject jsonObject = new JSONObject(response);
                            //check user active or not
                            if (jsonObject.getString("active").equals("0")) {
                                Toast.makeText(DoublePanaBulkActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                // Clears every stored preference before sending the user to login
                                // and finishing this screen; the order of checks means an inactive
                                // account wins over a session mismatch.
                                getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }

                            //check session matched or not
                            if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null))) {
                                // A missing stored session is read as null, and
                                // String.equals(null) is false, so that case is also treated as
                                // expired.
                                Toast.makeText(DoublePanaBulkActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }


                            // On "1", compared ignoring case, the batch is emptied and
                            // hideShowBottomLayout drops iTotalPoints to 0 and hides the summary
                            // before the success dialog appears. Any other value shows the
                            // server's msg and keeps the batch for another try.
                            if (jsonObject.getString("success").equalsIgnoreCase("1")) {

                                liBets.clear();
                                rvAdapter.notifyDataSetChanged();
                                hideShowBottomLayout();
                                mUtility.showBetSuccessDialog(DoublePanaBulkActivity.this);

                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hideDialog();
                            Toast.makeText(DoublePanaBulkActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including a non-success HTTP status, ends here with
                        // the same connectivity message, and the batch is left intact.
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(DoublePanaBulkActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
                if (sTime != null) {
                    params.put("timing", sTime);
                }
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));

                // the session token is kept out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("session");
                Log.e("Request Params : ", loggedParams.toString());
                return params;
            }

        };

        // Built with an initial timeout of 0 ms plus Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(postRequest);
    }

    /**
     * Joins the digit, point and type of each bet into three parallel comma lists in liBets order.
     * For example, bets 118 at 10 OPEN and 226 at 10 OPEN give "118,226", "10,10" and "OPEN,OPEN".
     * An empty list leaves all three as empty strings.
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
     * Both checks always run, so an empty batch and a short balance can each show their message.
     * iTotalPoints must already be current; hideShowBottomLayout keeps it so whenever it is called
     * after a list change.
     */
    private boolean isSubmitValidated() {
        boolean isValid = true;
        if (liBets == null || liBets.isEmpty()) {
            Toast.makeText(this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        // The int total is compared with the double balance, so a total exactly equal to the
        // balance passes.
        if (iTotalPoints > dBalance) {
            isValid = false;
            mUtility.showAlertDialog(DoublePanaBulkActivity.this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }
        return isValid;
    }

    /**
     * Also sets sGameType for the addDigitToGame call that follows, so it must run first on every
     * tap.
     */
    private boolean isDigitAddValidated() {
        boolean isValid = true;
        int iPoint;

        if (sTime != null) {
            sGameType = "";
        } else {
            // The spinner adapter always holds at least CLOSE, so a selected item exists here.
            sGameType = spGameType.getSelectedItem().toString();
        }

        String sPoint = etPoints.getText().toString();


        if (sGameType == null) {
            Toast.makeText(this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (sPoint.isEmpty()) {
            Toast.makeText(this, "Please Enter Points", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {

            // Non-integer text such as "12.5", or a value outside int range, clears the field and
            // fails. iPoint is set to 0 so the range checks below still run and may add their own
            // toast.
            try {
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException e) {
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                iPoint = 0;
                etPoints.setText("");
                isValid = false;
            }

            // Bounds are inclusive, so a value equal to Constants.min_single or
            // Constants.max_single is accepted.
            if (iPoint < Constants.min_single) {
                Toast.makeText(this, "Please Enter Points More Than Or Equal To " +Constants.min_single, Toast.LENGTH_SHORT).show();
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
     * Re-reads etPoints for every pana instead of taking the amount as a parameter, so it relies
     * on isDigitAddValidated having just approved the same text. The field is cleared only after
     * the loop.
     */
    private void addDigitToGame(List<String> liSelectedPanasList) {
        for (int j=0; j< liSelectedPanasList.size() ; j++ ) {
        BetModel betModel = new BetModel();
            try {
                betModel.digit = Integer.parseInt(liSelectedPanasList.get(j));
                betModel.point = Integer.parseInt(etPoints.getText().toString());
                betModel.type = sGameType;

                // Lookup is by number alone. A repeat tap adds points to the existing entry and
                // keeps its original type: 10 and then 20 on button 0 leaves nine bets of 30, a
                // total of 270.
                boolean isAdded = false;
                int iAddedDigitPosition = -1;
                for (int i = 0; i < liBets.size(); i++) {
                    if (liBets.get(i).digit == betModel.digit) {
                        isAdded = true;
                        iAddedDigitPosition = i;
                        break;
                    }
                }

                if (isAdded) {
                    liBets.get(iAddedDigitPosition).point = liBets.get(iAddedDigitPosition).point + betModel.point;
                } else {
                    liBets.add(betModel);
                }

            } catch (NumberFormatException e) {
                Log.e("Exception Occured : ", "addDigitToGame", e);
            }
        }
        // One refresh covers all nine insertions or merges, and the summary is then recomputed
        // from the whole list.
        rvAdapter.notifyDataSetChanged();
        etPoints.setText("");
        hideShowBottomLayout();
    }

    /**
     * Only place that refreshes iTotalPoints. The summary and list are shown only while the total
     * is above zero, so an empty batch hides both, and the bid count is the number of distinct
     * panas.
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
     * Sums points over the batch in int arithmetic, e.g. nine bets of 30 give 270.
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

    /**
     * Builds the confirmation from a custom layout showing the bid count, the total, the balance
     * and the balance after the bet. Any dialog still showing is dismissed first, so only one
     * exists at a time.
     */
    public void showBetConformationDialog() {

        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }

        AlertDialog.Builder builder
                = new AlertDialog.Builder(DoublePanaBulkActivity.this);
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
        tvDigitType.setText("Pana");
        // Computed in double, so a balance of 500.0 minus 270 prints as 230.0; unlike the main
        // screen, neither balance goes through decimalFormat.
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        AdapterBetDisplayListItems adapter;
        if (sTime != null) {
            // Shares liBets with the main adapter, but gets false as its second flag and no
            // callback.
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

                // Dismissing before placeBetAPI means the same dialog's submit cannot start a
                // second request; this is the only path that sends bets.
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
