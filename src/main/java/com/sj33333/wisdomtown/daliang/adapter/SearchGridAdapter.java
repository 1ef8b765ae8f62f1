/*
 * Fills a grid from a list of maps. Each cell shows the image resource stored under "pic", and the
 * text of the "module" value serves as the item.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sj33333.wisdomtown.daliang.R;

import java.util.List;
import java.util.Map;

public class SearchGridAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> data;

    public SearchGridAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the text form of the "module" entry; a map without that key makes toString fail.
        return this.data.get(position).get("module").toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_search_grid, parent, false);
        // "pic" must hold an Integer resource id, or the cast throws; a new view is inflated for
        // each call.
        Glide.with(this.context).load((Integer) this.data.get(position).get("pic")).into((ImageView) view.findViewById(R.id.tv_search_grid));
        return view;
    }
}
