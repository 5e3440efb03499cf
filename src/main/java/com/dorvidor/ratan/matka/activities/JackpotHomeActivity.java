/*
 * Fetches a list of games from the server with one POST request, reads the reply into a response
 * model with Gson, and shows the games in a two-column grid under a jodi line. If the list is
 * empty or the request fails, a "no list" layout is shown instead. onCreate finds the views,
 * builds the URL and starts the request. The response callback stores the model and its list,
 * which populateViews, doSomeOperation and showClosedDialog read later. The adapter calls back
 * through doSomeOperation with a position: an open game starts JackpotGamesActivity, and a closed
 * one opens an info dialog.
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
import com.dorvidor.ratan.matka.JackpotGameResultActivity;
import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.ViewDialog;
import com.dorvidor.ratan.matka.adapters.JackpotGamesListAdapter;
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
 * Acts as the click listener for its own back arrow and history row, and as the
 * DoSomeOperationInterface callback handed to the grid adapter.
 */
public class JackpotHomeActivity extends AppCompatActivity implements View.OnClickListener, DoSomeOperationInterface {
    private ViewDialog progressDialog;
    private ImageView ivBack;
    private String url;
    private TextView tvJodi;
    private RecyclerView recyclerview;
    /**
     * Kept whole, not just its list, because populateViews also needs the jodi field.
     */
    private StarlineGamesResponseModel starlineGamesResponseModel;
    private ArrayList<StarlineGameData> liStarlineGames;
    private JackpotGamesListAdapter mAdapter;
    /**
     * Holds at most one closed-game dialog, so the dialog's buttons can dismiss it and a later tap
     * can replace it.
     */
    private AlertDialog mClosedBetDialog;
    private LinearLayout liLayHistory;
    private Switch swNotification;
    private LinearLayout liLayNoListAvailableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById only finds views once a
        // layout is in place.
        super.setContentView(R.layout.activity_jackpot_home);
        initView();
        // Runs after initView because it attaches listeners to the views that initView looked up.
        bindViews();

        // The URL must be assigned before apicall, because the request captures url when it is
        // constructed.
        url = Constants.prefix + getString(R.string.delhi_markets);
        apicall();
    }

    private void initView() {
        tvJodi = findViewById(R.id.tvJodi);
        recyclerview = findViewById(R.id.recyclerview);
        liLayHistory = findViewById(R.id.liLayHistory);
        swNotification = findViewById(R.id.swNotification);
        liLayNoListAvailableLayout = findViewById(R.id.liLayNoListAvailableLayout);
        ivBack = findViewById(R.id.ivBack);
    }

    private void bindViews() {
        ivBack.setOnClickListener(this);
        liLayHistory.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two ids bound in bindViews are handled; a click from any other view does
        // nothing.
        switch (id) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.liLayHistory:
                Intent intent = new Intent(this, JackpotGameResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new RequestQueue and a new progress dialog on each call; both callbacks stop that
     * queue and hide the dialog once the single reply arrives.
     */
    private void apicall() {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e("Response : ", response);
                        progressDialog.hideDialog();
                        try {
                            // Parsing into a JSONObject first means malformed text throws
                            // JSONException and reaches the catch; the object is then turned back
                            // into a string for Gson.
                            JSONObject jsonObject1 = new JSONObject(response);
                            Gson gson = new Gson();
                            starlineGamesResponseModel = gson.fromJson(String.valueOf(jsonObject1), StarlineGamesResponseModel.class);
                            Log.e("Response : ", starlineGamesResponseModel.toString());
                            Log.e("Response ToJson: ", gson.toJson(starlineGamesResponseModel));

                            // Only the data list is cached, and every tap handler indexes into it.
                            // It stays null until a response has been parsed; a reply without data
                            // gives an empty list.
                            liStarlineGames = starlineGamesResponseModel.data != null ? starlineGamesResponseModel.data : new ArrayList<>();
                            // Must come after liStarlineGames is assigned, since populateViews
                            // sizes and binds that list.
                            populateViews();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hideDialog();
                            // On a parse failure the grid is hidden in favour of the no-list
                            // layout, just as on a network error.
                            liLayNoListAvailableLayout.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        // Every Volley error, including a timeout or an error status from the
                        // server, shows this same message.
                        Toast.makeText(JackpotHomeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                        liLayNoListAvailableLayout.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("market", "Starline");
                params.put("session", getSharedPreferences(Constants.prefs, MODE_PRIVATE).getString("session", null));
                // only the parameter names are logged, the session token stays out of the log
                Log.e("Request Params : ", params.keySet().toString());
                return params;
            }
        };
        // Volley counts the initial timeout in milliseconds, so each try waits up to 10 seconds.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Rebuilds the adapter and the grid layout manager on every call. For example, 0 games hides
     * the grid and shows the no-list layout, while 3 games fill two rows of the two-column grid.
     */
    private void populateViews() {
        // The jodi string is shown with each "/" widened to " - ", so "12/34" displays as "12 -
        // 34". A missing jodi field shows no jodi.
        tvJodi.setText(starlineGamesResponseModel.jodi == null ? "" : starlineGamesResponseModel.jodi.replace("/", " - "));
        // This activity is passed twice, once as the context and once as the callback the adapter
        // uses to report taps.
        mAdapter = new JackpotGamesListAdapter(this, liStarlineGames, this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(mAdapter);
        if (liStarlineGames.size() < 1) {
            liLayNoListAvailableLayout.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            liLayNoListAvailableLayout.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doSomeOperation(String sExtraData, int iExtraData, boolean isOpen) {
        // iExtraData is used as an index into liStarlineGames, and sExtraData is not read. For
        // example, tapping the third card with isOpen true sends the fields of element 2.
        if (isOpen) {
            Intent intent = new Intent(this, JackpotGamesActivity.class);
            // The game's market value is sent under two keys, "JackpotGameName" and "market".
            intent.putExtra("JackpotGameName", liStarlineGames.get(iExtraData).market);
            intent.putExtra("market", liStarlineGames.get(iExtraData).market);
            intent.putExtra("time", liStarlineGames.get(iExtraData).time);
            intent.putExtra("is_open", liStarlineGames.get(iExtraData).is_open);
            intent.putExtra("is_close", liStarlineGames.get(iExtraData).is_close);
            startActivity(intent);
        } else {
            showClosedDialog(iExtraData);
        }
    }

    private void showClosedDialog(int position) {
        // Any dialog still showing is dismissed first, so at most one closed-game dialog is ever
        // on screen.
        if (mClosedBetDialog != null && mClosedBetDialog.isShowing()) {
            mClosedBetDialog.dismiss();
            mClosedBetDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.dialog_starline_close, null);
        builder.setView(customLayout);

        ImageView ivClose = customLayout.findViewById(R.id.ivClose);
        TextView tvName = customLayout.findViewById(R.id.tvName);
        TextView tvResultTime = customLayout.findViewById(R.id.tvResultTime);
        TextView tvLastBidTime = customLayout.findViewById(R.id.tvLastBidTime);
        Button btnOk = customLayout.findViewById(R.id.btnOk);

        // The dialog shows three fields of the tapped game: name, time and close.
        tvName.setText(liStarlineGames.get(position).name);
        tvResultTime.setText(liStarlineGames.get(position).time);
        tvLastBidTime.setText(liStarlineGames.get(position).close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon and the OK button both just dismiss the dialog; the null check
                // covers a dialog that was already replaced.
                if (mClosedBetDialog != null)
                    mClosedBetDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClosedBetDialog != null)
                    mClosedBetDialog.dismiss();
            }
        });

        // create and show the alert dialog
        mClosedBetDialog = builder.create();
        // The dialog is stored in mClosedBetDialog before it is shown, so the button listeners,
        // which run later, dismiss this dialog.
        mClosedBetDialog.show();
    }

}
