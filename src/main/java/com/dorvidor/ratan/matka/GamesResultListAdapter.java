/*
 * Lists markets with their results, binding the name and result of each GamesResultResponseData
 * into a row's two text views. The row count is the size of the held list.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.models.GamesResultResponseData;

import java.util.ArrayList;

/**
 * Binds each market's name and result into one row.
 */
class GamesResultListAdapter extends RecyclerView.Adapter<GamesResultListAdapter.ViewHolder> {

    ArrayList<GamesResultResponseData> liGameResults;
    Context context;

    public GamesResultListAdapter(Context context, ArrayList<GamesResultResponseData> liGameResults) {
        this.context = context;
        this.liGameResults = liGameResults;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_result_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read from the held list at bind time, so changes to that list show only once the
        // RecyclerView rebinds the row.
        holder.tvName.setText(liGameResults.get(position).name);
        holder.tvResult.setText(liGameResults.get(position).result);
    }

    @Override
    public int getItemCount() {
        return liGameResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder, so rebinding a recycled row only sets text.
         */
        TextView tvName, tvResult;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvResult = view.findViewById(R.id.tvResult);
        }
    }
}
