/*
 * Lets a user build a list of two-digit jodi bets and send them to the bet endpoint as one POST.
 * Points are typed first. Each time the jodi field reaches two characters the pair is validated
 * and added to the shared list, or merged into an existing entry. After each change the totals and
 * the bottom bar are recalculated. Submit checks the list against the wallet balance and opens a
 * confirmation dialog. Confirming flattens the list into comma-joined fields, posts them with
 * Volley, and handles disabled-account, session-mismatch, success and error replies.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Acts as the click listener for the back and submit views. It is also passed to the list adapter
 * as its DoSomeOperationInterface callback, so the adapter can ask it to refresh totals.
 */
public class JodiDigitBulkActivity extends AppCompatActivity implements View.OnClickListener, DoSomeOperationInterface {

    private LinearLayout liLayBottomLayout,liLayListing;
    private ImageView ivBack;
    private TextView tvTitle,tvlatBalance,tvBids,tvPoints;
    private EditText etJodi,etPoints;
    private Button btnSubmit;
    private RecyclerView recycleView;

    /**
     * Wallet balance read from shared values once in populateObjectsAndViews. Nothing in this
     * class refreshes it after that, so the balance check and the dialog both use the startup
     * value.
     */
    private double dBalance;
    private String sApiUrl,sCurrentDate,sGame,sMarket,sTime,sGameName;
    private DecimalFormat decimalFormat;
    private ViewDialog progressDialog;
    private Utility mUtility;

    /**
     * The one bet list. The on-screen adapter, the confirmation dialog's adapter and the request
     * builder all read this same instance.
     */
    private List<BetModel> liSingleDigitGames;
    private AdapterBetDisplayListItemsForJpdiDigit rvAdapter;
    /**
     * Kept in a field so that a second submit can dismiss the dialog that is already open, and so
     * the dialog's own buttons can dismiss it.
     */
    private AlertDialog mBetConformationDialog;

    //variables to post places bet API
    private String sNumbersApplied,sPointsApplied,sGameTypesApplied;
    /**
     * Cached sum of points, updated only by hideShowBottomLayout. The balance check, the dialog
     * and the "total" param read it, so it is current only after that method has run.
     */
    private int iTotalPoints=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_digit_bulk);

        // Order matters here: views must be found before populateObjectsAndViews writes to them,
        // and the adapter must exist before the text watcher can add bets.
        initViews();
        populateObjectsAndViews();
        bindViews();

    }

    private void initViews()
    {
        liLayBottomLayout=findViewById(R.id.liLayBottomLayout);
        liLayListing=findViewById(R.id.liLayListing);

        ivBack=findViewById(R.id.ivBack);
        tvTitle=findViewById(R.id.tvTitle);
        tvlatBalance=findViewById(R.id.tvlatBalance);
        etJodi=findViewById(R.id.etDigit);
        etPoints=findViewById(R.id.etPoints);
        tvBids=findViewById(R.id.tvBids);
        tvPoints=findViewById(R.id.tvPoints);
        btnSubmit=findViewById(R.id.btnSubmit);

        // Handeling recyclerview
        recycleView = findViewById(R.id.recycleView);
    }

    private void bindViews()
    {
        tvTitle.setSelected(true);

        ivBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        etJodi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Adding fires as soon as the second character arrives, with no button press.
                // addDigitToGame then clears the field, which calls this again with length 0, so
                // the same bet is not added twice.
                if(s.length()==2) {
                    if(isDigitAddValidated()) {
                        addDigitToGame();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void populateObjectsAndViews()
    {
        sGame = getIntent().getStringExtra("game");
        sMarket = getIntent().getStringExtra("market");
        sGameName = getIntent().getStringExtra("GameName");
        sTime = getIntent().getStringExtra("time");

        sApiUrl = Constants.prefix + getString(R.string.bet);

        decimalFormat=new DecimalFormat("####0.00");

        mUtility=new Utility(this);

        //getting current date in desired format
        sCurrentDate=new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        //getting wallet balance
        try {
            // A stored value that cannot be parsed falls back to 0.0, and any bet then fails the
            // balance check. With 1234.5 stored, the label shows 1234.50 because of the "####0.00"
            // pattern.
            dBalance=Double.parseDouble(mUtility.getSharedValue("wallet","0.00"));
        }
        catch (NumberFormatException e)
        {
            dBalance=0.0;
        }
        tvlatBalance.setText(decimalFormat.format(dBalance));

        // A non-null time selects the GameName extra for the title. The same condition later
        // decides whether a "timing" param is sent.
        if(sTime!=null) {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGameName.toUpperCase());
        }
        else {
            tvTitle.setText(sMarket.toUpperCase() + " " + sGame.toUpperCase());
        }

        //setting adapter
        liSingleDigitGames=new ArrayList<>();
        // The true flag and the callback make this list editable through doSomeOperation. The
        // dialog's adapter gets false and null instead.
        rvAdapter = new AdapterBetDisplayListItemsForJpdiDigit(this, liSingleDigitGames,false,true,this);
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(rvAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.btnSubmit:
                if(isSubmitValidated()) {
                    showBetConformationDialog();
                }
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }


    /**
     * A fresh queue is created for each submit and stopped in both the success and the error
     * callback, so it serves only this one request.
     */
    private void placeBetAPI() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        // This must run before the request is queued, because getParams reads the three joined
        // strings it fills.
        convertArrayObjectToSendingVariables();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, sApiUrl,
                response -> {
                    requestQueue.stop();

                    // response
                    Log.e("placeBetAPI", "Response : " + response);
                    progressDialog.hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "active" is missing, so the reply
                        // goes to the catch block instead of being treated as active.
                        if (jsonObject.getString("active").equals("0")) {
                            Toast.makeText(this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // The server echoes the session token. If it differs from the stored one,
                        // prefs are cleared and login is started, and the return skips the
                        // success/msg branch below.
                        if (!jsonObject.getString("session").equals(getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                            Toast.makeText(this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                            getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                            Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();
                            return;
                        }

                        // The check is case-insensitive, and any value other than "1" shows the
                        // server's "msg" text. If "msg" is missing, the catch block shows the
                        // general error instead.
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            mUtility.showBetSuccessDialog(this);
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        // A reply that is not valid JSON or lacks one of the expected keys lands
                        // here. The dialog is hidden and a general error is shown.
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                    }

                },
                error -> {
                    requestQueue.stop();
                    // error
                    error.printStackTrace();
                    progressDialog.hideDialog();
                    Toast.makeText(JodiDigitBulkActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so it sends whatever the
                // fields hold at that moment. The list values are comma-joined strings in matching
                // order, and "total" is the cached iTotalPoints.
                Map<String, String> params = new HashMap<>();
                params.put("number", sNumbersApplied);
                params.put("amount", sPointsApplied);
                params.put("types", sGameTypesApplied);
                params.put("bazar", sMarket);
                params.put("total", "" + iTotalPoints);
                params.put("game", sGame);
                // Mirrors the title choice in populateObjectsAndViews: timed games send "timing",
                // and other games leave it out.
                if(sTime!=null)
                {
                    params.put("timing",sTime);
                }
                params.put("mobile", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("mobile", null));
                params.put("session", getSharedPreferences(Constants.prefs, Context.MODE_PRIVATE).getString("session", null));

                // only the keys are logged so the session token stays out of the log
                Log.e("Request Params : ", params.keySet().toString());
                return params;
            }
        };
        // A zero timeout means Volley never times out, so its one retry is not spent on a slow
        // reply and the same bets cannot be placed twice.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Flattens the list into three parallel comma-separated strings, keeping the position of each
     * entry. For example, entries (5, 10, "") and (12, 20, "") give number "05,12", amount "10,20"
     * and types ",". An empty list leaves all three as "".
     */
    private void convertArrayObjectToSendingVariables() {
        sNumbersApplied = "";
        sPointsApplied = "";
        sGameTypesApplied = "";
        for (int i = 0; i < liSingleDigitGames.size(); i++) {
            if (i == 0) {
                // Digits are stored as ints, so 5 and 05 are the same entry. Formatting with %02d
                // restores the leading zero the server sees.
                sNumbersApplied = String.format("%02d", liSingleDigitGames.get(i).digit);
                System.out.println("Formatted value: " + sNumbersApplied);
                sPointsApplied = String.valueOf(liSingleDigitGames.get(i).point);
                sGameTypesApplied = liSingleDigitGames.get(i).type;
            } else {
                sNumbersApplied += "," + String.format("%02d", liSingleDigitGames.get(i).digit);
                System.out.println("Formatted value:" + sNumbersApplied);
                sPointsApplied += "," + liSingleDigitGames.get(i).point;
                sGameTypesApplied += "," + liSingleDigitGames.get(i).type;
            }
        }
    }

    /**
     * @return True If user has selected all required values
     * else false
     */
    private boolean isSubmitValidated() {
        // Both checks always run, so an empty list with a positive cached total could show both
        // messages.
        boolean isValid = true;

        if(liSingleDigitGames==null || liSingleDigitGames.isEmpty())
        {
            Toast.makeText(this,"Please Add Bets",Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        // Compares the cached total to the startup balance. With a balance of 100.0 and bets worth
        // 150, the alert appears and no dialog opens.
        if(iTotalPoints>dBalance)
        {
            isValid=false;
            mUtility.showAlertDialog(this,"You Don't Have Enough Wallet Balance To Place This Bet, Recharge Your Wallet To Play","Close");
        }
        return isValid;
    }

    private boolean isDigitAddValidated()
    {
        boolean isValid=true;

        // The watcher calls this only at length 2, so the length check matters only if another
        // caller is added.
        String sDigit=etJodi.getText().toString();
        String sPoint=etPoints.getText().toString();

        if(sDigit.isEmpty())
        {
            Toast.makeText(this,"Please Enter Jodi Digit",Toast.LENGTH_SHORT).show();
            isValid=false;
        }
        else if(sDigit.length()!=2)
        {
            Toast.makeText(this,"Please Enter Valid Jodi Digit",Toast.LENGTH_SHORT).show();
            isValid=false;
        }

        if(sPoint.isEmpty())
        {
            Toast.makeText(this,"Please Enter Points",Toast.LENGTH_SHORT).show();
            isValid=false;
        }
        else {
            int iPoint=0;
            try {
                // A value too large for an int also throws here. It is cleared and rejected like
                // non-numeric text.
                iPoint=Integer.parseInt(sPoint);
            }
            catch (NumberFormatException e)
            {
                Log.e("Exception Occured","isDigitAddValidated : ",e);
                iPoint=0;
                etPoints.setText("");
                isValid=false;
            }
            // Both bounds come from Constants and are inclusive. A value equal to min_single or
            // max_single passes.
            if(iPoint<Constants.min_single)
            {
                Toast.makeText(this,"Please Enter Points More Than Or Equal To "+ Constants.min_single,Toast.LENGTH_SHORT).show();
                isValid=false;
            }
            if(iPoint>Constants.max_single)
            {
                Toast.makeText(this,"Please Enter Points Less Than Or Equal To "+ Constants.max_single,Toast.LENGTH_SHORT).show();
                isValid=false;
            }
        }

        return isValid;
    }

    private void addDigitToGame()
    {
        // type stays empty for jodi bets. It still counts as one slot, which keeps the types
        // string aligned with number and amount.
        BetModel sdgm=new BetModel();
        try {
            sdgm.digit = Integer.parseInt(etJodi.getText().toString());
            sdgm.point = Integer.parseInt(etPoints.getText().toString());
            sdgm.type="";

            boolean isAdded=false;
            int iAddedDigitPosition=-1;


            // Duplicate search by numeric digit. Only the first match is used, and since this
            // method never adds a duplicate, there is at most one.
            for (int i = 0; i < liSingleDigitGames.size(); i++) {
                if (liSingleDigitGames.get(i).digit == sdgm.digit) {
                    isAdded=true;
                    iAddedDigitPosition=i;
                    break;
                }
            }

            if (!isAdded) {
                liSingleDigitGames.add(sdgm);
            }
            else
            {
                // Adding a pair that is already listed sums the points instead of creating a
                // second row. Jodi 12 with 10 points plus a new 12 with 20 points becomes one
                // entry of 30.
                liSingleDigitGames.get(iAddedDigitPosition).point=liSingleDigitGames.get(iAddedDigitPosition).point+sdgm.point;
            }


        }
        catch (NumberFormatException e)
        {
            Log.e("Exception Occured : ","addDigitToGame",e);
        }
        // Runs even when parsing failed. In that case the list is unchanged, but the field is
        // still cleared and the totals are recomputed.
        rvAdapter.notifyDataSetChanged();
        // Clearing the jodi field while keeping the points lets the user enter several pairs at
        // the same stake.
        etJodi.setText("");
        etJodi.requestFocus();

        hideShowBottomLayout();

    }

    private void hideShowBottomLayout()
    {
        // Every later use of iTotalPoints depends on this refresh. Any change to the list must be
        // followed by a call here.
        iTotalPoints = calculatedTotalPoints();

        // A zero total hides both the summary bar and the list, for example when the list is
        // empty.
        if(iTotalPoints>0)
        {
            liLayBottomLayout.setVisibility(View.VISIBLE);
            liLayListing.setVisibility(View.VISIBLE);

            tvBids.setText(String.valueOf(liSingleDigitGames.size()));
            tvPoints.setText(String.valueOf(iTotalPoints));
        }
        else
        {
            liLayBottomLayout.setVisibility(View.GONE);
            liLayListing.setVisibility(View.GONE);
        }
    }

    private int calculatedTotalPoints()
    {
        int totalPoints=0;
        for(int i=0;i<liSingleDigitGames.size();i++)
        {
            totalPoints=totalPoints+liSingleDigitGames.get(i).point;
        }

        return totalPoints;
    }

    /**
     * The adapter was given this activity as its callback. Whatever arguments it passes are
     * ignored, and totals and visibility are rebuilt from the shared list.
     */
    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isExtraData) {
        hideShowBottomLayout();
    }


    public void showBetConformationDialog()
    {
        // Prevents two stacked confirmation dialogs when submit is tapped again while one is
        // showing.
        if(mBetConformationDialog!=null && mBetConformationDialog.isShowing()){

            mBetConformationDialog.dismiss();
            mBetConformationDialog = null;

        }

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_bet_confirmation,null);
        builder.setView(customLayout);

        //initializing views
        TextView tvTitle=customLayout.findViewById(R.id.tvTitle);
        RecyclerView recycleView=customLayout.findViewById(R.id.recycleView);
        TextView tvTotalBids=customLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalPoints=customLayout.findViewById(R.id.tvTotalPoints);
        TextView tvWalletBal=customLayout.findViewById(R.id.tvWalletBal);
        TextView tvWalletBalAfter=customLayout.findViewById(R.id.tvWalletBalAfter);
        TextView tvDigitType=customLayout.findViewById(R.id.tvDigitType);
        TextView tvType=customLayout.findViewById(R.id.tvType);
        Button btnCancel=customLayout.findViewById(R.id.btnCancel);
        Button btnSubmit=customLayout.findViewById(R.id.btnSubmit);

        //setting values
        tvTitle.setText(sMarket.toUpperCase() + " - " + sCurrentDate);
        tvTotalBids.setText(String.valueOf(liSingleDigitGames.size()));
        tvTotalPoints.setText(String.valueOf(iTotalPoints));
        tvWalletBal.setText(String.valueOf(dBalance));
        // Plain double arithmetic without the DecimalFormat used on the main screen. A balance of
        // 500.0 and 30 points shows 470.0.
        tvWalletBalAfter.setText(String.valueOf(dBalance - iTotalPoints));
        tvDigitType.setText("Jodi");
        tvType.setVisibility(View.GONE);

        //setting adapter
        AdapterBetDisplayListItemsForJpdiDigit adapter = new AdapterBetDisplayListItemsForJpdiDigit(this, liSingleDigitGames,false,false,null);
        // The dialog's adapter above is a second view over the same list, created with no
        // callback.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(adapter);

        //OnClickListeners
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBetConformationDialog!=null)
                {
                    mBetConformationDialog.dismiss();

                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBetConformationDialog!=null)
                {
                    mBetConformationDialog.dismiss();

                    // The dialog is dismissed first, then the request is sent. Since placeBetAPI
                    // shows its own progress dialog, only the progress view stays on screen.
                    placeBetAPI();

                }
            }
        });

        // The field is assigned before show, so both button listeners, which run later, find a
        // non-null dialog to dismiss.
        mBetConformationDialog = builder.create();
        mBetConformationDialog.show();
    }


}
