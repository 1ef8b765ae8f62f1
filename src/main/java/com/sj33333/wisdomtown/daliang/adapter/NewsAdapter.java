/*
 * Lists NotNewsBean items through data binding and shows each as read or unread from the ids that
 * AppUtil has stored. A tap stores the item's id as read, marks the bean, and opens
 * WebActivityShow0 for that item.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;
import com.sj33333.wisdomtown.daliang.bean.NotNewsBean;
import com.sj33333.wisdomtown.daliang.databinding.ItemNewsBinding;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private List<NotNewsBean> list;

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemNewsBinding newsBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.newsBinding = DataBindingUtil.bind(itemView);
        }
    }

    public NewsAdapter(Context context, List<NotNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NotNewsBean item = this.list.get(position);
        final String id = item.getId();
        // The read flag is worked out again on every bind from the stored ids, so a tap saved
        // earlier still shows after the row is rebound.
        item.setRead(AppUtil.isReadNewid(id));
        holder.newsBinding.setNotnew(item);
        holder.newsBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the id first, so the next bind reads it as read; setRead(true) marks the
                // bean in the list right away.
                AppUtil.setNewsId(NewsAdapter.this.context, id);
                item.setRead(true);
                String newsId = item.getId();
                // The item id is sent as both "foreign_id" and "id", with an empty title.
                Intent intent = new Intent(NewsAdapter.this.context, WebActivityShow0.class);
                intent.putExtra("foreign_id", newsId);
                intent.putExtra("title", "");
                intent.putExtra("id", newsId);
                NewsAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
