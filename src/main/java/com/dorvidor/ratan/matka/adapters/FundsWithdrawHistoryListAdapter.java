/*
 * Lists fund and withdrawal history records as rows showing date, amount with a rupee sign, and
 * remark, with the status icon hidden. Each TransactionsResponseData entry in the list given to
 * the constructor supplies one row, and the row count follows that list's size. The ViewHolder
 * caches views from the history row layout by id when a row is inflated, and onBindViewHolder
 * fills in only the date, amount and remark.
 */
package com.dorvidor.ratan.matka.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.R;
import com.dorvidor.ratan.matka.models.TransactionsResponseData;

import java.util.ArrayList;

public class FundsWithdrawHistoryListAdapter extends RecyclerView.Adapter<FundsWithdrawHistoryListAdapter.ViewHolder>  {
    Context context;
    /**
     * The empty list here is replaced by the constructor argument, so the adapter shows the
     * caller's list, and a null argument leaves this field null.
     */
    ArrayList<TransactionsResponseData> FundsWithdrawalHistoryData = new ArrayList<>();
    public FundsWithdrawHistoryListAdapter(Context context, ArrayList<TransactionsResponseData> FundsWithdrawalHistoryData) {
        this.context = context;
        this.FundsWithdrawalHistoryData = FundsWithdrawalHistoryData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fund_withdraw_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvDateTime.setText(FundsWithdrawalHistoryData.get(position).date);
        // Hidden on each bind, so no row shows a status image.
        holder.ivStatus.setVisibility(View.GONE);
        // The amount is appended after "₹ ", so 500 shows as "₹ 500"; a null reference would show
        // as "₹ null" under Java string concatenation.
        holder.tvAmmount.setText("₹ " + FundsWithdrawalHistoryData.get(position).amount);
        // The remark fills the request-type field.
        holder.tvRequestType.setText(FundsWithdrawalHistoryData.get(position).remark);
    }

    @Override
    public int getItemCount() {
        return FundsWithdrawalHistoryData.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateTime, tvStatus, tvAmmount, tvRequestType, tvFundId, tvWithdrawMode, tvAccountNumber, tvAccountHolderName, tvBankName, tvIfscCode;
        ImageView ivStatus;
        public ViewHolder(@NonNull View view) {
            super(view);
            tvDateTime = view.findViewById(R.id.tvDateTime);
            ivStatus = view.findViewById(R.id.ivStatus);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvAmmount = view.findViewById(R.id.tvAmmount);
            tvFundId = view.findViewById(R.id.tvFundId);
            tvRequestType = view.findViewById(R.id.tvRequestType);
            tvWithdrawMode = view.findViewById(R.id.tvWithdrawMode);
            tvAccountNumber = view.findViewById(R.id.tvAccountNumber);
            tvAccountHolderName = view.findViewById(R.id.tvAccountHolderName);
            tvBankName = view.findViewById(R.id.tvBankName);
            tvIfscCode = view.findViewById(R.id.tvIfscCode);
        }
    }
}
