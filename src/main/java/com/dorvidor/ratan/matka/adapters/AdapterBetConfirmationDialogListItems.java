/*
 * Turns a list of BetModel entries into rows of the bet confirmation dialog layout, showing each
 * entry's digit, point and type as text. The RecyclerView gets a row from onCreateViewHolder,
 * which inflates the layout and caches its three TextViews in ViewHolder, then fills it in
 * onBindViewHolder from the list entry at that position. The list is kept by reference and only
 * read here.
 */
package com.dorvidor.ratan.matka.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.models.BetModel;

import java.util.List;

public class AdapterBetConfirmationDialogListItems extends RecyclerView.Adapter<AdapterBetConfirmationDialogListItems.ViewHolder> {
    Context context;
    List<BetModel> liSingleDigitGames;
    public AdapterBetConfirmationDialogListItems(Context context, List<BetModel> liSingleDigitGames) {
        this.context = context;
        this.liSingleDigitGames = liSingleDigitGames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bet_confirmation_dialog, parent, false);
        return new AdapterBetConfirmationDialogListItems.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // digit and point become text through String.valueOf with no padding, so a digit of 7
        // shows as "7", unlike the zero-padded digits of the two-digit and three-digit bet
        // adapters.
        holder.tvDigits.setText(String.valueOf(liSingleDigitGames.get(position).digit));
        holder.tvPoints.setText(String.valueOf(liSingleDigitGames.get(position).point));
        holder.tvType.setText(liSingleDigitGames.get(position).type);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size, so a change made to that list
        // elsewhere appears once the adapter is notified.
        return liSingleDigitGames.size();
    }
    /**
     * Static holder, so it keeps no reference to the adapter; it looks up its views once per
     * inflated row instead of on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDigits, tvPoints, tvType;
        public ViewHolder(@NonNull View view) {
            super(view);
            tvDigits = view.findViewById(R.id.tvDigits);
            tvPoints = view.findViewById(R.id.tvPoints);
            tvType = view.findViewById(R.id.tvType);
        }
    }
}
