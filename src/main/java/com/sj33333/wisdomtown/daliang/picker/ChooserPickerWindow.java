/*
 * Full-screen popup that shows a four-column grid of picker choices over a half-transparent
 * backdrop. Tapping a choice hands its key to PickerAchieve and closes the popup. Builder.show
 * stores the requested keys in the static pickers field before it constructs the window, because
 * initView reads that field to build the adapter. Each cell takes its title and icon from the
 * PickerBean singleton. Closing through the backdrop or the close text calls OnDimissListenerEx
 * first, while choosing an item dismisses the popup without calling it.
 */
package com.sj33333.wisdomtown.daliang.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.ScreenUtils;

public class ChooserPickerWindow extends PopupWindow {
    private static final String TAG = "ChooserPickerWindow :";
    /**
     * Static, so it is shared by all windows and holds the keys from the most recent Builder.show.
     * It must be set before a window is constructed.
     */
    private static Integer[] pickers;
    private GridView mGvPicker;
    private Context mContext;
    private TextView mTvClose;
    private View mVClose;
    private Activity activity;

    public ChooserPickerWindow(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        initView();
    }

    /**
     * Becomes true once an item has been chosen. initView starts it as false.
     */
    boolean isClick;

    private void initView() {
        isClick = false;
        View entry = LayoutInflater.from(mContext).inflate(R.layout.window_picker, null);
        setContentView(entry);
        // setHeight takes pixels, so the popup is 60 pixels taller than the screen height that
        // ScreenUtils reports.
        setHeight(ScreenUtils.getScreenHeight(mContext) + 60);
        setWidth(ScreenUtils.getScreenWidth(mContext));
        //半透明背景
        ColorDrawable cd = new ColorDrawable(0x80000000);
        setBackgroundDrawable(cd);
        mGvPicker = entry.findViewById(R.id.gv_picker);
        mVClose = entry.findViewById(R.id.view_close);
        // The backdrop view and the close text share one listener, so both take the same dismiss
        // path.
        mVClose.setOnClickListener(dimissListener);
        mTvClose = entry.findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(dimissListener);
        // Four columns, so three keys fill one partial row and five keys wrap onto a second row.
        mGvPicker.setNumColumns(4);
        // pickers is still null if Builder.show has never run. The grid then gets no adapter and
        // stays empty.
        if (pickers != null) {
            mGvPicker.setAdapter(new PickAdapter(pickers));
        }
    }


    /**
     * Tells the listener before closing, so the owner learns that the popup closed without a
     * choice being made.
     */
    private View.OnClickListener dimissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (windowDimisssListner != null) {
                windowDimisssListner.onErrorDimiss();
            }

            dismiss();
        }
    };

    /**
     * Adapter over the picker keys. The order of the array sets the order of the cells.
     */
    class PickAdapter extends BaseAdapter {
        Integer data[];

        PickAdapter(Integer data[]) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PickerViewHolder viewHolder;
            // Inflates a cell and caches its child views in a holder only when there is no
            // recycled view. Otherwise it reuses the holder stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_window_picker, parent, false);
                viewHolder = new PickerViewHolder();
                viewHolder.mIvPicker = convertView.findViewById(R.id.iv_itemPicker);
                viewHolder.mTvTitle = convertView.findViewById(R.id.tv_itemTitle);
                viewHolder.mLlItem = convertView.findViewById(R.id.ll_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PickerViewHolder) convertView.getTag();
            }

            // A key the title map does not know yields null, which TextView shows as empty text.
            viewHolder.mTvTitle.setText(PickerBean.getInstance().getPickerTitleMap().get(data[position]));
            // The icon lookup returns an Integer that is unboxed, so a key missing from the image
            // map throws NullPointerException. Only keys present in PickerBean's maps can be
            // shown.
            viewHolder.mIvPicker.setBackgroundResource(PickerBean.getInstance().getPickerImgMap().get(data[position]));
            // The listener is set again on every call because a recycled view may now stand for a
            // different position.
            viewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClick = true;
                    // Creates a new PickerAchieve for each tap. It needs the Activity because it
                    // requests permissions and starts activities for a result.
                    PickerAchieve pickerAchieve = new PickerAchieve(activity);
                    pickerAchieve.done(data[position]);
                    // Closes the popup without calling windowDimisssListner, unlike the close
                    // views.
                    dismiss();
                }
            });
            return convertView;
        }
    }

    class PickerViewHolder {
        ImageView mIvPicker;
        TextView mTvTitle;
        LinearLayout mLlItem;
    }


    /**
     * Collects the keys and the dismiss listener, then builds and shows a new window on each show
     * call.
     */
    public static class Builder {
        Integer in[];
        ChooserPickerWindow window;
        ValueCallback<Uri[]> filePathCallback;
        OnDimissListenerEx onDismissListener;

        public Builder() {
        }

        /**
         * The varargs keys become the grid cells in the order given, for example PICKER_CAMERA and
         * then PICKER_ALUM.
         */
        public Builder setPicker(Integer... in) {
            this.in = in;
            return this;
        }


        public void show(Context context, Activity activity, int layoutId) {
            // With no keys, or a null Activity, it logs the problem and returns without creating a
            // window.
            if (in == null || in.length == 0) {
                Log.d(TAG, "没有picker 哦");
                return;
            }
            if (activity == null) {
                Log.e(TAG, "错误");
                return;
            }
            // Must come before the constructor, which reads pickers in initView.
            pickers = in;
            window = new ChooserPickerWindow(context, activity);
            // Set after construction, which works because initView does not use the listener.
            window.windowDimisssListner = onDismissListener;
            View rootView = LayoutInflater.from(activity).inflate(layoutId, null);
            window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }

        public Builder setDimssListener(OnDimissListenerEx onDismissListener) {
            this.onDismissListener = onDismissListener;
            return Builder.this;
        }

        /**
         * Closes the last window this builder showed. Before any show, it does nothing.
         */
        public void dimissWindow(boolean isForce) {
            if (window != null) {
                window.dismiss();
            }
        }

    }

    /**
     * Set only by Builder.show and may be null. The close listener checks for null before calling
     * it.
     */
    private OnDimissListenerEx windowDimisssListner;

    public interface OnDimissListenerEx {
        public void onErrorDimiss();
    }
}
