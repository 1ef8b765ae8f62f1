/*
 * Shows chosen picture URIs in a RecyclerView, where the last slot is an add button instead of a
 * picture. Taps go to OnPictureItemClick: delete and show pass the item position, and add passes
 * nothing. The URI list is held by reference, so the caller changes it and then notifies the
 * adapter. The last entry of the list is never loaded as an image, because that slot always shows
 * the add button.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.sj33333.wisdomtown.daliang.R;

import java.util.ArrayList;

public class MinyiPublishAdapter extends RecyclerView.Adapter<MinyiPublishAdapter.MinyiPublishViewHolder> {
    Context context;
    /**
     * Gets every delete, show and add tap; it must be non-null, because the listeners call it
     * without checking.
     */
    OnPictureItemClick onPictureItemClick;
    ArrayList<Uri> uris;

    public interface OnPictureItemClick {
        void onAddPicture();

        void onDeletePicture(int i);

        void onShowPicture(int i);
    }

    class MinyiPublishViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRlDelete;
        ImageView mIvPublish;

        public MinyiPublishViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mRlDelete = itemView.findViewById(R.id.rl_delete);
            this.mIvPublish = itemView.findViewById(R.id.iv_publish);
        }
    }

    public MinyiPublishAdapter(Context context, ArrayList<Uri> uris, OnPictureItemClick onPictureItemClick) {
        this.context = context;
        this.uris = uris;
        this.onPictureItemClick = onPictureItemClick;
    }

    @Override
    @NonNull
    public MinyiPublishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is 1.2 times a quarter of the screen width high, e.g. a 1080-pixel-wide screen
        // gives 324 pixels, and fills the parent's width.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth() * 1.2d / 4.0d));
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_minyi_publish, parent, false);
        view.setLayoutParams(layoutParams);
        return new MinyiPublishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MinyiPublishViewHolder holder, final int position) {
        // Set on every holder, including the add-button slot; the position is the one captured at
        // bind time.
        holder.mRlDelete.setOnClickListener(view -> this.onPictureItemClick.onDeletePicture(position));
        // the last item is the "add picture" button
        if (position != getItemCount() - 1) {
            // With 3 URIs, positions 0 and 1 load their pictures and position 2 becomes the add
            // button.
            Glide.with(this.context).load(this.uris.get(position)).into(holder.mIvPublish);
            holder.mIvPublish.setOnClickListener(view -> this.onPictureItemClick.onShowPicture(position));
            holder.mRlDelete.setVisibility(View.VISIBLE);
            return;
        }
        // Holders are reused, so the add slot must replace the image and the click listener left
        // by an earlier picture binding.
        Glide.with(this.context).load(R.mipmap.btn_add).into(holder.mIvPublish);
        holder.mIvPublish.setOnClickListener(view -> this.onPictureItemClick.onAddPicture());
        // Invisible rather than gone, so the delete area keeps its space and the item layout stays aligned.
        holder.mRlDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // The count includes the add-button slot; an empty list gives no items, so no add button
        // is shown.
        return this.uris.size();
    }
}
