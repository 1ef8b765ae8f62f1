/*
 * Edits one profile field passed in by the caller and returns the new value as an activity result.
 * intiView reads the extras name, paramName and paramVal, and setView picks the form from
 * paramName. For nickname, bio and email it uses one text box capped at 15, 50 and 32 characters;
 * for gender it shows two toggle buttons instead. A counter shows the remaining characters, first
 * from getLimit and then from EditTextWatcher after each edit. Saving returns the value under the
 * extra paramVal with RESULT_OK, and back closes without setting a result.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class UserModifyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_righttitle)
    TextView mTvSave;
    @BindView(R.id.modify_name)
    EditText mEvName;
    @BindView(R.id.modify_sex)
    LinearLayout mLvSex;
    @BindView(R.id.modify_sex_man)
    Button mBvMan;
    @BindView(R.id.modify_sex_girl)
    Button mBvGirl;
    @BindView(R.id.ll_back)
    LinearLayout mLvBack;
    @BindView(R.id.modify_input)
    LinearLayout mLvInput;
    @BindView(R.id.modify_limit)
    TextView mTvTxtLimit;

    /**
     * The title comes from the launch extras. paramVal is later replaced by a gender tap or, on
     * save, by the trimmed text input.
     */
    private String title;
    private String paramName; // 参数名称
    private String paramVal; // 参数值

    @Override
    protected void intiView() {
        // With no extras none of the fields is set and setView is skipped, so the screen keeps its
        // layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("name");
            paramName = bundle.getString("paramName");
            paramVal = bundle.getString("paramVal");
            setView();
        }
    }

    private void setView() {
        mTitle.setText(title);
        mTvSave.setVisibility(View.VISIBLE);
        mLvBack.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        // A paramName outside these four cases leaves the text box shown with no length filter,
        // watcher or counter text.
        switch (paramName) {
            case "nickname":
                mEvName.setText(paramVal);
                mEvName.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15) // 昵称长度
                });
                mEvName.addTextChangedListener(new EditTextWatcher(15));
                mTvTxtLimit.setText(getLimit(15));
                mEvName.requestFocus();
                break;
            case "gender":
                mLvSex.setVisibility(View.VISIBLE);
                mLvInput.setVisibility(View.GONE);
                // An empty value selects neither button, and any value other than "男" selects the
                // second button.
                if (!paramVal.equals("")) {
                    if (paramVal.equals("男")) {
                        mBvMan.setSelected(true);
                    } else {
                        mBvGirl.setSelected(true);
                    }
                }
                break;
            case "bio":
                mEvName.setText(paramVal);
                mEvName.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(50) // 个性签名长度
                });
                mEvName.addTextChangedListener(new EditTextWatcher(50));
                mTvTxtLimit.setText(getLimit(50));
                mEvName.requestFocus();
                break;
            case "email":
                mEvName.setText(paramVal);
                mEvName.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(32) // 邮箱长度
                });
                mEvName.addTextChangedListener(new EditTextWatcher(32));
                mTvTxtLimit.setText(getLimit(32));
                mEvName.requestFocus();
                break;
        }
    }

    /**
     * Counts from the starting value, not the current text, and stops at zero. For example, max 15
     * with "abcd" gives "11/15", and a 20-character value gives "0/15".
     */
    private String getLimit(int max) {
        int limit = max - paramVal.length();
        if (limit <= 0) {
            limit = 0;
        }
        return limit + "/" + max;
    }

    @OnClick({R.id.ll_back, R.id.tv_righttitle, R.id.modify_sex_man, R.id.modify_sex_girl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_righttitle:
                // Only the text fields read the input. For gender, paramVal holds "男" or "女" from
                // the last tap, or the incoming value if neither button was tapped.
                if (mLvInput.getVisibility() == View.VISIBLE) {
                    paramVal = mEvName.getText().toString().trim();
                }
                Intent intent = new Intent();
                intent.putExtra("paramVal", paramVal);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The two gender buttons are kept mutually exclusive, and the label stored here is
            // what save returns.
            case R.id.modify_sex_man:
                mBvMan.setSelected(true);
                mBvGirl.setSelected(false);
                paramVal = "男";
                break;
            case R.id.modify_sex_girl:
                mBvMan.setSelected(false);
                mBvGirl.setSelected(true);
                paramVal = "女";
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_usermodify;
    }

    /**
     * Keeps the counter in step with the text box. One watcher is added per setView call, with the
     * same max as the length filter beside it.
     */
    public class EditTextWatcher implements TextWatcher {
        private int max;

        //监听设置最大长度以及实时显示剩余长度
        public EditTextWatcher(int max) {
            this.max = max;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            // Computes max minus the current length with no floor, unlike getLimit. For example,
            // max 50 with 12 characters shows "38/50".
            int number = text.toString().length();
            number = max - number;
            mTvTxtLimit.setText(number + "/" + max);
        }
    }
}
