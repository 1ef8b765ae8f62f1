/*
 * Shows one HomeTabBean in a RecyclerView, with one row per entry of its getHomeTabs list. Every
 * row is bound to the whole bean plus its own position, and the data-binding layout uses the
 * position to show that row's tab. Taps report the row position to an optional listener.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.bean.HomeTabBean;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomeTabBinding;

public class HomeTabRecyclerViewAdapter extends RecyclerView.Adapter<HomeTabRecyclerViewAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private HomeTabBean homeTabBean;

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemFragmentHomeTabBinding binding;
        private View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Attaches the binding generated for item_fragment_home_tab to the inflated row view.
            this.binding = DataBindingUtil.bind(itemView);
        }

        public void setData(HomeTabBean dataBean) {
            this.binding.setTab(dataBean);
        }

        public void setPostion(int position) {
            this.binding.setPostion(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public HomeTabRecyclerViewAdapter(HomeTabBean homeTabBean) {
        this.homeTabBean = homeTabBean;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fragment_home_tab, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each row gets the same whole bean; setPostion tells the layout which entry of it this
        // row shows.
        viewHolder.setData(this.homeTabBean);
        viewHolder.setPostion(i);
        // The click listener is attached only if one was set before the row was bound, so setting
        // it later affects only rows bound afterwards.
        if (this.mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position this row had when it was bound.
                    HomeTabRecyclerViewAdapter.this.mOnItemClickListener.onClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per home tab; the count is read from the bean on each call.
        return this.homeTabBean.getHomeTabs().size();
    }
}
