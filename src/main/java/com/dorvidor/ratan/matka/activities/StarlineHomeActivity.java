/*
 * Fetches the list of Starline games from the server and shows it, letting the user open a game's
 * bet menu. onCreate binds the views, builds the endpoint from Constants.prefix plus a string
 * resource, and calls apicall. apicall posts the market and the saved session with Volley while a
 * progress dialog is shown. On success, Gson maps the JSON into starlineGamesResponseModel: its
 * data list feeds the adapter and its four strings fill the header texts. The adapter calls
 * doSomeOperation with a position into that same list, which either opens StarlineGamesActivity or
 * shows a closed-game dialog.
 */
package com.dorvidor.ratan.matka.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.StarlineGameResultActivity;
import com.dorvidor.ratan.matka.ViewDialog;
import com.dorvidor.ratan.matka.adapters.StarlineGamesListAdapter;
import com.dorvidor.ratan.matka.interfaces.DoSomeOperationInterface;
import com.dorvidor.ratan.matka.models.StarlineGameData;
import com.dorvidor.ratan.matka.models.StarlineGamesResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DoSomeOperationInterface implementation is handed to the adapter as "this", so taps on list
 * rows come back through doSomeOperation.
 */
public class StarlineHomeActivity extends AppCompatActivity implements View.OnClickListener, DoSomeOperationInterface {

    private Switch swNotification;
    private RecyclerView recyclerview;
    private StarlineGamesListAdapter mAdapter;
    /**
     * Set only by a successful response. The adapter is created after it is assigned, so row
     * positions reported later index into this same list.
     */
    private ArrayList<StarlineGameData> liStarlineGames;
    private String url;
    private ViewDialog progressDialog;
    private LinearLayout liLayNoListAvailableLayout;
    private StarlineGamesResponseModel starlineGamesResponseModel;
    private TextView tvSingleDigit;
    private TextView tvDoublePana;
    private TextView tvSinglePana;
    private TextView tvTriplePana;
    private LinearLayout liLayHistory;

    private ImageView ivBack;
    /**
     * Kept as a field so showClosedDialog can dismiss an earlier dialog and the dialog's own
     * buttons can close it.
     */
    private AlertDialog mClosedBetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        super.setContentView( R.layout.activity_starline_home );
        initView();
        bindViews();
        // url must be assigned before apicall, because the request built there reads it.
        url = Constants.prefix + this.getString( R.string.starline_timings );
        apicall();
    }

    private void initView() {
        tvSingleDigit = findViewById( R.id.tvSingleDigit );
        tvDoublePana = findViewById( R.id.tvDoublePana );
        tvSinglePana = findViewById( R.id.tvSinglePana );
        tvTriplePana = findViewById( R.id.tvTriplePana );
        recyclerview = findViewById( R.id.recyclerview );
        liLayHistory = findViewById( R.id.liLayHistory );
        swNotification = findViewById( R.id.swNotification );
        liLayNoListAvailableLayout = findViewById( R.id.liLayNoListAvailableLayout );
        ivBack = findViewById( R.id.ivBack );
    }

    private void bindViews() {
        ivBack.setOnClickListener( this );
        liLayHistory.setOnClickListener( this );
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.liLayHistory:
                // The history row opens the results screen without extras.
                Intent intent = new Intent( this, StarlineGameResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void apicall() {
        // A new ViewDialog is made on every call and hidden again in both the success and error
        // paths.
        progressDialog = new ViewDialog( this );
        progressDialog.showDialog();

        // Each call builds its own queue. Both callbacks stop it, so its dispatcher threads end
        // after the single response or error.
        RequestQueue requestQueue = Volley.newRequestQueue( getApplicationContext() );

        StringRequest postRequest = new StringRequest( Request.Method.POST, url,
                response -> {
                    requestQueue.stop();
                    Log.e( "Response : ", response );
                    progressDialog.hideDialog();
                    try {
                        //JSON PARSING WITH GSON
                        JSONObject jsonObject1 = new JSONObject( response );
                        Gson gson = new Gson();
                        starlineGamesResponseModel = gson.fromJson( String.valueOf( jsonObject1 ), StarlineGamesResponseModel.class );
                        Log.e( "Response : ", starlineGamesResponseModel.toString() );
                        String sResponseJson = gson.toJson( starlineGamesResponseModel );
                        Log.e( "Response ToJson: ", sResponseJson );
                        // The list that populateViews, doSomeOperation and showClosedDialog all
                        // read.
                        liStarlineGames = starlineGamesResponseModel.data;

                        populateViews();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hideDialog();
                        liLayNoListAvailableLayout.setVisibility( View.VISIBLE );
                        recyclerview.setVisibility( View.GONE );
                    }
                },
                error -> {
                    requestQueue.stop();
                    error.printStackTrace();
                    progressDialog.hideDialog();
                    Toast.makeText( StarlineHomeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT ).show();
                    liLayNoListAvailableLayout.setVisibility( View.VISIBLE );
                    recyclerview.setVisibility( View.GONE );
                } ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put( "market", "Starline" );
                // The session is read from the app's private preferences and is null if none was
                // ever saved.
                params.put( "session", getSharedPreferences( Constants.prefs, MODE_PRIVATE ).getString( "session", null ) );
                // the session token is left out of the log
                Log.e( "Request Params : ", "{market=" + params.get( "market" ) + "}" );
                return params;
            }
        };
        //CONTROL TIMEOUT AND NO. OF RETRY...
        postRequest.setRetryPolicy( new DefaultRetryPolicy( 10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ) );
        // The retry policy is set before the request is queued: 10 000 ms per attempt, with
        // Volley's default retry count and backoff multiplier.
        requestQueue.add( postRequest );
    }

    private void populateViews() {
        // Every "/" is replaced with " - " for display. For example, "1/10" becomes "1 - 10".
        tvSingleDigit.setText( starlineGamesResponseModel.single.replace( "/", " - " ) );
        tvSinglePana.setText( starlineGamesResponseModel.singlepatti.replace( "/", " - " ) );
        tvDoublePana.setText( starlineGamesResponseModel.doublepatti.replace( "/", " - " ) );
        tvTriplePana.setText( starlineGamesResponseModel.triplepatti.replace( "/", " - " ) );
        mAdapter = new StarlineGamesListAdapter( this, liStarlineGames, this );
        // A grid with a span of 1 lays the rows out as a single column.
        recyclerview.setLayoutManager( new GridLayoutManager( this, 1 ) );
        recyclerview.setAdapter( mAdapter );
        // The empty layout and the list are toggled so that exactly one of them is visible.
        if (liStarlineGames.size() < 1) {
            liLayNoListAvailableLayout.setVisibility( View.VISIBLE );
            recyclerview.setVisibility( View.GONE );
        } else {
            liLayNoListAvailableLayout.setVisibility( View.GONE );
            recyclerview.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isOpen) {
        // isOpen comes from the adapter, sExtraData becomes the game name, and iExtraData is the
        // row's index into liStarlineGames.
        if (isOpen) {
            Intent intent = new Intent( this, StarlineGamesActivity.class );
            intent.putExtra( "StarlineGameName", sExtraData );
            intent.putExtra( "market", "Starline" );
            // time, is_open and is_close come from the same list element. StarlineGamesActivity
            // reads these exact keys and launches a bet screen only when is_close equals "1".
            intent.putExtra( "time", liStarlineGames.get( iExtraData ).time );
            intent.putExtra( "is_open", liStarlineGames.get( iExtraData ).is_open );
            intent.putExtra( "is_close", liStarlineGames.get( iExtraData ).is_close );
            startActivity( intent );
        } else {
            showClosedDialog( iExtraData );
        }
    }

    private void showClosedDialog(int position) {
        // A dialog that is still showing is dismissed first, so at most one closed-game dialog is
        // on screen.
        if (mClosedBetDialog != null && mClosedBetDialog.isShowing()) {
            mClosedBetDialog.dismiss();
            mClosedBetDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder( StarlineHomeActivity.this );
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate( R.layout.dialog_starline_close, null );
        builder.setView( customLayout );
        ImageView ivClose = customLayout.findViewById( R.id.ivClose );
        TextView tvName = customLayout.findViewById( R.id.tvName );
        TextView tvResultTime = customLayout.findViewById( R.id.tvResultTime );
        TextView tvLastBidTime = customLayout.findViewById( R.id.tvLastBidTime );
        Button btnOk = customLayout.findViewById( R.id.btnOk );

        // The game's name, its time and its close value are shown in the name, result-time and
        // last-bid-time fields.
        tvName.setText( liStarlineGames.get( position ).name );
        tvResultTime.setText( liStarlineGames.get( position ).time );
        tvLastBidTime.setText( liStarlineGames.get( position ).close );

        ivClose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the field at click time; by then it already holds this dialog
                // because it is assigned before show().
                if (mClosedBetDialog != null) {
                    mClosedBetDialog.dismiss();
                }
            }
        } );

        btnOk.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClosedBetDialog != null) {
                    mClosedBetDialog.dismiss();
                }
            }
        } );

        // The dialog must be assigned before show() so that both button listeners above find it
        // when tapped.
        mClosedBetDialog = builder.create();
        mClosedBetDialog.show();
    }
}
