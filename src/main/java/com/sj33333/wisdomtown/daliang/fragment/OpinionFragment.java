/*
 * Shows a header above a child web page whose address is built from this device's open UUID, and
 * forwards the header's right-side button to that page. initView builds the header model and binds
 * it through data binding, then puts a WebFragment into the holder layout. The host later hands in
 * buttons through setHeaderRight. A tap on the right title sends the first button, serialized as
 * JSON, to the page through the navBtnCatchHandler bridge handler. setHeaderRight must follow
 * initView, because it writes to headerBtn, and must come before any right-title tap, because the
 * tap reads button.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.HeaderBtn;
import com.sj33333.wisdomtown.daliang.bean.TitleInfo;
import com.sj33333.wisdomtown.daliang.databinding.FragmentOpinionFindBinding;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionFragment extends BaseFragment {
    @BindView(R.id.header_title)
    TextView header_tv;
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;
    /**
     * Bound to the fragment's root view in initView; the header shows whatever headerBtn holds, so
     * header changes are made on headerBtn.
     */
    private FragmentOpinionFindBinding binding;
    private HeaderBtn headerBtn;
    private String url;//网页地址
    private WebFragment mFragment;
    /**
     * Last list passed to setHeaderRight; a tap only ever sends element 0.
     */
    private List<TitleInfo.ButtonBean> button;

    @Override
    protected int setResourceId() {
        return R.layout.fragment_opinion_find;
    }

    @Override
    protected void initView() {
        // Starts from a header with two elements INVISIBLE and default text; a non-null "title"
        // argument replaces the title text.
        headerBtn = new HeaderBtn("", View.INVISIBLE, View.INVISIBLE, "品质大良");
        Bundle arguments = getArguments();
        if (arguments != null && arguments.get("title") != null) {
            headerBtn.setHearder_Title(arguments.getString("title"));
        }
        // getView() returns the layout inflated from setResourceId, so the binding attaches to
        // fragment_opinion_find.
        binding = DataBindingUtil.bind(getView());
        binding.setHeaderdata(headerBtn);
        url = "https://portal.example/app/hotchat/204"
                + "/" + AppUtil.getOpenUUID(context)
                + "/all";

        mFragment = WebFragment.newStance(url, false, true, "");
        if (mFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_of_holder, mFragment);
            // The replace is recorded on the child back stack, so it can be popped like any other
            // entry there.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @OnClick({R.id.tv_righttitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_righttitle:
                // Gson turns the first ButtonBean into JSON, which is parsed into a JSONObject and
                // written back to a string before the bridge call; if parsing fails, the stack
                // trace is printed and nothing is sent.
                String json = new Gson().toJson(button.get(0));
                Log.i("OpinionFragment1", "onClick: tv_righttitle" + json);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    mFragment.bw_web.callHandler("navBtnCatchHandler", jsonObject.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * When there is exactly one button, its name goes in the right title and the title is made
     * visible. No buttons hide it; more than one leaves the header as it is.
     */
    public void setHeaderRight(List<TitleInfo.ButtonBean> button) {
        this.button = button;
        if (button.size() == 1) {
            headerBtn.setRightTitle(button.get(0).getName());
            headerBtn.setRightTitle_isVisual(View.VISIBLE);
        } else if (button.size() > 1) {

        } else {
            headerBtn.setRightTitle_isVisual(View.INVISIBLE);
        }
    }
}
