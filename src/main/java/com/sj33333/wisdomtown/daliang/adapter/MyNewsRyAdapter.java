/*
 * Lists MyNewsBean items in a RecyclerView through data binding and reports row taps by position
 * to a single listener. The list is held by reference, so changes to it appear only after the
 * caller notifies the adapter.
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
import com.sj33333.wisdomtown.daliang.bean.MyNewsBean;
import com.sj33333.wisdomtown.daliang.databinding.ItemMynewBinding;

import java.util.List;

public class MyNewsRyAdapter extends RecyclerView.Adapter<MyNewsRyAdapter.ViewHolder> {
    private Context context;
    private List<MyNewsBean> list;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMynewBinding binding;

        private void setData(MyNewsBean myNewsBean) {
            this.binding.setData(myNewsBean);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Attaches the binding generated for item_mynew, whose rootView field is the tappable
            // row area.
            this.binding = DataBindingUtil.bind(itemView);
        }
    }

    public MyNewsRyAdapter(List<MyNewsBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mynew, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.setData(this.list.get(i));
        // The listener is called without a null check, so it has to be set before any row is
        // tapped; it gets the position captured at bind time.
        viewHolder.binding.rootView.setOnClickListener(view -> this.mOnItemClickListener.onClick(i));
    }

    @Override
    public int getItemCount() {
        // One row per bean in the shared list.
        return this.list.size();
    }
}
