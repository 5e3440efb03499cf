/*
 * Shows bet records as rows, filling each row's six text views from the BidHistoryResponseData at
 * its position. The constructor keeps the list it is given, and the size of that list sets the row
 * count.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.models.BidHistoryResponseData;

import java.util.ArrayList;

/**
 * One row per bet: date, market, game, number, points and whether it won.
 */
class BidHistoryListAdapter extends RecyclerView.Adapter<BidHistoryListAdapter.ViewHolder> {

    ArrayList<BidHistoryResponseData> liBids;
    Context context;

    public BidHistoryListAdapter(Context context, ArrayList<BidHistoryResponseData> liBids) {
        this.context = context;
        this.liBids = liBids;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bid_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BidHistoryResponseData bid = liBids.get(position);
        holder.tvDate.setText(bid.date);
        // A null market shows as empty text. Underscores become spaces, e.g. "A_B" shows as "A B".
        holder.tvBazar.setText(bid.bazar == null ? "" : bid.bazar.replace("_", " "));
        holder.tvGame.setText(bid.game);
        holder.tvNumber.setText(bid.number);
        holder.tvAmount.setText("₹ " + bid.amount);
        // Status "1" reads Win, "0" reads Loss, and any other value, null included, reads Pending.
        // Calling equals on the literal keeps a null status from throwing.
        holder.tvStatus.setText("1".equals(bid.status) ? "Win" : "0".equals(bid.status) ? "Loss" : "Pending");
    }

    @Override
    public int getItemCount() {
        return liBids.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding a recycled row only sets text.
         */
        TextView tvDate, tvBazar, tvGame, tvNumber, tvAmount, tvStatus;

        public ViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvBazar = view.findViewById(R.id.tvBazar);
            tvGame = view.findViewById(R.id.tvGame);
            tvNumber = view.findViewById(R.id.tvNumber);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
