/*
 * Tests the home tab of MainActivity against the backend started by BackendTestBase. The category
 * strip must list three tabs: the second opens a HomeContentFragment and the third a WebFragment
 * for the service page, and tapping a tab moves the pager and the highlight. Other tests cover
 * starting offline, where the tabs come from an earlier online fetch, the weather icon opening its
 * web page, and a GPS location landing in AppUtil's static lat and lng. start waits until the
 * strip has an adapter and laid-out rows, which names, label and assertSelected then read.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.adapter.HomePagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab inside the main screen: J5 (category tabs, their offline cache), J10 (weather icon)
 * and J11 (location fix).
 */
public class HomeFragmentTest extends BackendTestBase {
    /**
     * The Robolectric application, used for system services and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void categoryTabsGiveNativeAndWebPagesAndTheTappedTabIsSelected() throws Exception {
        MainActivity main = start();
        RecyclerView tabs = main.findViewById(R.id.fragment_home_tab_rv);
        assertEquals("要闻 民生 服务", names(tabs));
        assertSelected(tabs, 0);

        ViewPager pager = main.findViewById(R.id.fragment_home_viewPager);
        HomePagerAdapter pages = (HomePagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        // The second tab's page is native and receives its feed id as a string argument.
        assertEquals("2", ((HomeContentFragment) pages.getItem(1)).getArguments().getString("newId"));
        assertEquals(backend.getBaseUrl() + "app/service", ((WebFragment) pages.getItem(2)).getArguments().getString("url"));

        // Tabs are tapped through their laid-out views, and names above has already read all
        // three.
        tabs.getLayoutManager().findViewByPosition(2).performClick();
        // Pending main-thread work runs before the pager and the highlight are read.
        run(0);
        assertEquals(2, pager.getCurrentItem());
        assertSelected(tabs, 2);
    }

    @Test
    public void offlineTheTabsComeFromTheLastFetch() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the same test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no network and no earlier fetch, the strip has no adapter and a toast says so.
        assertNull(((RecyclerView) first.findViewById(R.id.fragment_home_tab_rv)).getAdapter());
        assertTrue(ShadowToast.showedToast("没有网络"));

        shadowOf(cm).setActiveNetworkInfo(online);
        // One online start fills the cache; the next start, made offline, must read the tabs back
        // from it.
        start();
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView cached = start().findViewById(R.id.fragment_home_tab_rv);
        assertEquals("要闻 民生 服务", names(cached));
    }

    @Test
    public void weatherIconShowsAndOpensItsPage() throws Exception {
        MainActivity main = start();
        View weather = main.findViewById(R.id.top_menu_weather);
        // The test waits for the icon, since it is not yet visible when start returns.
        runUntil(() -> weather.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, weather.getVisibility());
        weather.performClick();
        run(0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.getBaseUrl() + "app/weather", page.getStringExtra("url"));
    }

    @Test
    public void locationFixIsKeptForTheHomeScreen() throws Exception {
        // Permission and an enabled GPS provider are set before start, so the activity finds them
        // when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.84);
        fix.setLongitude(113.25);
        // The simulated location reaches listeners registered with the shadow LocationManager, and
        // run(0) lets posted work finish.
        shadowOf(lm).simulateLocation(fix);
        run(0);
        // AppUtil.lat and lng are static fields, compared with a 1e-9 tolerance.
        assertEquals(22.84, AppUtil.lat, 1e-9);
        assertEquals(113.25, AppUtil.lng, 1e-9);
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = main.findViewById(R.id.fragment_home_tab_rv);
        // An adapter and at least one laid-out child are both needed before tab views can be read.
        runUntil(() -> tabs.getAdapter() != null && tabs.getChildCount() > 0);
        return main;
    }

    /** The tab strip's labels as shown. */
    private static String names(RecyclerView tabs) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Labels are joined with single spaces in position order, so three tabs read as three
            // words.
            names.append(i > 0 ? " " : "").append(label(tabs, i).getText());
        }
        return names.toString();
    }

    private static TextView label(RecyclerView tabs, int position) {
        // Each tab's label is the first child of its item view; findViewByPosition returns null
        // for a tab that is not laid out.
        return (TextView) ((ViewGroup) tabs.getLayoutManager().findViewByPosition(position)).getChildAt(0);
    }

    /** Only the selected tab has the highlight; the others are see-through. */
    private static void assertSelected(RecyclerView tabs, int selected) {
        for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
            // A tab counts as selected when its label's background is not a ColorDrawable. For
            // selected 2, positions 0 and 1 must have one and position 2 must not.
            assertEquals(i != selected, label(tabs, i).getBackground() instanceof ColorDrawable);
        }
    }
}
