/*
 * Lets the user pick one pana, expands it to the whole group of panas it belongs to, and stakes
 * the same points on each of them. Input passes isDigitAddValidated, then addDigitToGame and
 * getgroupPanas rebuild the shared liBets list, which both the on-screen RecyclerView adapter and
 * the totals in hideShowBottomLayout read. Submitting checks the wallet balance and opens a
 * confirmation dialog, and only that dialog's submit button calls placeBetAPI, which sends one
 * POST per bet in parallel. checkAllRequestsCompleted acts once every request has answered or
 * failed: it removes the accepted bets and shows success only when none are left. A non-null
 * "time" extra switches to a mode without the OPEN/CLOSE game type.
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
 * Serves as the click listener for back, add and submit, as the game-type spinner listener, and as
 * the DoSomeOperationInterface callback handed to the list adapter.
 */
public class PenalGroupActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DoSomeOperationInterface {
    /**
     * Intent extras are read once in populateObjectsAndViews; whether sTime is null selects
     * between the OPEN/CLOSE mode and the timed mode throughout the class.
     */
    private String sStarlineGameName, sGame, sMarket, sTime, sOpenAvailable, sCurrentDate, sApiUrl;
    /**
     * sGameType is filled by isDigitAddValidated just before each add and copied into the type of
     * every new bet.
     */
    private String sGameType, sNumbersApplied, sGameTypesApplied, sPointsApplied, sPannaFromNumbers, pannaType;
    /**
     * Spinner choices: both types when the "open_av" extra is "1", otherwise CLOSE alone.
     */
    private String[] sArrGameTypesOpen = {"OPEN", "CLOSE"},
            sArrGameTypesClose = {"CLOSE"};
    /**
     * The bets currently staged; the same list object is shared with rvAdapter and the
     * confirmation dialog's adapter, so every change here needs notifyDataSetChanged.
     */
    private List<BetModel> liBets;
    /**
     * liSelectedPanasList is the group chosen by getgroupPanas; liPanaGroupList wraps
     * sArrPanaGroups for the membership check in isDigitAddValidated.
     */
    private List<String> liSelectedPanasList, liPanaGroupList;
    private double dBalance;
    /**
     * Cached sum of all staged points, refreshed by hideShowBottomLayout and read by
     * isSubmitValidated and the confirmation dialog.
     */
    private int iTotalPoints = 0;
    private DecimalFormat decimalFormat;
    private ViewDialog progressDialog;
    private Utility mUtility;
    /**
     * Kept in a field so a repeated submit can dismiss a dialog that is already showing, and so
     * the dialog's buttons can close it.
     */
    private AlertDialog mBetConformationDialog;

    private LinearLayout liLayBottomLayout, liLayListing, liLayGameType;
    private TextView tvTitle, tvlatBalance, tvBids, tvPoints, tvGameType;
    private EditText etPoints;
    private Button btnAdd, btnSubmit;
    private ImageView ivBack;

    private Spinner spGameType;
    private ArrayAdapter gameTypeSpAdapter;

    private AutoCompleteTextView autoCompleteTvDigit;
    private ArrayAdapter<String> autoCompleteDigitAdapter;

    private RecyclerView recycleView;
    private AdapterBetDisplayListItems rvAdapter;

    /**
     * Every accepted pana, listed group by group in the same order as the sArrNNN arrays below; it
     * feeds the autocomplete suggestions and the validity check, so a pana missing here can't be
     * added even if a group array holds it.
     */
    private String[] sArrPanaGroups = {"111", "116", "166", "666",
            "112", "117", "126", "167", "266", "667",
            "113", "118", "136", "168", "366", "668",
            "114", "119", "146", "169", "466", "669",
            "110", "115", "156", "160", "566", "660",
            "122", "127", "177", "226", "267", "677",
            "123", "128", "137", "178", "236", "268", "367", "678",
            "124", "129", "147", "179", "246", "269", "467", "679",
            "120", "125", "157", "170", "256", "260", "567", "670",
            "133", "138", "188", "336", "368", "688",
            "134", "139", "148", "189", "346", "369", "468", "689",
            "130", "135", "158", "180", "356", "360", "568", "680",
            "144", "149", "199", "446", "469", "699",
            "140", "145", "159", "190", "456", "460", "569", "690",
            "100", "150", "155", "556", "560", "600",
            "222", "227", "277", "777",
            "223", "228", "237", "278", "377", "778",
            "224", "229", "247", "279", "477", "779",
            "220", "225", "257", "270", "577", "770",
            "233", "238", "288", "337", "378", "788",
            "234", "239", "248", "289", "347", "379", "478", "789",
            "230", "235", "258", "280", "357", "370", "578", "780",
            "244", "249", "299", "447", "479", "799",
            "240", "245", "259", "290", "457", "470", "579", "790",
            "200", "250", "255", "557", "570", "700",
            "333", "338", "388", "888",
            "334", "339", "348", "389", "488", "889",
            "330", "335", "358", "380", "588", "880",
            "344", "349", "399", "448", "489", "899",
            "340", "345", "359", "390", "458", "480", "589", "890",
            "300", "350", "355", "558", "580", "800",
            "444", "449", "499", "999",
            "440", "445", "459", "490", "599", "990",
            "400", "450", "455", "559", "590", "900",
            "000", "500", "550", "555"
    };

    // list of each Pana type inside a group
    private String[] sArr111 = {"111", "116", "166", "666"},
            sArr112 = {"112", "117", "126", "167", "266", "667"},
            sArr113 = {"113", "118", "136", "168", "366", "668",},
            sArr114 = {"114", "119", "146", "169", "466", "669"},
            sArr115 = {"110", "115", "156", "160", "566", "660"},
            sArr122 = {"122", "127", "177", "226", "267", "677"},
            sArr123 = {"123", "128", "137", "178", "236", "268", "367", "678"},
            sArr124 = {"124", "129", "147", "179", "246", "269", "467", "679"},
            sArr125 = {"120", "125", "157", "170", "256", "260", "567", "670"},
            sArr133 = {"133", "138", "188", "336", "368", "688"},
            sArr134 = {"134", "139", "148", "189", "346", "369", "468", "689"},
            sArr135 = {"130", "135", "158", "180", "356", "360", "568", "680"},
            sArr144 = {"144", "149", "199", "446", "469", "699"},
            sArr145 = {"140", "145", "159", "190", "456", "460", "569", "690"},
            sArr155 = {"100", "150", "155", "556", "560", "600"},
            sArr222 = {"222", "227", "277", "777"},
            sArr223 = {"223", "228", "237", "278", "377", "778",},
            sArr224 = {"224", "229", "247", "279", "477", "779"},
            sArr225 = {"220", "225", "257", "270", "577", "770"},
            sArr233 = {"233", "238", "288", "337", "378", "788"},
            sArr234 = {"234", "239", "248", "289", "347", "379", "478", "789",},
            sArr235 = {"230", "235", "258", "280", "357", "370", "578", "780"},
            sArr244 = {"244", "249", "299", "447", "479", "799"},
            sArr245 = {"240", "245", "259", "290", "457", "470", "579", "790"},
            sArr255 = {"200", "250", "255", "557", "570", "700"},
            sArr333 = {"333", "338", "388", "888"},
            sArr334 = {"334", "339", "348", "389", "488", "889"},
            sArr335 = {"330", "335", "358", "380", "588", "880"},
            sArr344 = {"344", "349", "399", "448", "489", "899"},
            sArr345 = {"340", "345", "359", "390", "458", "480", "589", "890"},
            sArr355 = {"300", "350", "355", "558", "580", "800"},
            sArr444 = {"444", "449", "499", "999"},
            sArr445 = {"440", "445", "459", "490", "599", "990"},
            sArr455 = {"400", "450", "455", "559", "590", "900"},
            sArr555 = {"000", "500", "550", "555",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penal_group);

        // Views must be looked up before populateObjectsAndViews writes to them, and listeners are
        // bound last, after the spinner already has its adapter.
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
        sStarlineGameName = getIntent().getStringExtra("StarlineGameName");
        sGame = getIntent().getStringExtra("game");
        sTime = getIntent().getStringExtra("time");
        sMarket = getIntent().getStringExtra("market");
        sOpenAvailable = getIntent().getStringExtra("open_av");
        // The bet endpoint is the shared prefix joined with a string resource.
        sApiUrl = Constants.prefix + getString(R.string.bet);

        // Two fixed decimals for the balance, e.g. 1234.5 shows as "1234.50" and 0 shows as
        // "0.00".
        decimalFormat = new DecimalFormat("####0.00");
        mUtility = new Utility(PenalGroupActivity.this);
        // Day/month/four-digit-year, formatted once when the screen opens and shown only in the
        // confirmation dialog title.
        sCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        liPanaGroupList = Arrays.asList(sArrPanaGroups);

        // A stored wallet value that isn't a number falls back to a zero balance instead of
        // crashing; "0.00" is the default when nothing is stored.
        try {
            dBalance = Double.parseDouble(mUtility.getSharedValue("wallet", "0.00"));
        } catch (NumberFormatException e) {
            dBalance = 0.00d;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));

        // sMarket and sGame are upper-cased without a null check, so both extras must be present
        // in the intent.
        if (sStarlineGameName != null) {
            tvTitle.setText(sStarlineGameName.toUpperCase() + " " + sMarket.toUpperCase() + " " + sGame.toUpperCase());
        } else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }

        liBets = new ArrayList();

        // The null and empty checks are already implied by equals("1"); any other value, including
        // a missing extra, gives CLOSE only.
        if ((sOpenAvailable != null && !sOpenAvailable.isEmpty()) && sOpenAvailable.equals("1"))
            gameTypeSpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sArrGameTypesOpen);
        else
            gameTypeSpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sArrGameTypesClose);

        gameTypeSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGameType.setAdapter(gameTypeSpAdapter);

        autoCompleteDigitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sArrPanaGroups);
        // Suggestions appear once two characters are typed; e.g. "12" offers table entries
        // starting with 12, such as 122 and 123.
        autoCompleteTvDigit.setThreshold(2);
        autoCompleteTvDigit.setAdapter(autoCompleteDigitAdapter);

        // The third adapter argument differs by mode; the same liBets object is passed, so the
        // adapter and the activity see the same bets.
        if (sTime != null) {
            rvAdapter = new AdapterBetDisplayListItems(PenalGroupActivity.this, liBets, false, true, this);
        } else {
            rvAdapter = new AdapterBetDisplayListItems(PenalGroupActivity.this, liBets, true, true, this);
        }

        recycleView.setLayoutManager(new GridLayoutManager(PenalGroupActivity.this, 1));
        recycleView.setAdapter(rvAdapter);

        // In timed mode the game type row is hidden and every bet carries an empty type.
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
            case R.id.btnAdd:
                // Add runs only when every field passes; submit only opens the confirmation
                // dialog, and the bets are sent from that dialog's own submit button.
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

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        spGameType.setSelection(position);

        // Switching game type discards the typed pana, the points and every staged bet, so the
        // staged bets always match the type currently selected.
        autoCompleteTvDigit.setText("");
        etPoints.setText("");

        if (liBets != null) {
            liBets.clear();
            rvAdapter.notifyDataSetChanged();
            hideShowBottomLayout();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    private void placeBetAPI() {
        progressDialog = new ViewDialog(PenalGroupActivity.this);
        progressDialog.showDialog();
        // A fresh queue is created per submission; checkAllRequestsCompleted stops it once the
        // last response arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());


        // totalBets is captured before any request runs, so the completion check compares against
        // the count at send time.
        int totalBets = liBets.size();
        // A one-element array is used because the lambdas can only capture effectively final
        // locals but must still advance the count.
        int[] completedRequests = {0}; // Counter for completed API calls
        List<BetModel> placedBets = new ArrayList<>(); // Bets the server accepted

        // Every request is queued at once, and responses may arrive in any order.
        for (int i = 0; i < totalBets; i++) {
            // bet is kept so that the success branch can record this exact object for removal
            // later.
            BetModel bet = liBets.get(i);
            // Padded back to three digits, so the pana 000 keeps its zeros.
            String singleNumber = String.format("%03d", liBets.get(i).digit);
            String singlePoint = String.valueOf(liBets.get(i).point);
            String singleGameType = liBets.get(i).type;
            // See getPannaType for how the digits decide the result.
            String singlePannaType = getPannaType(singleNumber);

            StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                    response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A disabled account or a session mismatch sends the user to login and
                            // skips the success check for this response.
                            if(jsonObject.getString("active").equals("0")){
                                Toast.makeText(PenalGroupActivity.this, "Your account is temporarily disabled by admin", Toast.LENGTH_SHORT).show();

                                // Clearing the whole preference file logs the user out before the
                                // login screen opens.
                                getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);
                                finish();
                                // The return still passes through the finally block, so this
                                // response is counted and the batch can still complete.
                                return;
                            }

                            // The server's session must match the one stored at login; a missing
                            // stored session compares against null and counts as a mismatch.
                            if (!jsonObject.getString("session")
                                    .equals(getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                                Toast.makeText(PenalGroupActivity.this, "Session expired! Please login again", Toast.LENGTH_SHORT).show();

                                getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);
                                finish();
                                return;
                            }

                            // Any value other than "1" (case ignored) is a rejection: the server's
                            // message is shown and the bet stays in liBets.
                            if (!jsonObject.getString("success").equalsIgnoreCase("1")) {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                placedBets.add(bet);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PenalGroupActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                        } finally {
                            // Runs for every parsed, rejected or malformed response, so each
                            // request reaching the success listener is counted exactly once.
                            completedRequests[0]++;
                            checkAllRequestsCompleted(requestQueue, totalBets, completedRequests[0], placedBets);
                        }
                    },
                    error -> {
                        Log.e("API Error", error.toString());
                        Toast.makeText(PenalGroupActivity.this, "Check your internet connection or server issue", Toast.LENGTH_SHORT).show();
                        completedRequests[0]++;
                        checkAllRequestsCompleted(requestQueue, totalBets, completedRequests[0], placedBets);
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("number", singleNumber);
                    // amount and total carry the same per-bet points, e.g. a 10-point bet sends 10
                    // for both.
                    params.put("amount", singlePoint);
                    params.put("types", singleGameType);
                    params.put("bazar", sMarket);
                    params.put("total", singlePoint);
                    // game is the patti class computed by getPannaType, not the "game" intent
                    // extra.
                    params.put("game", singlePannaType);
                    if (sTime != null) {
                        params.put("timing", sTime); // Add timing param only if it's not null
                    }
                    params.put("mobile", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("mobile", null));
                    params.put("session", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null));

                    // the session token is kept out of the log
                    Map<String, String> loggedParams = new HashMap<>(params);
                    loggedParams.remove("session");
                    Log.e("Request Params", loggedParams.toString());
                    return params;
                }
            };

            // Each attempt waits up to 5000 ms before Volley retries, using its default retry
            // count and backoff.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(postRequest);
        }
    }

// Helper method to check if all requests are completed
    private void checkAllRequestsCompleted(RequestQueue requestQueue, int totalBets, int completedRequests, List<BetModel> placedBets) {
        // Only the call that brings the count up to totalBets acts; every earlier call does
        // nothing.
        if (completedRequests == totalBets) {
            requestQueue.stop();
            progressDialog.hideDialog();
            // Only the placed bets leave the list, and success is shown only when all were placed.
            liBets.removeAll(placedBets);
            // The list and totals are refreshed so that the bets that were not placed stay on
            // screen with their points for another submit.
            rvAdapter.notifyDataSetChanged();
            hideShowBottomLayout();
            if (liBets.isEmpty()) {
                mUtility.showBetSuccessDialog(PenalGroupActivity.this);
            }
        }
    }

    // Method to determine the Panna type based on the number
    private String getPannaType(String number) {
        // Example: "123" gives singlepatti, "112" gives doublepatti, "000" gives triplepatti, and
        // "12" gives invalid.
        if (number.length() == 3) {
            char[] digits = number.toCharArray();

            if (digits[0] == digits[1] && digits[1] == digits[2]) {
                return "triplepatti"; // All digits are the same
            } else if (digits[0] != digits[1] && digits[0] != digits[2] && digits[1] != digits[2]) {
                return "singlepatti"; // All digits are different
            } else {
                return "doublepatti"; // Two digits are the same
            }
        }
        return "invalid"; // Invalid input if it's not a 3-digit number
    }

    private boolean isSubmitValidated() {
        boolean isValid = true;

        // Both checks always run, so an empty list and a low balance can both be reported at once.
        if (liBets == null || liBets.isEmpty()) {
            Toast.makeText(PenalGroupActivity.this, "Please Add Bets", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        // Uses the total cached by the last hideShowBottomLayout call; a total equal to the
        // balance is allowed, e.g. 500 points on a 500.00 wallet passes.
        if (iTotalPoints > dBalance) {
            isValid = false;
            mUtility.showAlertDialog(PenalGroupActivity.this, "You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play", "Close");
        }

        return isValid;
    }

    private boolean isDigitAddValidated() {
        boolean isValid = true;
        String sDigit = "", sPoint = "";

        // The type is read here rather than when the spinner changes, so each add uses the type
        // shown at that moment.
        if (sTime != null) {
            sGameType = "";
        } else {
            sGameType = spGameType.getSelectedItem().toString();
        }

        sDigit = autoCompleteTvDigit.getText().toString();
        sPoint = etPoints.getText().toString();

        if (sGameType == null) {
            Toast.makeText(PenalGroupActivity.this, "Please Select Game Type", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (sDigit.isEmpty()) {
            autoCompleteTvDigit.setError("Please Enter Single Pana");
            autoCompleteTvDigit.requestFocus();
            isValid = false;
        } else {
            // The pana must be exactly three characters and appear in sArrPanaGroups; e.g. "129"
            // passes, while "121" or "12" is cleared and rejected.
            if (!(sDigit.length() == 3 && liPanaGroupList.contains(sDigit))) {
                autoCompleteTvDigit.setError("Please Enter Valid Pana");
                autoCompleteTvDigit.setText("");
                autoCompleteTvDigit.requestFocus();
                isValid = false;
            }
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
                Log.e("Exception Occured", "isDigitAddValidated : ", e);
                etPoints.setText("");
                isValid = false;
            }

            // Both bounds are inclusive: points equal to min_single or to max_single are accepted.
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
     * Turns one validated entry into a bet for every pana in its group, all with the same points,
     * and then resets the inputs.
     */
    private void addDigitToGame() {
        BetModel sdgm;
        // This call also clears liBets, so each add replaces the staged bets with the new group
        // instead of appending to them.
        getgroupPanas();

        if (liSelectedPanasList != null) {
            for (int j = 0; j < liSelectedPanasList.size(); j++) {
                // E.g. entering "126" with 10 points selects the 112 group and stages six bets,
                // 112, 117, 126, 167, 266 and 667, for 60 points in all.
                sdgm = new BetModel();

                try {
                    // The pana is stored as an int, so "000" becomes 0 and only regains its zeros
                    // when placeBetAPI formats it.
                    sdgm.digit = Integer.parseInt(liSelectedPanasList.get(j));
                    sdgm.point = Integer.parseInt(etPoints.getText().toString());
                    sdgm.type = sGameType;

                    boolean isAdded = false;
                    int iAddedDigitPosition = -1;

                    // Linear search by digit: a pana that is already staged gets the new points
                    // added to it instead of a second row.
                    for (int i = 0; i < liBets.size(); i++) {
                        if (liBets.get(i).digit == sdgm.digit) { // same digit is already added in the list so just update the point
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

        rvAdapter.notifyDataSetChanged();

        autoCompleteTvDigit.setText("");
        etPoints.setText("");
        autoCompleteTvDigit.requestFocus();

        // Recomputes the total and toggles the bottom bar for the new list.
        hideShowBottomLayout();
    }

    /**
     * Picks the first group array that contains the typed text and makes it the current selection;
     * text found in no group gives an empty list, so nothing is staged.
     */
    private void getgroupPanas() {
        if (liBets != null) {
            liBets.clear();
        }

        // Reads the field directly, so this must run before addDigitToGame clears the input.
        String inputText = autoCompleteTvDigit.getText().toString();

        // Check each array to see if it contains the input text
        if (Arrays.asList(sArr111).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr111);
        } else if (Arrays.asList(sArr112).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr112);
        } else if (Arrays.asList(sArr113).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr113);
        } else if (Arrays.asList(sArr114).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr114);
        } else if (Arrays.asList(sArr115).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr115);
        } else if (Arrays.asList(sArr122).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr122);
        } else if (Arrays.asList(sArr123).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr123);
        } else if (Arrays.asList(sArr124).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr124);
        } else if (Arrays.asList(sArr125).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr125);
        } else if (Arrays.asList(sArr133).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr133);
        } else if (Arrays.asList(sArr134).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr134);
        } else if (Arrays.asList(sArr135).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr135);
        } else if (Arrays.asList(sArr144).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr144);
        } else if (Arrays.asList(sArr145).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr145);
        } else if (Arrays.asList(sArr155).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr155);
        } else if (Arrays.asList(sArr222).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr222);
        } else if (Arrays.asList(sArr223).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr223);
        } else if (Arrays.asList(sArr224).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr224);
        } else if (Arrays.asList(sArr225).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr225);
        } else if (Arrays.asList(sArr233).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr233);
        } else if (Arrays.asList(sArr234).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr234);
        } else if (Arrays.asList(sArr235).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr235);
        } else if (Arrays.asList(sArr244).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr244);
        } else if (Arrays.asList(sArr245).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr245);
        } else if (Arrays.asList(sArr255).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr255);
        } else if (Arrays.asList(sArr333).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr333);
        } else if (Arrays.asList(sArr334).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr334);
        } else if (Arrays.asList(sArr335).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr335);
        } else if (Arrays.asList(sArr344).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr344);
        } else if (Arrays.asList(sArr345).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr345);
        } else if (Arrays.asList(sArr355).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr355);
        } else if (Arrays.asList(sArr444).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr444);
        } else if (Arrays.asList(sArr445).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr445);
        } else if (Arrays.asList(sArr455).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr455);
        } else if (Arrays.asList(sArr555).contains(inputText)) {
            liSelectedPanasList = Arrays.asList(sArr555);
        } else {
            liSelectedPanasList = new ArrayList<String>();
        }
    }

    /**
     * Shows the totals bar and the listing only while the staged points add up to more than zero;
     * otherwise both are hidden.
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
     * Plain sum of every staged point value; an empty list gives 0.
     */
    private int calculatedTotalPoints() {
        int totalPoints = 0;

        for (int i = 0; i < liBets.size(); i++) {
            totalPoints = totalPoints + liBets.get(i).point;
        }

        return totalPoints;
    }

    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        hideShowBottomLayout();
    }

    public void showBetConformationDialog() {
        // A dialog that is already showing is closed first, so only one confirmation is on screen.
        if (mBetConformationDialog != null && mBetConformationDialog.isShowing()) {
            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PenalGroupActivity.this);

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

        tvTitle.setText(sMarket.toUpperCase() + " - "
                + sCurrentDate);

        tvTotalBids.setText(String.valueOf(liBets.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        // Balance figures here are plain double text, e.g. 500.0, not the two-decimal format used
        // on the main screen.
        tvWalletBal.setText(String.valueOf(dBalance));
        tvDigitType.setText("Pana");
        // Projected balance after submit, e.g. 500.0 minus 60 points shows 440.0; dBalance itself
        // is left as it is.
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));

        AdapterBetDisplayListItems adapter = null;

        // The same list object is passed, so the dialog shows exactly the bets staged now; the
        // fourth argument is false and no callback is given here.
        if (sTime != null) {
            adapter = new AdapterBetDisplayListItems(PenalGroupActivity.this, liBets, false, false, null);
        } else {
            adapter = new AdapterBetDisplayListItems(PenalGroupActivity.this, liBets, true, false, null);
        }

        recycleView.setLayoutManager(new GridLayoutManager(PenalGroupActivity.this, 1));
        recycleView.setAdapter(adapter);

        // Cancel only closes the dialog, and the staged bets stay for editing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mBetConformationDialog != null)
                    mBetConformationDialog.dismiss();
            }
        });

        // The dialog is closed before sending, and this is the only place the bets are sent from.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
