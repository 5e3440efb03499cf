/*
 * Screen where a user builds a list of panna bets from a digit, the SP/DP/TP checkboxes and a
 * point amount, then submits them all in one POST. populateObjectsAndViews reads the launch extras
 * once to pick the spinner choices, the adapter flags and whether a game type is shown. Each Add
 * runs isValidated, then addDigitToGame, which expands the digit into pannas through
 * getSelectedPanasList and merges them into liBets. That list is shared with the on-screen adapter
 * and the confirmation dialog. hideShowBottomLayout keeps iTotalPoints in step with liBets, and
 * Submit checks that total against the cached wallet balance before the confirmation dialog leads
 * to placeBetAPI.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

public class SPDPTPActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {
    /**
     * Launch extras, the current bet entry and the comma-joined request fields; sGameType stays
     * empty when sTime is set, and the three Applied strings are rebuilt by
     * convertArrayObjectToSendingVariables just before each POST.
     */
    private String sGame, sTime, sMarket, sOpenAvailable, sDigit, sGameType, sCurrentDate, sStarlineGameName, sApiUrl, sNumbersApplied, sPointsApplied, sGameTypesApplied;
    /**
     * Bets shown and submitted; the same list instance goes to both adapters, so every change
     * needs rvAdapter.notifyDataSetChanged. Each panna number appears at most once because
     * addDigitToGame merges repeats.
     */
    private List<BetModel> liBets;
    private AlertDialog mBetConformationDialog;
    private DecimalFormat decimalFormat;
    /**
     * Wallet balance parsed once at creation; nothing in this class updates it after a bet, and it
     * feeds the submit check and the confirmation figures.
     */
    private double dBalance;
    /**
     * Filled by getSelectedPanasList and read directly as a field by addDigitToGame.
     */
    private List<String> liSelectedPanasList;
    private LinearLayout liLayBottomLayout, liLayListing, liLayGameType;
    /**
     * Spinner choices: both types when open_av is "1", otherwise only CLOSE.
     */
    private String[] sArrGameTypesOpen = {"OPEN", "CLOSE"};
    private String[] sArrGameTypesClose = {"CLOSE"};
    private ArrayAdapter gameTypeSpAdapter;
    /**
     * Sum of the points in liBets, recomputed by hideShowBottomLayout; it is checked against
     * dBalance and sent as the total field.
     */
    private int iTotalPoints = 0;
    private ViewDialog progressDialog;
    private AdapterBetDisplayListItems rvAdapter;
    private Utility mUtility;
    private ImageView ivBack;
    private TextView tvBids, tvPoints, tvGameType, tvTitle, tvlatBalance;
    private Button btnAdd, btnSubmit;
    private Spinner spGameType;
    private EditText etPoints, etDigit;
    private CheckBox chBxSP, chBxDP, chBxTP;
    private RecyclerView recycleView;

    //PanasSet
    protected static String[] sArrSP0 = {"127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"};
    /**
     * The SP tables for digits 1 to 9 have the same shape as the one above, 12 three-digit strings
     * each, read by getSelectedPanasList through Arrays.asList.
     */
    protected static String[] sArrSP1 = {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678"};
    protected static String[] sArrSP2 = {"129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679"};
    protected static String[] sArrSP3 = {"120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689"};
    protected static String[] sArrSP4 = {"130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789"};
    protected static String[] sArrSP5 = {"140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780"};
    protected static String[] sArrSP6 = {"123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790"};
    protected static String[] sArrSP7 = {"124", "160", "179", "250", "269", "278", "340", "359", "368", "458", "467", "890"};
    protected static String[] sArrSP8 = {"125", "134", "170", "189", "260", "279", "350", "369", "378", "459", "468", "567"};
    protected static String[] sArrSP9 = {"126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "568", "478"};
    /**
     * DP tables, one per digit 0 to 9, 9 three-digit strings each; being protected static,
     * overriding screens can reuse them.
     */
    protected static String[] sArrDP0 = {"118", "226", "244", "299", "334", "488", "550", "668", "677"};
    protected static String[] sArrDP1 = {"100", "119", "155", "227", "335", "344", "399", "588", "669"};
    protected static String[] sArrDP2 = {"110", "200", "228", "255", "336", "499", "660", "688", "778"};
    protected static String[] sArrDP3 = {"166", "229", "300", "337", "355", "445", "599", "779", "788"};
    protected static String[] sArrDP4 = {"112", "220", "266", "338", "400", "446", "455", "699", "770"};
    protected static String[] sArrDP5 = {"113", "122", "177", "339", "366", "447", "500", "799", "889"};
    protected static String[] sArrDP6 = {"114", "277", "330", "448", "466", "556", "600", "880", "899"};
    protected static String[] sArrDP7 = {"115", "133", "188", "223", "377", "449", "557", "566", "700"};
    protected static String[] sArrDP8 = {"116", "224", "233", "288", "440", "477", "558", "800", "990"};
    protected static String[] sArrDP9 = {"117", "144", "199", "225", "388", "559", "577", "667", "900"};

    //For Tripple Panna
    private Map<String, String> mpTPPana = new HashMap<>();

    /**
     * Order matters: initViews must find the views before populateObjectsAndViews writes to them,
     * and listeners are attached last, in bindViews, once liBets and the adapter exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_dp_tp_new);
        initViews();
        populateObjectsAndViews();
        bindViews();
    }

    /**
     * This Function Initialize All Views Using View id
     */
    private void initViews() {
        liLayBottomLayout = findViewById(R.id.liLayBottomLayout);
        liLayListing = findViewById(R.id.liLayListing);
        liLayGameType = findViewById(R.id.liLayGameType);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvlatBalance = findViewById(R.id.tvlatBalance);

        spGameType = findViewById(R.id.spGameType);

        etPoints = findViewById(R.id.etPoints);
        etDigit = findViewById(R.id.etDigit);

        chBxSP = findViewById(R.id.chBxSP);
        chBxDP = findViewById(R.id.chBxDP);
        chBxTP = findViewById(R.id.chBxTP);

        tvBids = findViewById(R.id.tvBids);
        tvPoints = findViewById(R.id.tvPoints);
        tvGameType = findViewById(R.id.tvGameType);

        btnAdd = findViewById(R.id.btnAdd);
        btnSubmit = findViewById(R.id.btnSubmit);

        recycleView = findViewById(R.id.recycleViewDisplay);
    }

    /**
     * This Function Populate All View With Values
     */
    private void populateObjectsAndViews() {
        // Extras read once; market and game are upper-cased below, so they must be present, while
        // StarlineGameName, time and open_av may be missing.
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        sApiUrl = Constants.prefix + getString(R.string.bet);
        // Always two decimals, e.g. 1234.5 shows as 1234.50.
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(this);
        //Getting Current Date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Date shown in the confirmation title as dd/MM/yyyy.
        Date date = new Date();
        sCurrentDate = simpleDateFormat.format(date);
        // A stored wallet value that is not a number falls back to 0.00 instead of crashing, so
        // any positive total then fails the balance check on Submit.
        try {
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException ex) {
            dBalance = 0.00;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));

        // StarlineGameName, when given, prefixes the title; otherwise it is market and game alone.
        if (sStarlineGameName != null){
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }
        else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }
        liBets = new ArrayList<>();

        // Only the exact string "1" offers OPEN; the spinner's first item becomes the starting
        // game type.
        if (sOpenAvailable != null && !sOpenAvailable.isEmpty() && sOpenAvailable.equals("1")) {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        } else {
            gameTypeSpAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);
        }
        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);

        // The third argument follows whether a time was given, the same split used for the game
        // type row below; passing this as the last argument lets the adapter call doSomeOperation.
        if (sTime != null) {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, false, true, this);
        } else {
            rvAdapter = new AdapterBetDisplayListItems(this, liBets, true, true, this);
        }
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);

        // With a time there is no game type: the row is hidden and sGameType is empty, which
        // isValidated keeps on every Add.
        if (sTime != null) {
            liLayGameType.setVisibility(View.GONE);
            sGameType = "";
            tvGameType.setVisibility(View.GONE);
        } else {
            liLayGameType.setVisibility(View.VISIBLE);
            tvGameType.setVisibility(View.VISIBLE);
        }
        // Filled before any listener is attached, so getValue always sees the full map.
        assignTPValuesToMap();
    }

    /**
     * This Function Assign Values TO Tripple Panna Map
     */
    private void assignTPValuesToMap() {
        // Ten keys, "0" to "9", each mapped to the one triple-digit panna that
        // getSelectedPanasList adds when TP is checked.
        mpTPPana.put("0", "000");
        mpTPPana.put("1", "777");
        mpTPPana.put("2", "444");
        mpTPPana.put("3", "111");
        mpTPPana.put("4", "888");
        mpTPPana.put("5", "555");
        mpTPPana.put("6", "222");
        mpTPPana.put("7", "999");
        mpTPPana.put("8", "666");
        mpTPPana.put("9", "333");
    }

    /**
     * This Function Binds Views With Listeners And Values
     */
    private void bindViews() {
        tvTitle.setSelected(true);
        ivBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Each spinner selection clears the pending bets; see onItemSelected.
        spGameType.setOnItemSelectedListener(this);
    }

    /**
     * Get Value Assigned to Key
     *
     * @param key for Get Value
     * @return Value from Key
     */
    public String getValue(String key) {
        // Any key outside "0" to "9", for example "12", returns null.
        return mpTPPana.getOrDefault(key, null);
    }

    /**
     * This Function is Work as OnclickListener of Views
     *
     * @param v Clicked View
     */
    @Override
    public void onClick(View v) {
        // Each button runs its own validation first; a failed check only shows messages and
        // changes nothing else.
        switch (v.getId()) {
            case R.id.btnAdd:
                if (isValidated()) {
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
     * This Function Check Validation For isSubmitValidated
     *
     * @return true or false
     */
    private boolean isSubmitValidated() {
        // The checks don't short-circuit. Example: dBalance 100.0 with a total of 150 blocks
        // Submit and shows the recharge alert.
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
     * This Function Check Validation for add digit and points
     *
     * @return true or false
     */
    private boolean isValidated() {
        boolean isValidated = true;
        // The game type is re-read on each Add, so each new bet takes the spinner's current
        // choice.
        if (sTime != null) {
            sGameType = "";
        } else {
            sGameType = spGameType.getSelectedItem().toString();
        }
        String sPoint = etPoints.getText().toString();
        sDigit = etDigit.getText().toString();
        if (sGameType == null) {
            Toast.makeText(this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValidated = false;
        }
        // Every check runs even after one fails, so one tap can show several messages.
        if (!isEntryValidated(sDigit)) {
            isValidated = false;
        }
        if (sPoint.isEmpty()) {
            etPoints.setError("Please Enter Points");
            etPoints.requestFocus();
            isValidated = false;
        } else {
            int iPoint = 0;
            // A non-numeric or too-large entry, e.g. "99999999999", clears the field and leaves
            // iPoint at 0, which also trips the minimum check when Constants.min_single is above
            // 0.
            try {
                iPoint = Integer.parseInt(sPoint);
            } catch (NumberFormatException ex) {
                Log.e("Exception Occured", "isDigitAddValidated : ", ex);
                iPoint = 0;
                etPoints.setText("");
                isValidated = false;
            }
            // Inclusive bounds: points equal to min_single or max_single pass.
            if (iPoint < Constants.min_single) {
                Toast.makeText(this, "Please Enter Points More Than Or Equal To " + Constants.min_single, Toast.LENGTH_SHORT).show();
                isValidated = false;
            }
            if (iPoint > Constants.max_single) {
                Toast.makeText(this, "Please Enter Points Less Than Or Equal To " + Constants.max_single, Toast.LENGTH_SHORT).show();
                isValidated = false;
            }
        }
        return isValidated;
    }

    /**
     * Checks the entry that picks the panas: an SP/DP/TP type and a digit. Screens that pick the
     * panas by another rule override this together with getSelectedPanasList.
     *
     * @return true or false
     */
    protected boolean isEntryValidated(String sDigit) {
        boolean isValidated = true;
        // At least one of the three types must be checked; any combination is allowed.
        if (!(chBxSP.isChecked() || chBxDP.isChecked() || chBxTP.isChecked())) {
            Toast.makeText(this, "Please Select SP/DP/TP Type", Toast.LENGTH_SHORT).show();
            isValidated = false;
        }
        // Only emptiness is checked here; a digit outside 0 to 9 passes and then selects no SP or
        // DP pannas.
        if (sDigit.isEmpty()) {
            etDigit.setError("Please Enter Digit");
            etDigit.requestFocus();
            isValidated = false;
        }
        return isValidated;
    }

    /**
     * This Function Return List Of Selected Type Numbers
     *
     * @return - List of Selected Type Numbers
     */
    protected List<String> getSelectedPanasList() {
        // Each call starts a fresh selection. The bets of earlier Adds stay in liBets, and
        // addDigitToGame merges a repeated panna into its existing entry.
        liSelectedPanasList = new ArrayList<>();

        // The string digit picks that digit's SP and DP tables; with both checked, e.g. digit "0",
        // the list gets 12 SP entries then 9 DP entries, 21 in all.
        switch (sDigit) {
            case "0":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP0);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP0);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "1":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP1);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP1);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "2":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP2);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP2);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "3":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP3);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP3);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;

            case "4":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP4);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP4);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "5":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP5);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP5);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "6":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP6);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP6);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "7":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP7);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP7);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            case "8":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP8);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP8);
                    liSelectedPanasList.addAll(liPanas);
                }

                break;
            case "9":
                if (chBxSP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrSP9);
                    liSelectedPanasList.addAll(liPanas);
                }
                if (chBxDP.isChecked()) {
                    List<String> liPanas = Arrays.asList(sArrDP9);
                    liSelectedPanasList.addAll(liPanas);
                }
                break;
            // Any other text adds no SP or DP pannas.
            default:
                break;
        }
        // TP adds one entry whatever the switch chose; for an unmapped digit that entry is null,
        // which fails Integer.parseInt in addDigitToGame and is skipped there.
        if (chBxTP.isChecked()) {
            liSelectedPanasList.add(getValue(sDigit));
        }
        return liSelectedPanasList;
    }

    /**
     * This function add Digit and Points to listBeans
     */
    private void addDigitToGame() {
        // The return value is ignored and the loop reads the liSelectedPanasList field, so an
        // override of getSelectedPanasList must also store its list in that field.
        getSelectedPanasList();
        Log.e("You are Here -->", "addDigitToGame()");
        for (int j = 0; j <liSelectedPanasList.size(); j++) {
            Log.e("You are Here -->", "addDigitToGame() --> ForLoop --> " + j);
            BetModel sdgm = new BetModel();
            try {
                // Panna strings become ints, so a leading zero is dropped and "000" is stored as
                // 0; points are re-parsed from the field for each panna after isValidated has
                // checked them.
                sdgm.digit = Integer.parseInt(liSelectedPanasList.get(j));
                sdgm.point = Integer.parseInt(etPoints.getText().toString());
                sdgm.type = sGameType;
                boolean isAdded = false;
                int iAddedDigitPosition = -1;
                // Linear search for a bet with the same number; the type is not compared, which
                // relies on liBets holding one type, since a spinner change clears it.
                for (int i = 0; i < liBets.size(); i++) {
                    if (liBets.get(i).digit == sdgm.digit) {
                        isAdded = true;
                        iAddedDigitPosition = i;
                        break;
                    }
                }
                // Example: adding digit 0 with SP and 10 points twice leaves 12 bets of 20 points
                // each, not 24 bets.
                if (isAdded) {
                    Log.e("You are Here -->", "addDigitToGame() --> isAdded -> True");
                    liBets.get(iAddedDigitPosition).point = liBets.get(iAddedDigitPosition).point + sdgm.point;
                } else {
                    Log.e("You are Here -->", "addDigitToGame() -> isAdded -> False");
                    liBets.add(sdgm);
                }
            } catch (NumberFormatException ex) {
                Log.e("Exception Occured : ", "addDigitToGame", ex);
            }
        }
        // Refresh once after all pannas are merged, then recompute iTotalPoints and the totals
        // row.
        rvAdapter.notifyDataSetChanged();
        hideShowBottomLayout();
    }

    /**
     * This Function is item selected listener
     * @param parent parent
     * @param view view
     * @param position position
     * @param id id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A game type change resets both inputs and drops every pending bet, so all bets in liBets
        // share one type.
        spGameType.setSelection(position);
        etDigit.setText("");
        etPoints.setText("");
        if (liBets != null){
            liBets.clear();
            rvAdapter.notifyDataSetChanged();
            hideShowBottomLayout();
        }
    }

    /**
     * This Function is Nothing selected listener
     * @param parent parent
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Callback from the bet list adapter; refreshes the totals
     * @param sExtraData for extra String
     * @param iExtraData for extra Integer
     * @param isExtraData for extra Boolean
     */
    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        // The adapter calls this after it changes the bet list; the arguments are ignored and only
        // the totals are recomputed.
        hideShowBottomLayout();
    }

    /**
     * PlaceBet API Call
     */
    private void placeBetAPI() {
        // The progress dialog stays up until one of the callbacks hides it.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        // Runs before the request is queued, so getParams sends the current liBets.
        convertArrayObjectToSendingVariables();
        // A new queue for each call, stopped in both the success and error callbacks once its
        // single request ends.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Order of checks: disabled account, then session match, then success.
                        // Each of the first two clears every stored preference, opens
                        // LoginActivity with NEW_TASK and CLEAR_TOP, and finishes this screen.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(SPDPTPActivity.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }
                        // Compared with the stored session; if none is stored, equals(null) is
                        // false and the session-expired path runs.
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(SPDPTPActivity.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // On success the list and inputs reset; dBalance and the shown balance are
                        // not changed here.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            liBets.clear();
                            setInitialViews();
                            rvAdapter.notifyDataSetChanged();
                            hideShowBottomLayout();
                            mUtility.showBetSuccessDialog(this);
                        } else {
                            // The server's msg is shown as-is; a missing msg throws JSONException
                            // and falls to the generic message.
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A body that isn't JSON, or one missing active, session or success, lands
                        // here.
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(SPDPTPActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error only hides the progress and shows one message; liBets
                // is kept, so the user can submit again.
                requestQueue.stop();
                error.printStackTrace();
                progressDialog.hideDialog();
                Toast.makeText(SPDPTPActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // number, amount and types are parallel comma lists from
                // convertArrayObjectToSendingVariables; timing is sent only when a time was given.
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
                // Mobile and session come from the same preferences file that the response check
                // reads.
                params.put("mobile", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * This Function Set Initial Views after Submit Bet Successfully
     */
    private void setInitialViews() {
        // Clears the type checkboxes and both inputs but keeps the spinner choice.
        chBxSP.setChecked(false);
        chBxDP.setChecked(false);
        chBxTP.setChecked(false);
        etDigit.setText("");
        etDigit.requestFocus();
        etPoints.setText("");
    }

    /**
     * This Function Convert Bet List Object Into Variables
     */
    private void convertArrayObjectToSendingVariables() {
        // Reset first so an empty list sends three empty strings.
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liBets.size(); i++) {
            // Example: bets 127 at 10 OPEN and 136 at 20 OPEN give number "127,136", amount
            // "10,20" and types "OPEN,OPEN"; with a time set, types are empty strings, so two bets
            // send ",".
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
     * This Function Set Visibility of Bottom Layout Based On Total Points
     */
    private void hideShowBottomLayout() {
        // iTotalPoints is only updated here, so every change to liBets must pass through this
        // method before Submit reads the total.
        iTotalPoints = calculatedTotalPoints();
        if (iTotalPoints > 0) {
            liLayBottomLayout.setVisibility(View.VISIBLE);
            liLayListing.setVisibility(View.VISIBLE);
            // The bid count is the number of distinct pannas, since repeats were merged.
            tvBids.setText(String.valueOf(liBets.size()));
            tvPoints.setText(String.valueOf(iTotalPoints));
        } else {
            // With no points, the totals row and the list are hidden; tvBids and tvPoints keep
            // their last text while hidden.
            liLayBottomLayout.setVisibility(View.GONE);
            liLayListing.setVisibility(View.GONE);
        }
    }

    /**
     * This Function Calculate TotalPoints From Bet List
     */
    private int calculatedTotalPoints() {
        int totalPoints = 0;
        for ( int i = 0; i < liBets.size(); i++) {
            // Plain int sum; for example, 21 bets of 10 points give 210.
            totalPoints = totalPoints + liBets.get(i).point;
        }
        return totalPoints;
    }

    /**
     * This Function shows bet conformation Dialog
     */
    public void showBetConformationDialog() {
        // A dialog that is still showing is dismissed first, so only one confirmation is open at a
        // time.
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
        // Wallet after is the cached balance minus the total, e.g. 500.0 - 210 gives 290.0; it is
        // only displayed.
        tvWalletBal.setText(String.valueOf(dBalance));
        tvDigitType.setText("Pana");
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        // Same list instance, but with false and null as the last two arguments, so this adapter
        // has no callback into this activity.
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
        // Dismiss before sending; placeBetAPI then shows its own progress dialog.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBetConformationDialog != null) {
                    mBetConformationDialog.dismiss();
                    placeBetAPI();
                }
            }
        });
        // Stored so the button handlers and the next call can dismiss it.
        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }
}
