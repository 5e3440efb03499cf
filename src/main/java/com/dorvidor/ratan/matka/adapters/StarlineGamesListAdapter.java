/*
 * Shows starline games as tappable rows and reports taps back through DoSomeOperationInterface. A
 * row's look depends on the game's is_open string: "1" gives the open icon and a green "Running
 * Now", and any other value gives the closed icon and a red "Closed For Today". A tap on the play
 * layout passes the game name, the bound position and whether is_open was "1", so the callback
 * decides what a tap on a closed game does.
 */
package com.dorvidor.ratan.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.interfaces.DoSomeOperationInterface;
import com.dorvidor.ratan.matka.models.StarlineGameData;

import java.util.ArrayList;

public class StarlineGamesListAdapter extends RecyclerView.Adapter<StarlineGamesListAdapter.ViewHolder> {

    Context context;
    /**
     * Receives every row tap; the adapter itself starts nothing.
     */
    DoSomeOperationInterface doSomeOperationInterface;

    /**
     * Replaced by the constructor argument, so rows come straight from the caller's list.
     */
    ArrayList<StarlineGameData> liStarlineGames = new ArrayList<>();

    public StarlineGamesListAdapter(Context context, ArrayList<StarlineGameData> liStarlineGames, DoSomeOperationInterface doSomeOperationInterface) {
        this.context = context;
        this.liStarlineGames = liStarlineGames;
        this.doSomeOperationInterface = doSomeOperationInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_starline, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // is_open is compared as text, so only the exact string "1" counts as open and every other
        // value is treated as closed.
        if (liStarlineGames.get(position).is_open.equals("1")) {
            holder.ivGameRunningStatus.setImageResource(R.drawable.starline_open);
            holder.tvRunningStatus.setText("Running Now");
            holder.tvRunningStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            holder.ivGameRunningStatus.setImageResource(R.drawable.starline_close);
            holder.tvName.setText("Closed For Today");
            holder.tvRunningStatus.setText("Closed For Today");
            holder.tvRunningStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        // Set after the open/closed branch, so this name is what the name view ends up showing.
        holder.tvName.setText(liStarlineGames.get(position).name);
        // A result equal to "-" is shown as the fixed mask "***-*", and any other string appears
        // unchanged.
        if (liStarlineGames.get(position).result.equals("-")) {
            holder.tvResult.setText("***-*");
        } else {
            holder.tvResult.setText(liStarlineGames.get(position).result);
        }

        // A new listener is set on every bind, replacing the one a recycled holder carried;
        // position is fixed at bind time, while is_open is read again when the tap happens.
        holder.liLayPlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liStarlineGames.get(position).is_open.equals("1"))
                    doSomeOperationInterface.doSomeOperation(liStarlineGames.get(position).name, position, true);
                else
                    doSomeOperationInterface.doSomeOperation(liStarlineGames.get(position).name, position, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return liStarlineGames.size();
    }

    /**
     * Caches the icon, three text views and the clickable layout when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGameRunningStatus;
        TextView tvRunningStatus, tvName, tvResult;
        LinearLayout liLayPlayGame;

        public ViewHolder(View view) {
            super(view);

            ivGameRunningStatus = view.findViewById(R.id.ivGameRunningStatus);
            tvRunningStatus = view.findViewById(R.id.tvRunningStatus);
            tvName = view.findViewById(R.id.tvName);
            tvResult = view.findViewById(R.id.tvResult);
            liLayPlayGame = view.findViewById(R.id.liLayPlayGame);
        }
    }
}
