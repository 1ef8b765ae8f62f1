/*
 * Serves as a base for fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife and run the subclass's initView only once, after the view exists and the fragment is
 * visible to the user. onAttach builds the network helper and loading dialog, and onCreateView
 * inflates, binds and calls setView. setUserVisibleHint also calls setView when the fragment
 * becomes visible, so initView runs on whichever of the two comes second. Screen size is cached in
 * static fields shared by every subclass, and the subscriptions that subclasses add to
 * compositeDisposable are cleared in onDestroy.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.sj33333.wisdomtown.daliang.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

//基类Fragment(不继承懒加载类)
public abstract class BaseFragment extends Fragment {


    /**
     * Root view inflated from setResourceId(); ButterKnife binds the subclass's view fields
     * against it.
     */
    protected View mContentView;
    private boolean isVisible = false;
    /**
     * Becomes true in onCreateView, so initView never runs before the views are bound.
     */
    private boolean isCreateView = false;
    /**
     * Once set it is never reset, so initView runs at most once per instance.
     */
    private boolean isSetView = false;
    //是否没有懒加载
    @Deprecated
    public boolean noLazy = false;
    protected Context context;
    protected LoadingDialog loadingDialog;
    protected NetWork netWork;
    /**
     * Subclasses add their network subscriptions here so that onDestroy can clear all of them
     * together.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * These are static, so the first fragment to reach setView measures the screen for all the
     * others.
     */
    protected static int widthOfScreen, heightOfScreen;

    /**
     * Called once, after views are bound and the fragment is visible; subclasses load their data
     * here.
     */
    protected abstract void initView();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mContentView = inflater.inflate(setResourceId(), container, false);
        // Binding happens before setView so that initView can already use the bound fields.
        ButterKnife.bind(this, mContentView);
        isCreateView = true;
        context = getContext();
        setView();
        return mContentView;
    }

    protected abstract int setResourceId();

    //不继承懒加载时,自己调用
    private void setView() {
        // If getMetrics throws, dm keeps its zero fields, widthOfScreen stays 0 and the next
        // setView measures again.
        if (widthOfScreen == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            try {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            } catch (Exception e) {
            }
            heightOfScreen = dm.heightPixels;
            widthOfScreen = dm.widthPixels;
        }
        //这里声明一个变量isSetView,也需要进行控制
        if (isCreateView && !isSetView && getUserVisibleHint()) {
            initView();
            isSetView = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built at attach time, before onCreateView, so initView can already send requests.
        netWork = new NetWork(getContext());
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Hiding a fragment does nothing here; only becoming visible can trigger the deferred
            // initView.
            setView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes every pending request, and the container can still take new ones.
        compositeDisposable.clear();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("created", "activity");
    }


    /*
      **   判断网络情况
      *   @param
     * context
     *
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false when the context is null or there is no active network. Otherwise it
        // returns the active network's isAvailable() flag.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
