/*
 * Builds HomeContentMultiAdapter rows by hand on a live MainActivity. For each show_mode it checks
 * which data-binding layout is used, the text shown and the intent a tap starts. Items are parsed
 * by Gson into HomeContentData. Each row is created, bound and attached to a FrameLayout added to
 * the activity, so clicks start activities from it. Other tests rebind one holder with a second
 * item to see old content replaced, and tap links that no installed app can open.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.PhotoActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;
import com.sj33333.wisdomtown.daliang.bean.BannerBean;
import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A feed row of every show_mode on the main screen: its layout, its text and where its tap leads. */
public class HomeContentMultiAdapterTest extends BackendTestBase {
    /**
     * Base of the page links. The rows' patterns are regular expressions, where its dots match any
     * character.
     */
    private static final String P = "http://pages.example/";

    @Test
    public void everyShowModeHasItsRowAndTap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String media = backend.getBaseUrl() + "media/";
        // Base64 of the JSON {"id":"105"}, which the show_mode 20 article row carries as its id.
        String id105 = Base64.getEncoder().encodeToString("{\"id\":\"105\"}".getBytes());
        // Shared start of the rows that bind Show0; the unquoted keys parse because Gson's
        // fromJson reads leniently.
        String s0 = "{cover:'c',is_show_like:'1',";
        // A null text skips the text check, a null target ends the loop, and a null extra key
        // compares the data URI instead. For example, show_mode 3 with image_title 甲,三乙 and
        // description x,P3b must bind Show3, show 三乙 in rootView2 and start WebActivity with url
        // P3b, the second entry of each list. The row with no target must stay last.
        Object[][] rows = {
                // item; its binding; the tapped view (id, child); text shown there; opens; extra (or data); its pattern
                {s0 + "show_mode:0,id:'n0',foreign_id:'f0',title:'文章'}", "Show0", R.id.rootView, -1, "文章", WebActivityShow0.class, "foreign_id", "f0"},
                {s0 + "show_mode:99,id:'n99',title:'新样式'}", "Show0", R.id.rootView, -1, "新样式", WebActivityShow0.class, "id", "n99"},
                {s0 + "show_mode:1,foreign_id:'f1',cover:'a,b,c'}", "Show1", R.id.adapter_photo_3, -1, null, PhotoActivity.class, "click", "2"},
                {"{show_mode:2,cover:'c',description:'" + P + "2'}", "Show2Jpg", R.id.rootView, -1, null, WebActivity.class, "url", P + "2"},
                {"{show_mode:3,cover:'a,b',image_title:'甲,三乙',description:'x," + P + "3b'}", "Show3", R.id.rootView2, -1, "三乙", WebActivity.class, "url", P + "3b"},
                {"{show_mode:4,cover:'a,b,c',image_title:'甲,乙,四丙',description:'x,y," + P + "4c'}", "Show4", R.id.rootView3, -1, "四丙", WebActivity.class, "title", "四丙"},
                {"{show_mode:5,cover:'a,b,c,d',image_title:'甲,乙,丙,五丁',description:'w,x,y," + P + "5d'}", "Show5", R.id.rootView4, -1, "五丁", WebActivity.class, "url", P + "5d"},
                {"{show_mode:21,cover:'a,b,c',image_title:'廿一,乙,丙',description:'" + P + "21a,x,y'}", "Show21", R.id.rootView1, -1, "廿一", WebActivity.class, "url", P + "21a"},
                {"{show_mode:6,cover:'a,b',image_title:'甲,六乙',description:'x," + P + "6b'}", "Show6", R.id.ll_photo_list, 1, "六乙", WebActivity.class, "url", P + "6b"},
                {"{show_mode:8,cover:'a,b',image_title:'甲,八乙',description:'x," + P + "8b'}", "Show8", R.id.vp_special, 1, null, WebActivity.class, "title", "八乙"},
                {"{show_mode:22,cover:'a,b,c',image_title:'甲,乙,丙',description:'x," + P + "22b,y'}", "Show22", R.id.adapter_photo_2, -1, null, WebActivity.class, "url", P + "22b"},
                {s0 + "show_mode:12,title:'网页',link:'" + P + "12'}", "Show0", R.id.rootView, -1, "网页", WebActivity.class, "url", P + "12"},
                {s0 + "show_mode:13,link:'" + P + "13'}", "Show0", R.id.rootView, -1, null, Intent.ACTION_VIEW, null, P + "13"},
                {s0 + "show_mode:14,description:'" + media + "cover1.png'}", "Show0", R.id.rootView, -1, null, Intent.ACTION_VIEW, null, "content://com.sj33333.wisdomtown.daliang.fileProvider/.*/cover1.png"},
                {"{show_mode:20,title:'专题',cover:'c',description:'" + id105 + "'}", "Show20", R.id.rootView, -1, "专题", WebActivityShow0.class, "foreign_id", "105"},
                {"{show_mode:20,title:'外链',cover:'c',description:'" + P + "20'}", "Show20", R.id.rootView, -1, "外链", WebActivity.class, "url", P + "20"},
                {"{show_mode:21,cover:'a',image_title:'分享',description:'" + P + "Share/app'}", "Show21", R.id.rootView1, -1, "分享", null, null, null},
        };
        List<MultiItemEntity> items = new ArrayList<>();
        for (Object[] row : rows) {
            // Position i in items matches row i of the table, which the loop relies on.
            items.add(new Gson().fromJson((String) row[0], HomeContentBean.HomeContentData.class));
        }
        HomeContentMultiAdapter adapter = new HomeContentMultiAdapter(items, main);
        adapter.setScreenWidth(1080);
        FrameLayout list = new FrameLayout(main);
        // The list is added to the activity's content so the row views sit in its window and their
        // taps start activities from main.
        main.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < rows.length; i++) {
            Object[] row = rows[i];
            String what = (String) row[0];
            // A fresh holder for each row, of the type the adapter gives position i.
            HomeContentMultiAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View item = holder.itemView;
            // Only the current row stays attached, so the lookups and the final share tap see it
            // alone.
            list.removeAllViews();
            list.addView(item);
            // A looper turn lets any work posted by the binding finish before the checks.
            run(0);
            // The binding class name shows which layout was inflated; for example, Show3 gives
            // ItemFragmentHomecontentShow3BindingImpl.
            assertEquals(what, "ItemFragmentHomecontent" + row[1] + "BindingImpl", DataBindingUtil.getBinding(item).getClass().getSimpleName());
            View tapped = item.findViewById((int) row[2]);
            // A child index, for rows whose tap goes to one photo of a list or one page of a
            // pager.
            if ((int) row[3] >= 0) {
                tapped = ((ViewGroup) tapped).getChildAt((int) row[3]);
            }
            if (row[4] != null) {
                ArrayList<View> shown = new ArrayList<>();
                tapped.findViewsWithText(shown, (String) row[4], View.FIND_VIEWS_WITH_TEXT);
                // The text must appear exactly once within the tapped view.
                assertEquals(what, 1, shown.size());
            }
            if (row[5] == null) {
                // The share row has no target; stopping here keeps it attached for the share check
                // after the loop.
                break;
            }
            tapped.performClick();
            Intent[] started = new Intent[1];
            runUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            Intent to = started[0];
            // An explicit intent is compared by class name and an implicit one by its action.
            assertEquals(what, row[5] instanceof Class ? ((Class<?>) row[5]).getName() : row[5],
                    to.getComponent() != null ? to.getComponent().getClassName() : to.getAction());
            // Rows without a key compare the intent's data string; others compare the named extra
            // as text, such as click 2 for the third photo of show_mode 1.
            String value = row[6] == null ? to.getDataString() : String.valueOf(to.getExtras().get((String) row[6]));
            assertTrue(what + " " + value, value.matches((String) row[7]));
        }

        // a "/share" page opens the app's share board; its first target shares the app's page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The share row is still the one attached, because the loop broke before removing it.
        list.findViewById(R.id.rootView1).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the backend's pinzhidaliang page rather than the tapped link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend.getBaseUrl() + "pinzhidaliang"));
    }

    @Test
    public void aRowBoundAgainShowsItsNewItem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String id105 = Base64.getEncoder().encodeToString("{\"id\":\"105\"}".getBytes());
        HomeContentMultiAdapter adapter = adapter(main,
                "{show_mode:6,cover:'a,b',image_title:'甲,乙',description:'" + P + "a," + P + "b'}",
                "{show_mode:6,cover:'c',image_title:'丙',description:'" + P + "c'}",
                "{show_mode:8,cover:'a,b',image_title:'甲,乙',description:'x,y'}",
                "{show_mode:8,cover:'1,2,3,4,5,6,7',image_title:'1,2,3,4,5,6,7',description:'1,2,3,4,5,6,7'}",
                "{show_mode:20,title:'专题',cover:'c',description:'" + id105 + "'}",
                "{show_mode:20,title:'专题',cover:'c',description:'%%%'}");
        // Item 0 has two photos and item 1 has one; after rebinding only one child is left, and it
        // shows 丙.
        ViewGroup photos = bind(main, adapter, 0, 1).findViewById(R.id.ll_photo_list);
        assertEquals(1, photos.getChildCount());
        ArrayList<View> shown = new ArrayList<>();
        photos.findViewsWithText(shown, "丙", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        // seven pages, swiped to the last: the first ones are let go
        ViewPager pages = bind(main, adapter, 2, 3).findViewById(R.id.vp_special);
        // The second show_mode 8 item, with seven covers, gives seven pages.
        assertEquals(7, pages.getAdapter().getCount());
        pages.setCurrentItem(6, false);
        run(0);
        assertEquals(6, pages.getCurrentItem());

        // a description that is no Base64 leaves the row without the last item's tap
        assertFalse(bind(main, adapter, 4, 5).findViewById(R.id.rootView).hasOnClickListeners());
    }

    @Test
    public void aLinkNoAppOpensIsIgnored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With checkActivities on, Robolectric throws when no activity resolves a started intent.
        // The test passes only if the taps on nowhere: links keep that from escaping and nothing
        // is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HomeContentMultiAdapter adapter = adapter(main, "{show_mode:13,cover:'c',is_show_like:'1',link:'nowhere:1'}");
        bind(main, adapter, 0).findViewById(R.id.rootView).performClick();
        List<MultiItemEntity> ads = new ArrayList<>();
        // A banner whose only page links to another unresolvable nowhere: address.
        ads.add(new Gson().fromJson("{status:1,data:[{cover:'c',title:'外链',link_type:'1',link:'nowhere:2',read_type:1}]}", BannerBean.class));
        adapter = new HomeContentMultiAdapter(ads, main);
        View banner = bind(main, adapter, 0);
        ((ViewGroup) ((ViewGroup) banner.findViewById(R.id.bannerBn)).getChildAt(0)).getChildAt(0).performClick();
        run(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static HomeContentMultiAdapter adapter(MainActivity main, String... items) {
        List<MultiItemEntity> list = new ArrayList<>();
        for (String item : items) {
            list.add(new Gson().fromJson(item, HomeContentBean.HomeContentData.class));
        }
        HomeContentMultiAdapter adapter = new HomeContentMultiAdapter(list, main);
        adapter.setScreenWidth(1080);
        return adapter;
    }

    /** Binds the items one after another into one row shown on the main screen, and returns it. */
    private static View bind(MainActivity main, HomeContentMultiAdapter adapter, int... positions) throws InterruptedException {
        FrameLayout list = new FrameLayout(main);
        main.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The holder is made for the first position's view type, so every position given must
        // share it, and positions must not be empty.
        HomeContentMultiAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        list.addView(holder.itemView);
        for (int position : positions) {
            // Each bind reuses the same holder, as a recycled row would be.
            adapter.bindViewHolder(holder, position);
            run(0);
        }
        return holder.itemView;
    }
}
