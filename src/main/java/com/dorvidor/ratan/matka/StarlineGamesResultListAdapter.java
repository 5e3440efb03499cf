/*
 * Binds each StarlineGameData row to a list item that shows its name and result. The activity
 * builds a new adapter for each reply, so the rows shown are always those of the list given to the
 * constructor.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.models.StarlineGameData;

import java.util.ArrayList;

class StarlineGamesResultListAdapter extends RecyclerView.Adapter<StarlineGamesResultListAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor's argument; the activity always passes
     * a non-null list.
     */
    ArrayList<StarlineGameData> liStarlineGamesResults = new ArrayList<>();
    Context context;

    public StarlineGamesResultListAdapter(Context context, ArrayList<StarlineGameData> liStarlineGamesResults) {
        this.context = context;
        this.liStarlineGamesResults = liStarlineGamesResults;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_result_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Rows are read by position from the same list whose size getItemCount reports, so
        // positions stay in range while that list is unchanged.
        holder.tvName.setText(liStarlineGamesResults.get(position).name);
        holder.tvResult.setText(liStarlineGamesResults.get(position).result);

    }

    @Override
    public int getItemCount() {
        return liStarlineGamesResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvResult;

        public ViewHolder(View view) {
            super(view);

            // Views are looked up once per holder and reused each time RecyclerView rebinds that
            // holder.
            tvName = view.findViewById(R.id.tvName);
            tvResult = view.findViewById(R.id.tvResult);

        }
    }
}
