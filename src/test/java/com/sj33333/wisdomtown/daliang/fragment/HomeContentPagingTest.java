/*
 * Runs HomeContentFragment alone in a FragmentActivity against a MockWebServer that answers
 * requests in the order its replies were queued. Each test queues the banner reply first, then the
 * feed page. The test checks that failed load-mores ask for page 2 again and add nothing, and that
 * a refresh still finishes when the banner fails or when both requests fail. The server's URL is
 * set as api.baseUrl once for the class. askedPage reads recorded requests in turn and skips
 * banner calls, so each call matches one feed request.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import static com.sj33333.wisdomtown.daliang.fragment.HomeContentFragmentTest.settle;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Load-more and refresh when a request fails, against a MockWebServer answering in turn. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentPagingTest {
    /**
     * One server for the whole class; it hands out its queued responses strictly in order.
     */
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        // Points api.baseUrl at the server's /index.php/ path before any test builds a fragment.
        System.setProperty("api.baseUrl", server.url("/index.php/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // The first reply answers the banner with an empty list, and the second answers the page 1
        // feed with ten news.
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"data\":[]}"));
        server.enqueue(news(10));
        HomeContentFragment fragment = new HomeContentFragment();
        Bundle args = new Bundle();
        // newId picks which feed the fragment loads.
        args.putString("newId", "1");
        fragment.setArguments(args);
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // The list gets its adapter once the first feed has arrived.
        settle(() -> fragment.mRy.getAdapter() != null);
        assertEquals("1", askedPage());
        assertEquals(10, fragment.mRy.getAdapter().getItemCount());

        // a server error, then a reply that is no list: page 2 each time, nothing added
        SmartRefreshLayout refresh = (SmartRefreshLayout) fragment.refreshLayout;
        for (MockResponse failed : new MockResponse[]{new MockResponse().setResponseCode(500), new MockResponse().setBody("{}")}) {
            server.enqueue(failed);
            // Counting requests before the call lets the wait end as soon as the new request
            // arrives, whether it fails or not.
            int sent = server.getRequestCount();
            refresh.autoLoadMore();
            settle(() -> server.getRequestCount() > sent);
            assertEquals("2", askedPage());
            // The count is checked only after the footer is back to None, so a late append would
            // still be seen.
            settle(() -> refresh.getState() == RefreshState.None);
            assertEquals(10, fragment.mRy.getAdapter().getItemCount());
        }
        // After two failures page 2 is still the page asked for, and its two news give 10 + 2 =
        // 12.
        server.enqueue(news(2));
        refresh.autoLoadMore();
        settle(() -> fragment.mRy.getAdapter().getItemCount() == 12);
        assertEquals("2", askedPage());
        assertEquals(12, fragment.mRy.getAdapter().getItemCount());

        // a refresh whose banner fails still loads the feed; one whose feed fails too still ends
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(news(3));
        refresh.autoRefresh();
        settle(() -> fragment.mRy.getAdapter().getItemCount() == 3 && refresh.getState() == RefreshState.None);
        assertEquals(3, fragment.mRy.getAdapter().getItemCount());
        // Both replies fail. The wait needs both requests sent and the header back to None, so a
        // refresh stuck after the failures ends the wait unmet and fails the assert.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        int sent = server.getRequestCount();
        refresh.autoRefresh();
        settle(() -> server.getRequestCount() == sent + 2 && refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static MockResponse news(int count) {
        String item = "{\"show_mode\":0,\"title\":\"新闻\",\"cover\":\"\",\"is_show_like\":\"1\"}";
        // Joins count copies of one item into a JSON array; for count 2 the body is [item,item].
        return new MockResponse().setBody("[" + String.join(",", Collections.nCopies(count, item)) + "]");
    }

    /** The page number of the next feed request (after the banner's) the server received. */
    private static String askedPage() throws InterruptedException {
        RecordedRequest request;
        do {
            // Waits up to 10 s for each request; if none arrives, takeRequest returns null and
            // getPath throws.
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request.getPath().contains("api/Banner"));
        // Returns the p query value as text, for example "2".
        return request.getRequestUrl().queryParameter("p");
    }
}
