/*
 * Shows a list of BetModel bets as deletable rows like the plain bet adapter, but prints each
 * digit padded to at least three places. Flags given at construction hide the type text and the
 * delete icon on each bind. Tapping delete removes the entry from the caller's own list, reports
 * that single removal to the RecyclerView, and calls DoSomeOperationInterface with null, 0 and
 * false so the owner can update anything that depends on the remaining bets.
 */
package com.dorvidor.ratan.matka.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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

public class AdapterBetDisplayListItemsForTwodigit extends RecyclerView.Adapter<AdapterBetDisplayListItemsForTwodigit.ViewHolder> {
    Context context;
    List<BetModel> liBets;
    boolean isTypeDisplayed, isDeletedDisplayed;
    DoSomeOperationInterface doSomeOperationInterface;

    public AdapterBetDisplayListItemsForTwodigit(Context context, List<BetModel> liBets, boolean isTypeDisplayed, boolean isDeletedDisplayed, DoSomeOperationInterface doSomeOperationInterface) {
        this.context = context;
        this.liBets = liBets;
        this.isTypeDisplayed = isTypeDisplayed;
        this.isDeletedDisplayed = isDeletedDisplayed;
        this.doSomeOperationInterface = doSomeOperationInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_single_digit_game, parent, false);
        return new AdapterBetDisplayListItemsForTwodigit.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // "%03d" pads with zeros to a minimum width of three, so 7 shows as "007", 45 as "045" and
        // 128 as "128".
        holder.tvDigits.setText(String.format("%03d", liBets.get(position).digit));

        // Points stay unpadded, as their String.valueOf text.
        holder.tvPoints.setText(String.valueOf(liBets.get(position).point));
        holder.tvType.setText(liBets.get(position).type);

        // When a flag is false the view goes GONE; nothing here restores it.
        if(!isTypeDisplayed) { holder.tvType.setVisibility(View.GONE); }
        if(!isDeletedDisplayed) { holder.ivDelete.setVisibility(View.GONE); }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the holder's position at tap time, since deletions earlier in the list
                    // shift this row: bound at 2, it is at 1 after row 0 is removed.
                    int current = holder.getAdapterPosition();
                    // Mutates the caller's list through the shared reference; it must happen
                    // before notifyItemRemoved so getItemCount already reflects the removal.
                    liBets.remove(current);
                    notifyItemRemoved(current);
                    // Tells the owner the list changed; any exception in the try block is logged,
                    // not rethrown.
                    doSomeOperationInterface.doSomeOperation(null, 0, false);
                }
                catch(Exception e) { Log.e("Exception Occured", "AdapterBetDisplayListItems --> onClick()", e); }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liBets.size();
    }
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
