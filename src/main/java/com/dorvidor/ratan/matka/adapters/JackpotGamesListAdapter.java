/*
 * Shows jackpot game markets as rows that look open or closed and reports taps to the owner. Each
 * StarlineGameData entry gives the market name, a result and an is_open flag; is_open equal to "1"
 * selects the open look, any other value the closed look. Tapping a row calls
 * DoSomeOperationInterface with null, the row's position and whether that game is open at the
 * moment of the tap, leaving the owner to decide what to do with it.
 */
package com.dorvidor.ratan.matka.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.interfaces.DoSomeOperationInterface;
import com.dorvidor.ratan.matka.models.StarlineGameData;

import java.util.ArrayList;

public class JackpotGamesListAdapter  extends RecyclerView.Adapter<JackpotGamesListAdapter.ViewHolder> {
    Context context;
    /**
     * The empty list is replaced by the constructor's argument; the adapter reads that list and
     * never changes it.
     */
    ArrayList<StarlineGameData> liStarlineGames = new ArrayList<>();
    DoSomeOperationInterface doSomeOperationInterface;

    public JackpotGamesListAdapter(Context context, ArrayList<StarlineGameData> liStarlineGames, DoSomeOperationInterface doSomeOperationInterface) {
        this.context = context;
        this.liStarlineGames = liStarlineGames;
        this.doSomeOperationInterface = doSomeOperationInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_jackpot, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Compared by string value, so is_open must be non-null; only exactly "1" counts as open.
        if(liStarlineGames.get(position).is_open.equals("1")) {
            holder.ivGameRunningStatus.setImageResource(R.drawable.starline_open);
            holder.tvRunningStatus.setText("Running Now");
            holder.tvRunningStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.liLayPlayGame.setBackgroundColor(ContextCompat.getColor(context, R.color.appCol));
        } else {
            // Both branches set the icon, status text, colour and background, so a recycled row
            // never keeps the look of the other state.
            holder.ivGameRunningStatus.setImageResource(R.drawable.starline_close);
            holder.tvName.setText("Closed For Today");
            holder.tvRunningStatus.setText("Closed For Today");
            holder.tvRunningStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
            // Colours come from resources through ContextCompat, which needs the context given at
            // construction.
            holder.liLayPlayGame.setBackgroundColor(ContextCompat.getColor(context, R.color.saragray));
        }

        // Set after the open/closed branch, so the market name replaces the text put on tvName in
        // the closed branch.
        holder.tvName.setText(liStarlineGames.get(position).market);

        // A result of "-" shows as "**"; any other value is shown as given.
        if(liStarlineGames.get(position).result.equals("-")) { holder.tvResult.setText("**"); }
        else { holder.tvResult.setText(liStarlineGames.get(position).result); }

        // The listener captures the position from this bind, not one read at tap time.
        holder.liLayPlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_open is checked again on tap, so the flag sent reflects the list entry at
                // that moment: "1" sends true, anything else false.
                if(liStarlineGames.get(position).is_open.equals("1")) { doSomeOperationInterface.doSomeOperation(null, position, true); }
                else { doSomeOperationInterface.doSomeOperation(null, position, false); }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liStarlineGames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRunningStatus, tvName, tvResult;
        LinearLayout liLayPlayGame;
        ImageView ivGameRunningStatus;

        public ViewHolder(@NonNull View view) {
            super(view);
            ivGameRunningStatus = view.findViewById(R.id.ivGameRunningStatus);
            tvRunningStatus = view.findViewById(R.id.tvRunningStatus);
            tvName = view.findViewById(R.id.tvName);
            tvResult = view.findViewById(R.id.tvResult);
            liLayPlayGame = view.findViewById(R.id.liLayPlayGame);
        }
    }
}
