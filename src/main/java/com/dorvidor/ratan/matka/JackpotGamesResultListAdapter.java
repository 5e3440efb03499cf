/*
 * Feeds a RecyclerView from a list of StarlineGameData, with one row per entry in list order. Each
 * row inflates the result item layout and shows the entry's market name beside its result text.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.models.StarlineGameData;

import java.util.ArrayList;

class JackpotGamesResultListAdapter extends RecyclerView.Adapter<JackpotGamesResultListAdapter.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this with the list it is given and keeps that reference.
     * JackpotGameResultActivity passes either the parsed data or an empty list, so from there it
     * is not null.
     */
    ArrayList<StarlineGameData> liStarlineGamesResults = new ArrayList<>();

    public JackpotGamesResultListAdapter(Context context, ArrayList<StarlineGameData> liStarlineGamesResults) {
        this.context = context;
        this.liStarlineGamesResults = liStarlineGamesResults;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_result_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts come straight from the model's fields, and a null field leaves the TextView
        // empty.
        holder.tvName.setText(liStarlineGamesResults.get(position).market);
        holder.tvResult.setText(liStarlineGamesResults.get(position).result);
    }

    @Override
    public int getItemCount() {
        // The row count equals the held list's size, so an empty list renders no rows.
        return liStarlineGamesResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvResult;

        public ViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvResult = view.findViewById(R.id.tvResult);
        }
    }
}
