/*
 * Shows each string of a list as one text cell of a RecyclerView: the item count is the list's
 * size, each new holder inflates list_item_horizontal, and binding puts the string at the holder's
 * position into its tvTitle.
 */
package com.dorvidor.ratan.matka.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ratan.matka.R;

import java.util.List;

/**
 * The passbook's header labels, one cell each in a horizontal row.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    /**
     * The caller's list is stored as passed, not copied, so later binds read whatever that list
     * then holds.
     */
    private final List<String> liTitles;

    public HorizontalAdapter(List<String> liTitles) {
        this.liTitles = liTitles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_horizontal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(liTitles.get(position));
    }

    @Override
    public int getItemCount() {
        return liTitles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
