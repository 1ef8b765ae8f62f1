/*
 * Binds each UserShowBean of a held list into an item_ucenter row through data binding. Row taps
 * go to the listener from setListener, with their bind-time position.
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
import com.sj33333.wisdomtown.daliang.bean.UserShow;
import com.sj33333.wisdomtown.daliang.databinding.ItemUcenterBinding;

import java.util.List;

/**
 * User centre rows (label and value). A row follows its bean, so a new paramVal shows at once.
 */
public class UCenterRyAdapter extends RecyclerView.Adapter<UCenterRyAdapter.ViewHolder> {
    private Context context;
    private List<UserShow.UserShowBean> list;
    private OnRecyclerViewClickListener.OnItemClickListener mListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemUcenterBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Returns the binding for a row already inflated in onCreateViewHolder; it does not
            // inflate.
            this.binding = DataBindingUtil.bind(itemView);
        }
    }

    public UCenterRyAdapter(Context context, List<UserShow.UserShowBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Set this before rows are shown, since a tap calls mListener with no null check.
     */
    public void setListener(OnRecyclerViewClickListener.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_ucenter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // setUser hands the bean itself to the layout, so the row reads its values when bound.
        holder.binding.setUser(this.list.get(position));
        // Position is captured here, so rows moved without a rebind report their old index.
        holder.binding.rootView.setOnClickListener(view -> this.mListener.onClick(view, position));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
