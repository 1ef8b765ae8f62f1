/*
 * Shows a web page inside a child WebFragmenInt2 and places it under a header whose state sits in
 * a data-bound HeaderBtn; the page address comes from the server's shop request. setView chooses
 * between an offline retry label and the web container. When online, it requests the address,
 * adding an extra "true" argument when no user is logged in. The first result creates the child
 * fragment, and later results load into its existing web view. The header's back and right buttons
 * are shown or hidden by setHeaderRight, setWebGoBack, cleanGoBackView and the back tap, their
 * taps reach the page through callHandler, and an "ok" login message on EventBus reloads it.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.HeaderBtn;
import com.sj33333.wisdomtown.daliang.bean.MessageLogin;
import com.sj33333.wisdomtown.daliang.bean.TitleInfo;
import com.sj33333.wisdomtown.daliang.databinding.FragmentOpinionFindBinding;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class IntegrateFragment extends BaseFragment {

    private static final String TAG = "IntegrateFragment";

    @BindView(R.id.ll_back)
    LinearLayout mLback;

    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;

    @BindView(R.id.header_title)
    TextView header_tv;
    @BindView(R.id.tv_updata)
    TextView tv_updata;

    @BindView(R.id.fragment_of_holder)
    LinearLayout mRoom;

    private FragmentOpinionFindBinding binding;
    /**
     * Header state bound to the layout in initView; it is null before that, which setWebGoBack
     * checks for.
     */
    private HeaderBtn headerBtn;
    /**
     * Created by the first successful shop response and null until then; the back tap, upUIdata
     * and cleanGoBackView check for that.
     */
    private WebFragmenInt2 mFragment;

    /**
     * Set to true each time a new address is loaded into the existing web view; cleanGoBackView
     * sets it back to false.
     */
    public boolean is_NEED_CLAER = false;



    @OnClick({R.id.ll_back,R.id.tv_updata,R.id.tv_righttitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Steps the page back one entry; once no history remains, both header buttons are
                // hidden.
                if (mFragment != null && mFragment.bw_web.canGoBack()) {
                    mFragment.bw_web.goBack();
                    boolean canGoBack = mFragment.bw_web.canGoBack();

                    Log.i(TAG, "是否可以后退:" + canGoBack);
                    if (!canGoBack) {
                        Log.i(TAG, "隐藏按钮:");
                        headerBtn.setBack_isVisual(View.INVISIBLE);
                        headerBtn.setRightTitle_isVisual(View.INVISIBLE);
                    }
                }
                break;
            case R.id.tv_updata:
                // Retry label: repeats the online check and the request.
                setView();
                break;

            case R.id.tv_righttitle:
                // Sends the first stored header button to the page as JSON through the
                // navBtnCatchHandler bridge. button holds whatever setHeaderRight last received.
                Gson gson = new Gson();
                String js = gson.toJson(button.get(0));
                try {
                    JSONObject object = new JSONObject(js);
                    mFragment.bw_web.callHandler("navBtnCatchHandler", object.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    protected int setResourceId() {
        return R.layout.fragment_opinion_find;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so upViewData receives login messages
        // between the two.
        EventBus.getDefault().register(this);
        // Both header buttons start hidden; the default title is replaced when a "title" argument
        // is given.
        headerBtn = new HeaderBtn("",View.INVISIBLE,View.INVISIBLE,"品质大良");

        Bundle bundle = this.getArguments();
        if(bundle!=null){
            if(bundle.get("title")!=null){
                headerBtn.setHearder_Title(bundle.getString("title"));
            }
        }
        // Binds the header state to the fragment's root view.
        binding = DataBindingUtil.bind(getView());
        binding.setHeaderdata(headerBtn);

        setView();
    }

    /**
     * 获取积分商城地址,如果是在线就显示WebView,如果是离线就隐藏
     */
    public void setView() {
        // Offline shows only the retry label; online hides the label and shows the web container
        // before the request returns.
        if(!isNetworkConnected(context)){
           tv_updata.setVisibility(View.VISIBLE);
           mRoom.setVisibility(View.GONE);
        }else{
            tv_updata.setVisibility(View.GONE);
            mRoom.setVisibility(View.VISIBLE);
            // Logged-in users request the address with the header map alone; otherwise an extra
            // "true" argument is sent.
            if(AppUtil.checkUserLoginState(context)){
                compositeDisposable.add(netWork.connect(App.apiService.getShop(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String callback) throws JSONException {
                        Log.i(TAG, "积分商城:" +callback);
                        // Reuses the child web view if it exists and sets is_NEED_CLAER. The first
                        // result instead creates the child fragment in the holder and adds that
                        // transaction to the back stack.
                        if(mFragment!=null){
                            is_NEED_CLAER = true;
                            mFragment.bw_web.loadUrl(callback);
                        }else{
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            mFragment = WebFragmenInt2.newStance(callback,false,true,"");
                            transaction.replace(R.id.fragment_of_holder,mFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        Log.i(TAG, "throwable:"+throwable.getMessage());
                        if(throwable instanceof HttpException){
                            // A 401 means the stored login is no longer accepted, so the user is
                            // told and the saved user is cleared; other errors are only logged.
                            if(((HttpException) throwable).code()==401){
                                AppUtil.toast("登录已过期，请重新登录",context);
                                AppUtil.setUser(context,null);
                            }
                        }

                    }
                }));
            }else{
                compositeDisposable.add(netWork.connect(App.apiService.getShop(AppUtil.getHeaderMap(context),"true"), new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String callback) throws JSONException {
                        Log.i(TAG, "积分商城:" +callback);
                        if(mFragment!=null){
                            is_NEED_CLAER = true;
                            mFragment.bw_web.loadUrl(callback);
                        }else{
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            mFragment = WebFragmenInt2.newStance(callback,false,true,"");
                            transaction.replace(R.id.fragment_of_holder,mFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        Log.i(TAG, "throwable:"+throwable.getMessage());
                    }
                }));
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<TitleInfo.ButtonBean> button;

    /**
     * Stores the list for the right-button tap. With exactly one button, its name becomes the
     * right title and is shown, and the back button is also shown if the page has history. With
     * none, the right title is hidden. With two or more, the header is left unchanged.
     */
    public void setHeaderRight(List<TitleInfo.ButtonBean> button) {
        this.button = button;
        if(button.size()==1){
            Log.i(TAG, "积分商城按钮:"+button.get(0).getName());

            headerBtn.setRightTitle(button.get(0).getName());
            headerBtn.setRightTitle_isVisual(View.VISIBLE);
            if(mFragment.bw_web!=null){
                if(mFragment.bw_web.canGoBack()){
                    headerBtn.setBack_isVisual(View.VISIBLE);
                }
            }
        }else if(button.size()==0){
            headerBtn.setRightTitle_isVisual(View.INVISIBLE);
        }
    }

    /**
     * Asks the page to run updateCreditHandler with no data; does nothing before the child
     * fragment exists.
     */
    public void upUIdata(){
        if(mFragment!=null) {
            mFragment.bw_web.callHandler("updateCreditHandler", null, null);
        }
    }

    /**
     * Does nothing if initView has not created headerBtn yet.
     */
    public void setWebGoBack() {
        if(headerBtn!=null){
            headerBtn.setBack_isVisual(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the header to its start state and, when the child fragment exists, clears the web
     * view's history.
     */
    public void cleanGoBackView(){
        headerBtn.setBack_isVisual(View.INVISIBLE);
        headerBtn.setRightTitle_isVisual(View.INVISIBLE);
        is_NEED_CLAER = false;

        if(mFragment!=null)
            mFragment.bw_web.clearHistory();
    }

    /**
     * 监听登录成功, 刷新页面
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upViewData(MessageLogin message){
        // Only the "ok" message reloads the page; any other text is ignored.
        if(message.getMessage().equals("ok")){
            setView();
        }
    }
}
