/*
 * Shows a list of FileBean rows in a RecyclerView and lets the user tick files up to a limit. On
 * each bind, the bean's type code picks the icon, the size or entry-count line, and whether the
 * tick area shows. Ticks are read from the static CommonFragement.selectedFiles list, but the
 * adapter never edits that list itself. A tap calls onSelected or onUnSelected on the OnReturnData
 * callback, which makes the change, and then onChange with the count read afterwards. Taps on
 * folder rows go to changeFrgament instead.
 */
package com.sj33333.wisdomtown.daliang.picker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.picker.bean.FileBean;
import com.sj33333.wisdomtown.daliang.picker.file.FileSearch;
import com.sj33333.wisdomtown.daliang.picker.file.PickerUtil;
import com.sj33333.wisdomtown.daliang.picker.picker.CommonFragement;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder>{
    /**
     * The list is held by reference. A caller that edits the list from getData and then calls
     * notifyDataSetChanged changes the rows without a new adapter.
     */
    ArrayList<FileBean> data;
    Context mContext;
    /**
     * Upper bound on selected files across the whole shared list; with 0, no unticked row can ever
     * be ticked.
     */
    int maxNumber;
    public ArrayList<FileBean> getData() {
        return data;
    }

    public void setData(ArrayList<FileBean> data) {
        this.data = data;
    }

    OnReturnData onReturnData;
    public FileAdapter(ArrayList<FileBean> data,Context context,int maxNumber,OnReturnData onReturnData) {
        this.data = data;
        mContext = context;
        this.maxNumber = maxNumber;
        this.onReturnData = onReturnData;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate( R.layout.item_commonfragment_rv,viewGroup,false);
        return new FileViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final FileViewHolder fileViewHolder, final int position) {
        // Folder rows show their entry count and hide the tick area, so folders can't be chosen;
        // unknown files hide it too. Doc, pdf, excel and image rows show the formatted size and
        // can be ticked, and image rows decode the file itself as the icon.
        switch (data.get(position).getMemitype()){
            case FileSearch.MEMITYPE_DIR:
                fileViewHolder.mTvFileSize.setText("文件数: "+data.get(position).getCount());
                fileViewHolder.mIvFile.setImageResource(R.mipmap.commonfragment_item_dir);
                fileViewHolder.mLlCb.setVisibility(View.GONE);
                break;
            case FileSearch.MEMITYPE_DOC://docs
                fileViewHolder.mTvFileSize.setText(PickerUtil.autoSize(data.get(position).getSize()));
                fileViewHolder.mIvFile.setImageResource(R.mipmap.commonfragment_item_word);
                fileViewHolder.mLlCb.setVisibility(View.VISIBLE);
                break;
            case FileSearch.MEMITYPE_PDF://pdf
                fileViewHolder.mTvFileSize.setText(PickerUtil.autoSize(data.get(position).getSize()));
                fileViewHolder.mIvFile.setImageResource(R.mipmap.commonfragment_item_pdf);
                fileViewHolder.mLlCb.setVisibility(View.VISIBLE);
                break;
            case FileSearch.MEMITYPE_EXCEL://excel
                fileViewHolder.mTvFileSize.setText(PickerUtil.autoSize(data.get(position).getSize()));
                fileViewHolder.mIvFile.setImageResource(R.mipmap.commonfragment_item_excel);
                fileViewHolder.mLlCb.setVisibility(View.VISIBLE);
                break;
            case FileSearch.MEMITYPE_IMG://图片
                fileViewHolder.mTvFileSize.setText(PickerUtil.autoSize(data.get(position).getSize()));
                Bitmap bitmap = BitmapFactory.decodeFile(data.get(position).getFilePath());
                fileViewHolder.mIvFile.setImageBitmap(bitmap);
                fileViewHolder.mLlCb.setVisibility(View.VISIBLE);
                break;
            case FileSearch.MEMITYPE_UNKNOWN:
                fileViewHolder.mTvFileSize.setText(PickerUtil.autoSize(data.get(position).getSize()));
                fileViewHolder.mIvFile.setImageResource(R.mipmap.commonfragment_item_unknown);
                fileViewHolder.mLlCb.setVisibility(View.GONE);
                break;
        }
        fileViewHolder.mTvFileName.setText(data.get(position).getFileName());
        // The box is disabled and only mirrors state. Its checked value comes from whether the
        // path is in the shared list, which keeps recycled holders from showing a stale tick.
        fileViewHolder.mCbChoose.setEnabled(false);
        fileViewHolder.mCbChoose.setChecked(existInSelectedList(data.get(position).getFilePath()));
        fileViewHolder.mLlCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with maxNumber 3 and three files chosen: tapping a fourth only shows the
                // toast, while tapping one of the three falls to the else branch and unticks it.
                if(getCheckedAllCount() >= maxNumber
                        && !existInSelectedList(data.get(position).getFilePath())){ //已经大于最大选中数
                    Toast.makeText(mContext,"最多只能选择"+maxNumber+"个文件",Toast.LENGTH_SHORT).show();
                }else {
                    if(!existInSelectedList(data.get(position).getFilePath())){  //当前没有选中
                        fileViewHolder.mCbChoose.setChecked(true);
                        onReturnData.onSelected(data.get(position));
                        // The count is read after onSelected, so it includes this file only if the
                        // callback has already added it to the shared list.
                        onReturnData.onChange(getCheckedAllCount());
                    }else{              //反选
                        fileViewHolder.mCbChoose.setChecked(false);
                        onReturnData.onUnSelected(data.get(position).getFilePath());
                        onReturnData.onChange(getCheckedAllCount());
                    }
                }
            }
        });
        if(data.get(position).getMemitype() == FileSearch.MEMITYPE_DIR){
            fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReturnData.changeFrgament(data.get(position));
                }
            });
        }else{
            // recycled holders must not keep a directory click listener
            fileViewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Linear scan of the shared list comparing paths with equals. A row counts as selected when
     * any chosen bean has the same path string, even if it is a different FileBean object.
     */
    private boolean existInSelectedList(String path){
        boolean flag = false;
        for (FileBean bean:CommonFragement.selectedFiles
             ) {
            if(bean.getFilePath().equals(path)){
                flag =  true;
                break;
            }
        }
        return flag;
    }
    /**
     * 获取选中总数
     */
    int getCheckedAllCount(){
        return CommonFragement.selectedFiles.size();
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Holds the row's views, looked up once from item_commonfragment_rv; mLlCb is the clickable
     * area around the tick box.
     */
    class FileViewHolder extends RecyclerView.ViewHolder{

        CheckBox mCbChoose;
        ImageView mIvFile;
        TextView mTvFileName;
        TextView mTvFileSize;
        LinearLayout mLlCb;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            mCbChoose = itemView.findViewById(R.id.cb_choose);
            mIvFile = itemView.findViewById(R.id.iv_file);
            mTvFileName = itemView.findViewById(R.id.tv_fileName);
            mTvFileSize = itemView.findViewById(R.id.tv_fileSize);
            mLlCb = itemView.findViewById(R.id.ll_cb);
        }
    }

    /**
     * The adapter reads selection only from CommonFragement.selectedFiles. For ticks and counts to
     * match, onSelected and onUnSelected have to update that list before onChange runs.
     */
    public interface OnReturnData{
        void onSelected(FileBean bean);
        void onUnSelected(String path);
        void onChange(int currentSelected);
        void changeFrgament(FileBean bean);
    }
}
