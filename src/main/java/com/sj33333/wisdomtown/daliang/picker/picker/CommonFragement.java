/*
 * Lists files for the picker and keeps the user's choices in a static list. Arguments are read in
 * onAttach and the list is built in onActivityCreated. For OFTEN_SIGNAL, a worker thread queries
 * the media store for document paths and posts them to a Handler; any other signal lists a folder
 * through FileSearch at once. Adapter callbacks add and remove choices in selectedFiles and report
 * each count to the host PickerActivity. Opening a folder and going back both refill the same
 * adapter list in place, keeping the scroll offset and parent path in static PickerActivity fields
 * between the two.
 */
package com.sj33333.wisdomtown.daliang.picker.picker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.picker.adapter.FileAdapter;
import com.sj33333.wisdomtown.daliang.picker.bean.FileBean;
import com.sj33333.wisdomtown.daliang.picker.file.FileSearch;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CommonFragement extends Fragment {

    private View mView;
    private RecyclerView mRvFiles;
    /**
     * Filled from the fragment arguments in onAttach; a missing key leaves the field at 0 or null.
     */
    private int signal;
    private int maxNumber;
    private RelativeLayout mRlProgress;
    private String parentPath;

    /**
     * Signals choose the source: one of the two fixed download folders, the whole storage root, or
     * the media-store query for documents.
     */
    public static final int WEIXIN_SIGNAL = 1;
    public static final int QQ_SIGNAL = 2;
    public static final int WHOLE_SIGNAL = 3;
    public static final int OFTEN_SIGNAL = 4;
    /**
     * Static, so one list of chosen files is shared by every instance of this fragment and read by
     * FileAdapter for ticks and the limit.
     */
    public static ArrayList<FileBean> selectedFiles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_common,container,false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    public static CommonFragement newStance(){
        return new CommonFragement();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(getArguments().containsKey("signal")){
            signal = getArguments().getInt("signal");
        }
        if(getArguments().containsKey("maxNumber")){
            maxNumber = getArguments().getInt("maxNumber");
        }
        if(getArguments().containsKey("parentPath")){
            parentPath = getArguments().getString("parentPath");
        }
    }

    private void initView() {
        mRvFiles =  mView.findViewById(R.id.rv_files);
        mRlProgress =  mView.findViewById(R.id.rl_progress);
        mRvFiles.setLayoutManager(new LinearLayoutManager(getContext()));
        // OFTEN_SIGNAL queries on a background thread while a progress view shows. Every other signal
        // lists the folder synchronously.
        if(signal != OFTEN_SIGNAL){
            mRvFiles.setAdapter(new FileAdapter(getList(), getContext(), maxNumber, new FileAdapter.OnReturnData() {
                @Override
                public void onSelected(FileBean bean) {
                    selectedFiles.add(bean);
                }

                @Override
                public void onUnSelected(String path) {
                    // Removes only the first bean with that path. The break also ends the for-each
                    // right after the removal, before the iterator's next step could throw
                    // ConcurrentModificationException.
                    for (FileBean bean:selectedFiles){
                        if(bean.getFilePath().equals(path)){
                            selectedFiles.remove(bean);
                            break;
                        }
                    }
                }

                // The host activity has to be a PickerActivity for this cast to succeed; it
                // receives the new selection count.
                @Override
                public void onChange(int currentSelected) {
                    ((PickerActivity)getActivity()).showSend(currentSelected);
                }

                @Override
                public void changeFrgament(FileBean bean) {
                    // Saves the scroll offset and the folder now shown (the parent of the tapped
                    // one) in static PickerActivity fields for backPath. getData returns the
                    // adapter's own list, so clearing it, refilling it and notifying swaps in the
                    // tapped folder's sorted contents without a new adapter.
                    PickerActivity.count++;
                    PickerActivity.positon = getScollYDistance((LinearLayoutManager) mRvFiles.getLayoutManager());
                    Log.e("posttion", PickerActivity.positon+"");
                    PickerActivity.parentPath = new File(bean.getFilePath()).getParent();
                    ((FileAdapter)mRvFiles.getAdapter()).getData().clear();
                    ((FileAdapter)mRvFiles.getAdapter()).getData().addAll(sort(FileSearch.getFileList(bean.getFilePath())));
                    ((FileAdapter)mRvFiles.getAdapter()).notifyDataSetChanged();
                }
            }));
        }else {
            // The list has to exist before the thread starts, since findPath appends to it.
            arrayList = new ArrayList<>();
            mRlProgress.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    findPath();
                }
            }).start();
        }
    }
    ArrayList<String> arrayList;
    public void findPath(){
        // Each LIKE pattern matches a DATA path ending in one of these extensions. The five OR
        // clauses take one argument each, so the two counts have to stay equal.
        String[] selectionArgs = {"%.doc", "%.docx", "%.pdf", "%.xls", "%.xlsx"};
        String [] projection = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns._ID};
        // Runs on the worker thread started in initView. Rows come newest first by DATE_ADDED, and
        // only column 0, the full path, is kept.
        Cursor cursor = getActivity().getContentResolver().
                query(MediaStore.Files.getContentUri("external"),
                        projection,
                        MediaStore.Files.FileColumns.DATA + " like ? "+
                                " or " + MediaStore.Files.FileColumns.DATA + " like ? "+
                                " or " + MediaStore.Files.FileColumns.DATA + " like ? "+
                                " or " + MediaStore.Files.FileColumns.DATA + " like ? "+
                                " or " + MediaStore.Files.FileColumns.DATA + " like ? ",selectionArgs,
                        MediaStore.Files.FileColumns.DATE_ADDED+" DESC");
        while (cursor.moveToNext()){
            arrayList.add(cursor.getString(0));
        }
        cursor.close();
        // Message 1 tells the handler the paths are ready; the beans and the adapter are built on
        // the handler's thread, not here.
        handler.sendEmptyMessage(1);
    }

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * built the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                ArrayList<FileBean> list = getBeanList(arrayList);
                // sort reorders the beans by name with folders first, so the query's newest-first
                // order does not survive.
                list = sort(list);
                mRlProgress.setVisibility(View.GONE);
                mRvFiles.setAdapter(new FileAdapter(list, getContext(), maxNumber, new FileAdapter.OnReturnData() {
                    @Override
                    public void onSelected(FileBean bean) {
                        selectedFiles.add(bean);
                    }

                    @Override
                    public void onUnSelected(String path) {
                        for (FileBean bean:selectedFiles){
                            if(bean.getFilePath().equals(path)){
                                selectedFiles.remove(bean);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onChange(int currentSelected) {
                        ((PickerActivity)getActivity()).showSend(currentSelected);
                    }

                    @Override
                    public void changeFrgament(FileBean bean) {

                    }
                }));
            }
        }
    };
    /**
     * Types a media-store path by case-sensitive substring tests on the whole path. The name is
     * the text after the last slash; for example, a/b/report.pdf gives report.pdf of type PDF.
     * Size is read from disk.
     */
    private ArrayList<FileBean> getBeanList(ArrayList<String> arrayList){
        ArrayList<FileBean> list = new ArrayList<>();
        for (String str:arrayList
             ) {
            FileBean bean = new FileBean();
            File file = new File(str);
            if(str.contains(".doc") || str.contains(".docx")){
                bean.setMemitype(FileSearch.MEMITYPE_DOC);
            }else if(str.contains(".pdf")){
                bean.setMemitype(FileSearch.MEMITYPE_PDF);
            }else{
                if(str.contains(".xls") || str.contains(".xlsx")){
                    bean.setMemitype(FileSearch.MEMITYPE_EXCEL);
                }
            }
            bean.setFileName(str.substring(str.lastIndexOf("/")+1));
            bean.setSize(file.length());
            bean.setFilePath(str);
            list.add(bean);
        }
        return list;
    }
    /**
     * Estimates how far the list is scrolled by assuming every row is as tall as the first visible
     * one. With position 4, height 100 and top -30, it returns 4*100 + 30 = 430.
     */
    public int getScollYDistance(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Shows the contents of path in the existing adapter. It sets PickerActivity.parentPath to the
     * parent of path, so the next back step goes one level higher.
     */
    public void backPath(String path){
        ((FileAdapter)mRvFiles.getAdapter()).getData().clear();
        ((FileAdapter)mRvFiles.getAdapter()).getData().addAll(sort(FileSearch.getFileList(path)));
        ((FileAdapter)mRvFiles.getAdapter()).notifyDataSetChanged();
        PickerActivity.parentPath = new File(path).getParent();
        // The scroll is posted rather than run at once, so it runs after the current message. It
        // scrolls by the offset saved in changeFrgament and then stores the offset again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRvFiles.smoothScrollBy(0,PickerActivity.positon);
                PickerActivity.positon = getScollYDistance((LinearLayoutManager) mRvFiles.getLayoutManager());
            }
        },0);
    }
    /**
     * With no parentPath, the source comes from signal; otherwise that folder is listed. Both
     * results are sorted.
     */
    private ArrayList<FileBean> getList(){
           if(TextUtils.isEmpty(parentPath)){
               return sort(FileSearch.getFileList(signal));
           }else{
               return sort(FileSearch.getFileList(parentPath));
           }
    }

    /**
     * Splits entries by isFile on disk, not by type code, so a path that no longer exists counts
     * as a folder. Folders come first, and each group is ordered by String.compareTo on the name,
     * which is case-sensitive: B.pdf sorts before a.pdf because 'B' is 66 and 'a' is 97.
     */
    private ArrayList<FileBean> sort(ArrayList<FileBean> fileBeans){//最后重排
            ArrayList<FileBean> list = new ArrayList<>();
            ArrayList<FileBean> fileBeans1 = new ArrayList<>();
            ArrayList<FileBean> fileBeans2 = new ArrayList<>();
        for (FileBean bean:fileBeans
             ) {
            if(new File(bean.getFilePath()).isFile()){
                fileBeans2.add(bean);
            }else {
                fileBeans1.add(bean);
            }
        }
        Collections.sort(fileBeans1, new Comparator<FileBean>() {  //排列文件夹
            @Override
            public int compare(FileBean s, FileBean t1) {
                return s.getFileName().compareTo(t1.getFileName());
            }
        });
        Collections.sort(fileBeans2, new Comparator<FileBean>() {   //排列文件
            @Override
            public int compare(FileBean s, FileBean t1) {
                return s.getFileName().compareTo(t1.getFileName());
            }
        });
        list.addAll(fileBeans1);
        list.addAll(fileBeans2);
        return list;
    }

    /**
     * Returns the static list itself, so callers see and change the same shared selection.
     */
    public ArrayList<FileBean> getSelectedList(){
        return selectedFiles;
    }

}
