/*
 * Drives the first home feed of MainActivity against the backend started by BackendTestBase. The
 * feed opens with 11 rows: a banner row and ten news rows. One test covers the banner's two ads,
 * opening an article and greying its title, load more to 13 rows, and pull to refresh giving a new
 * adapter. The other removes the network and checks that a new MainActivity still shows the banner
 * and first page, and that a refresh only toasts. feed waits for the row count before rows are
 * read, and the static settle is also used by HomeContentPagingTest.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's first feed (要闻) on the stand-in: a banner and 12 news in pages of 10. */
public class HomeContentFragmentTest extends BackendTestBase {

    @Test
    public void feedShowsBannerAndPagesRefreshesAndMarksRead() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 11 rows are the banner plus the first page of ten news.
        RecyclerView feed = feed(main, 11);

        // 轮播图: a dot per ad; the first ad opens its article, the second its page
        View banner = row(feed, 0);
        // The banner row at position 0 is expected to have view type 80.
        assertEquals(80, feed.getAdapter().getItemViewType(0));
        assertEquals(2, ((ViewGroup) banner.findViewById(R.id.indicator)).getChildCount());
        // The first child of bannerBn holds one view per ad, so children 0 and 1 are the two ads.
        ViewGroup pages = (ViewGroup) ((ViewGroup) banner.findViewById(R.id.bannerBn)).getChildAt(0);
        pages.getChildAt(0).performClick();
        // started takes the next started activity off the shadow's queue, so each check sees only
        // the start from its own click.
        assertEquals("101", started(main, WebActivityShow0.class).getStringExtra("foreign_id"));
        pages.getChildAt(1).performClick();
        assertEquals(backend.getBaseUrl() + "app/flower", started(main, WebActivity.class).getStringExtra("url"));

        // an article row: the tap opens it and greys its title
        TextView title = row(feed, 1).findViewById(R.id.adapter_news_title);
        assertEquals("大良街道召开民生实事推进会", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        row(feed, 1).findViewById(R.id.rootView).performClick();
        assertEquals("101", started(main, WebActivityShow0.class).getStringExtra("id"));
        // Pending main-thread work runs before the colour is read, since the greying is seen only
        // after this call.
        run(0);
        assertEquals(Color.GRAY, title.getCurrentTextColor());

        // load more adds page 2; pull to refresh starts again from page 1 in a new list, still read
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        RecyclerView.Adapter<?> first = feed.getAdapter();
        refresh.autoLoadMore();
        // With 12 news in pages of 10, page 2 brings 2 more rows: 11 + 2 = 13.
        settle(() -> feed.getAdapter().getItemCount() == 13);
        assertEquals(13, feed.getAdapter().getItemCount());
        refresh.autoRefresh();
        // The refresh is detected by the adapter instance changing, because the row count alone
        // goes back to a value seen earlier.
        settle(() -> feed.getAdapter() != first);
        assertNotSame(first, feed.getAdapter());
        assertEquals(11, feed.getAdapter().getItemCount());
        // The title is still grey in the new adapter, so the read mark is not tied to the old one.
        assertEquals(Color.GRAY, ((TextView) row(feed, 1).findViewById(R.id.adapter_news_title)).getCurrentTextColor());
    }

    @Test
    public void offlineFeedShowsTheCachedBannerAndFirstPage() throws Exception {
        // The first activity loads pages 1 and 2 while online, before the network is removed.
        RecyclerView online = feed(Robolectric.buildActivity(MainActivity.class).setup().get(), 11);
        ((SmartRefreshLayout) online.getParent()).autoLoadMore();
        settle(() -> online.getAdapter().getItemCount() == 13);

        // A null active network is how the shadow ConnectivityManager reports no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Offline, the new activity shows 11 rows: banner and first page, not the 13 loaded
        // before.
        RecyclerView feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get(), 11);
        assertEquals(80, feed.getAdapter().getItemViewType(0));

        // without a network, pulling keeps the cached rows and says so
        ShadowToast.reset();
        ((SmartRefreshLayout) feed.getParent()).autoRefresh();
        // The wait ends on any toast, and ShadowToast.reset above keeps an older toast from ending
        // it early.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        assertEquals(11, feed.getAdapter().getItemCount());
    }

    private static RecyclerView feed(MainActivity main, int rows) throws InterruptedException {
        RecyclerView feed = main.findViewById(R.id.fragment_homeContent_ry);
        // If runUntil gives up before reaching rows, the assert after it reports the actual count.
        runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == rows);
        assertEquals(rows, feed.getAdapter().getItemCount());
        return feed;
    }

    private static View row(RecyclerView feed, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here, so only on-screen rows may be asked for.
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Turns the clock while the refresh header's or footer's animation runs and the reply comes. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // There are at most 500 rounds, each moving the looper clock 100 ms and sleeping 20 ms of
        // real time so replies from other threads can arrive. That is about 50 s of clock and 10 s
        // of real time in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One more second of clock lets animations started by the last change finish, even when
        // done was true from the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent started(MainActivity main, Class<?> screen) {
        // A null intent, when nothing was started, would throw at getComponent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
