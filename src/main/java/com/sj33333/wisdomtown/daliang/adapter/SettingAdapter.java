/*
 * Shows a list of maps in a RecyclerView, one data-bound item_setting row per map. Each row tap
 * goes to the listener given by setOnRecyclerViewClickListener, with the row's position. The list
 * is held, not copied, so callers who change it must notify the adapter.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.OnRecyclerViewClickListener;
import com.sj33333.wisdomtown.daliang.databinding.ItemSettingBinding;

import java.util.List;
import java.util.Map;

/**
 * Settings list: each row shows its map's "name" and reports its position when tapped.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> list;
    private OnRecyclerViewClickListener.OnItemClickListener mOnItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSettingBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind attaches to the inflated view, so the row layout must be a data binding layout.
            this.binding = DataBindingUtil.bind(itemView);
        }
    }

    public SettingAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be called before any row can be tapped, since the click handler calls the listener
     * directly.
     */
    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.binding.setData(this.list.get(position));
        // The handler captures the position at bind time; after an insert or removal without
        // rebinding, a tap reports the old index.
        holder.binding.rootView.setOnClickListener(view -> this.mOnItemClickListener.onClick(view, position));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
