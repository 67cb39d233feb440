/*
 * Shows DrawerItem rows in a RecyclerView and highlights one selected row. Each row is inflated
 * from drawer_test_row into a DrawerTestViewHolder, and onBindViewHolder hands it to bindItem.
 * bindItem draws the title with the icon on its right, marks the row selected when its position
 * equals selectedPosition, and forwards taps to the listener. The owner calls setSelectedPosition
 * to move the highlight.
 */
package com.valrevan.satup.practice.test;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.satup.R;

import java.util.List;

public class DrawerTestAdapter extends RecyclerView.Adapter {
    private List<DrawerItem> items;
    OnItemSelectedListener listener;

    /**
     * Starts at 0, so the first row binds as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private int defaultSelection = -1;

    public DrawerTestAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public DrawerTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_test_row, parent, false);
        return new DrawerTestViewHolder(view);
    }

    public void bindItem(final DrawerTestViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getTitle());
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, items.get(position).getIcon(), null);
        holder.itemView.setSelected(position == selectedPosition);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemSelected(position);
            }
        });
    }

    /**
     * Both the old and the new row are notified so each rebinds with its new selected state;
     * moving from 2 to 5 redraws only rows 2 and 5.
     */
    public void setSelectedPosition(int position) {
        int lastPostion = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(lastPostion);
        notifyItemChanged(position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         bindItem((DrawerTestViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
