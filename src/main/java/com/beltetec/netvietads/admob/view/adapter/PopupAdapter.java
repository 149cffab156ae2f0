/*
 * Shows a list of app entries in a RecyclerView, with one PopupItemWidget per row. The adapter
 * holds the caller's list reference, and on each bind it hands the row the entry at that position,
 * so the list's size sets the row count.
 */
package com.beltetec.netvietads.admob.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.netvietads.admob.model.InAppSettingEntity;
import com.beltetec.netvietads.admob.view.widget.PopupItemWidget;

import java.util.List;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.PopupViewHolder> {
    /**
     * Backing list indexed by adapter position; the adapter keeps the caller's reference, so later
     * edits to the list appear once RecyclerView is notified.
     */
    private List<InAppSettingEntity.AppInfo> lisApp;

    public PopupAdapter(List<InAppSettingEntity.AppInfo> list) {
        this.lisApp = list;
    }

    @NonNull
    @Override
    public PopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a fresh PopupItemWidget built in code, which inflates its own layout and
        // click handling in its constructor.
        PopupItemWidget widget = new PopupItemWidget(parent.getContext());
        return new PopupViewHolder(widget);
    }

    /**
     * The cast holds because onCreateViewHolder only creates PopupItemWidget rows; the entry is
     * read directly from lisApp at the bound position.
     */
    @Override
    public void onBindViewHolder(@NonNull PopupViewHolder holder, int position) {
        ((PopupItemWidget) holder.getView()).applyData(lisApp.get(position), position);
    }

    @Override
    public int getItemCount() {
        return lisApp.size();
    }

    /**
     * Keeps the row view for binding; the private constructor means only this adapter creates
     * holders.
     */
    public class PopupViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private PopupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
        }

        private View getView() {
            return view;
        }
    }
}
