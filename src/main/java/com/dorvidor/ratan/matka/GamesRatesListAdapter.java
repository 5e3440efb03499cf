/*
 * Adapts a list of TransactionsResponseData for a RecyclerView, with one row per entry in list
 * order. Each row inflates the game-results item layout, puts the entry's date text in the name
 * view and hides the rate view.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.models.TransactionsResponseData;

import java.util.ArrayList;

class GamesRatesListAdapter extends RecyclerView.Adapter<GamesRatesListAdapter.ViewHolder> {

    Context context;
    /**
     * The constructor replaces the empty initializer with the list it is given and keeps that
     * reference. The list must not be null, because getItemCount calls size on it.
     */
    ArrayList<TransactionsResponseData> FundsWithdrawalHistoryData = new ArrayList<>();

    public GamesRatesListAdapter(Context context, ArrayList<TransactionsResponseData> FundsWithdrawalHistoryData) {
        this.context = context;
        this.FundsWithdrawalHistoryData = FundsWithdrawalHistoryData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_game_results, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvGameName.setText(FundsWithdrawalHistoryData.get(position).date);
        // The rate view is hidden on every bind, so no row, recycled or new, shows it.
        holder.tvGameRate.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list. Changes made to that list later appear only after
        // the RecyclerView is told to refresh.
        return FundsWithdrawalHistoryData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGameName, tvGameRate;

        public ViewHolder(View view) {
            super(view);

            tvGameName = view.findViewById(R.id.tvGameName);
            tvGameRate = view.findViewById(R.id.tvGameRate);
        }
    }
}
