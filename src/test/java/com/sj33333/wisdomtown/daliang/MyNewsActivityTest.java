/*
 * Exercises the collected-news screen against the backend. Each test signs a user in through
 * Phone, collects news ids with the same api call the app uses, then builds MyNewsActivity and
 * reads the rows of its RecyclerView. The first test follows a row into WebActivityShow0 and
 * un-collects it there. It then feeds that activity's result back to the list, collects another id
 * and pulls to refresh. The second test turns the shadow network off and back on around two pulls,
 * and checks that the refresh layout returns to idle both times.
 */
package com.sj33333.wisdomtown.daliang;

import static com.sj33333.wisdomtown.daliang.fragment.HomeContentFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** 我的收藏: collected news, newest first; un-collected in its article, a row leaves; pulling reloads. */
public class MyNewsActivityTest extends BackendTestBase {

    @Test
    public void collectsListedOpenedRemovedWhenUncollectedAndRefreshed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.signIn("13800000001");
        for (String id : new String[]{"101", "103"}) {
            // blockingFirst waits for each collect to be answered, so both items exist before the
            // screen loads; 103 is collected after 101, and the list shows it in row 0.
            App.apiService.setNewsCollect(AppUtil.getHeaderMap(app), id).blockingFirst();
        }
        MyNewsActivity mine = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.activity_newsRy);
        runUntil(() -> list.getChildCount() == 2);
        assertEquals("清晖园夜游开放时间延长", title(list, 0));

        // the article opened from the list is un-collected there and hands that back
        list.getChildAt(0).performClick();
        // The list starts the article for a result, which is what lets the article's result be
        // delivered back below.
        ShadowActivity.IntentForResult opened = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals("103", opened.intent.getStringExtra("foreign_id"));
        // The article is built from the same intent the list sent, so it carries foreign_id 103.
        ActivityController<WebActivityShow0> article = Robolectric.buildActivity(WebActivityShow0.class, opened.intent).setup();
        ImageView favor = article.get().findViewById(R.id.iv_favor);
        // icon returns 0 while no drawable is set, so this wait only ends once the selected favor
        // icon is actually shown.
        runUntil(() -> icon(favor) == R.mipmap.news_detail_favor_sel);
        favor.performClick();
        runUntil(() -> icon(favor) == R.mipmap.news_detail_favor);
        article.get().findViewById(R.id.rl_back).performClick();
        ShadowActivity done = shadowOf(article.get());
        // Result code 10 is read after the back button, then passed with the result intent to
        // receiveResult, as the list's onActivityResult would get it; afterwards only 101 is left.
        assertEquals(10, done.getResultCode());
        shadowOf(mine).receiveResult(opened.intent, done.getResultCode(), done.getResultIntent());
        run(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("大良街道召开民生实事推进会", title(list, 0));

        // a collect made elsewhere shows after pulling the list down
        App.apiService.setNewsCollect(AppUtil.getHeaderMap(app), "105").blockingFirst();
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        // The reload answers off the main thread, so each round moves the main looper on 100 ms
        // and sleeps 20 ms of real time. It stops at two rows or after 500 rounds, that is 50 s of
        // looper time and 10 s of sleep; the asserts below then report a miss.
        for (int i = 0; i < 500 && list.getChildCount() != 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // 105 was collected last, so it now leads the list.
        assertEquals("华盖路步行街周末市集开市", title(list, 0));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownEndsAfterAFailedAndAWorkingLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.signIn("13800000006");
        // A single collected item means a working load shows exactly one row.
        App.apiService.setNewsCollect(AppUtil.getHeaderMap(app), "101").blockingFirst();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network info is kept in online so it can be restored later; setting null
        // leaves the app with no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyNewsActivity mine = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.activity_newsRy);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoRefresh();
        // settle's condition is the layout back in RefreshState.None, so the failed load must not
        // leave the header refreshing.
        settle(() -> refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, refresh.getState());

        shadowOf(cm).setActiveNetworkInfo(online);
        refresh.autoRefresh();
        settle(() -> refresh.getState() == RefreshState.None && list.getChildCount() == 1);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(1, list.getChildCount());
    }

    private static int icon(ImageView view) {
        // Robolectric records which resource a drawable was created from; comparing that id tells
        // the selected favor icon from the plain one, and 0 means no drawable.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String title(RecyclerView list, int row) {
        // A row's title is the first child of its root ViewGroup; only laid-out rows can be read,
        // so row must be below getChildCount.
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getText().toString();
    }
}
