/*
 * Builds the search screen from a grid of three module tiles and a keyword box, each of which
 * starts SearchWebActivity with extras describing the search. A tile sends only its module. The
 * keyboard's search action sends module "all" plus the trimmed keyword, or shows a toast when the
 * keyword is blank.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.SearchGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search entry. A keyword searches every module ("all"); a grid pick opens the search of one
 * module. Both show their results in SearchWebActivity.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.layout_search_result)
    FrameLayout layout_search_result;
    @BindView(R.id.editKeyword)
    EditText txtKeyword; //keyword
    @BindView(R.id.gv_search)
    GridView gridView;

    /**
     * Only the back arrow is wired, and it just closes the screen.
     */
    @OnClick({R.id.iv_search_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search_back) {
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void intiView() {
        // 栏目: module names go into the results URL, pictures are shown in the grid
        String[] modules = {"news", "notnews", "hotchat"};
        // Must hold at least as many entries as modules, since the loop indexes both arrays by i
        // up to modules.length.
        int[] pics = {R.mipmap.sj_search_news, R.mipmap.sj_search_notnews, R.mipmap.sj_search_hotchat};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < modules.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("pic", pics[i]);
            map.put("module", modules[i]);
            list.add(map);
        }
        gridView.setAdapter(new SearchGridAdapter(context, list));
        // The adapter's item is the module name.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, SearchWebActivity.class);
            // Sends no keyword extra, unlike the keyboard search below.
            intent.putExtra("module", (String) parent.getItemAtPosition(position));
            startActivity(intent);
        });
        txtKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Other actions return false, so the editor's default handling still runs. The search
            // action returns true either way, consuming it even when only the toast shows.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes input of only spaces count as empty, so "  " gets the toast
                // instead of a search.
                String kw = txtKeyword.getText().toString().trim();
                if (kw.isEmpty()) {
                    AppUtil.toast("请输入关键字!!", context);
                } else {
                    Intent intent = new Intent(context, SearchWebActivity.class);
                    intent.putExtra("module", "all");
                    intent.putExtra("keyword", kw);
                    startActivity(intent);
                }
                return true;
            }
            return false;
        });
    }
}
