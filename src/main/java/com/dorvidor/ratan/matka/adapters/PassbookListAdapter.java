/*
 * Shows transaction records as passbook rows in a RecyclerView. The constructor keeps the caller's
 * list, getItemCount returns its size, and onBindViewHolder maps one record onto the row views
 * that ViewHolder looks up once per inflated row. Records whose remark contains "Bet Placed" stay
 * in the list but collapse to an empty row, so adapter positions still match list indexes.
 */
package com.dorvidor.ratan.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.models.TransactionsResponseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class PassbookListAdapter extends RecyclerView.Adapter<PassbookListAdapter.ViewHolder> {

    Context context;

    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list directly rather than a copy of its own.
     */
    ArrayList<TransactionsResponseData> FundsWithdrawalHistoryData = new ArrayList<>();

    public PassbookListAdapter(Context context, ArrayList<TransactionsResponseData> FundsWithdrawalHistoryData) {
        this.context = context;
        this.FundsWithdrawalHistoryData = FundsWithdrawalHistoryData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_passbook, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TransactionsResponseData data = FundsWithdrawalHistoryData.get(position);
        // Bet entries are hidden from the passbook
        if (data.remark.contains("Bet Placed")) {
            holder.itemView.setVisibility(View.GONE);
            // A zero-size layout removes the row's space as well as hiding it; the else branch
            // restores visibility and size because a recycled holder may have been collapsed by an
            // earlier bet row.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            // created_at is parsed as whole seconds since the epoch and scaled to milliseconds for
            // Date; a non-numeric string makes parseLong throw NumberFormatException.
            Date date = new Date(Long.parseLong(data.created_at)*1000L);
            SimpleDateFormat jdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // A fixed +05:30 zone makes every device show the same wall-clock time for a record.
            jdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30")); // IST
            String javaDate = jdf.format(date);
            // The pattern holds exactly one space, so index 0 is the dd/MM/yyyy part and index 1
            // the HH:mm:ss part.
            String[] splittedDate = javaDate.split(" ");
            holder.tvDate.setText(splittedDate[0]);
            holder.tvTime.setText(splittedDate[1]);

            holder.tvDetails.setText(data.remark + " : " + data.amount);

            // The last three columns always show a dash for rows that are not bets.
            holder.tvDetailsDetails.setText("-");

            holder.tvtotalAmont.setText("-");

            holder.tvtransacationAmount.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return FundsWithdrawalHistoryData.size();
    }

    /**
     * Looks up the six text views once, when the row is inflated, so each bind only sets their
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime, tvDetails, tvtransacationAmount, tvDetailsDetails, tvtotalAmont;

        public ViewHolder(View view) {
            super(view);

            tvDate = view.findViewById(R.id.tvDate);
            tvTime = view.findViewById(R.id.tvTime);
            tvtotalAmont = view.findViewById(R.id.tvtotalAmont);
            tvtransacationAmount = view.findViewById(R.id.tvtransacationAmount);
            tvDetailsDetails = view.findViewById(R.id.tvDetailsDetails);
            tvDetails = view.findViewById(R.id.tvDetails);
        }
    }
}
