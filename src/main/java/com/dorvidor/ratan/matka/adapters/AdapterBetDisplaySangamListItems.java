/*
 * Shows sangam bets, each pairing a digit with a pana, as deletable rows whose main text joins the
 * two with a dash. iSangamType, fixed at construction, picks the order of the two parts; the type
 * text is hidden on every row and the delete icon is hidden when deletion is off. Deleting removes
 * the tapped entry from the caller's list, reports the single removal to the RecyclerView, and
 * calls DoSomeOperationInterface with null, 0 and false.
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
import com.dorvidor.ratan.matka.interfaces.DoSomeOperationInterface;
import com.dorvidor.ratan.matka.models.BetModel;

import java.util.List;

public class AdapterBetDisplaySangamListItems extends RecyclerView.Adapter<AdapterBetDisplaySangamListItems.ViewHolder> {
    Context context;
    List<BetModel> liBets;
    /**
     * Chooses the text order on bind: 1 or 3 puts the digit first, 2 puts the pana first.
     */
    int iSangamType;
    boolean isDeletedDisplayed;
    DoSomeOperationInterface doSomeOperationInterface;

    public AdapterBetDisplaySangamListItems(Context context, List<BetModel> liBets, int iSangamType, boolean isDeletedDisplayed, DoSomeOperationInterface doSomeOperationInterface) {
        this.context = context;
        this.liBets = liBets;
        this.iSangamType = iSangamType;
        this.isDeletedDisplayed = isDeletedDisplayed;
        this.doSomeOperationInterface = doSomeOperationInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_single_digit_game, parent, false);
        return new AdapterBetDisplaySangamListItems.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // With digit 5 and pana "123", types 1 and 3 show "5-123" and type 2 shows "123-5"; any
        // other value leaves tvDigits with whatever text it already had.
        if(iSangamType == 1) { holder.tvDigits.setText(liBets.get(position).digit + "-" + liBets.get(position).pana); }
        else if(iSangamType == 2) { holder.tvDigits.setText(liBets.get(position).pana + "-" + liBets.get(position).digit); }
        else if(iSangamType == 3) { holder.tvDigits.setText(liBets.get(position).digit + "-" + liBets.get(position).pana); }


        holder.tvPoints.setText(String.valueOf(liBets.get(position).point));
        // Hidden unconditionally, so the row layout here never shows a type.
        holder.tvType.setVisibility(View.GONE);

        if(!isDeletedDisplayed) { holder.ivDelete.setVisibility(View.GONE); }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time because earlier deletions move this row without
                // rebinding it.
                int current = holder.getAdapterPosition();
                // No try/catch surrounds these steps, so an exception from remove or the callback
                // reaches the click dispatch instead of being logged.
                liBets.remove(current);
                notifyItemRemoved(current);

                // Lets the owner react after the list and the RecyclerView agree on the new size.
                doSomeOperationInterface.doSomeOperation(null, 0, false);
            }
        });
    }

    @Override
    public int getItemCount() { return liBets.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDigits, tvPoints, tvType;
        ImageView ivDelete;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvDigits = view.findViewById(R.id.tvDigits);
            tvPoints = view.findViewById(R.id.tvPoints);
            tvType = view.findViewById(R.id.tvType);
            ivDelete = view.findViewById(R.id.ivDelete);
        }
    }
}
