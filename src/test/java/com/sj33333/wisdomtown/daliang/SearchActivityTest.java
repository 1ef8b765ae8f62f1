/*
 * Checks how SearchActivity builds the results intent and how SearchWebActivity turns it into a
 * page address: RESULTS, then the URI-encoded keyword, a slash and the module. A typed keyword
 * searches module all. A grid pick fixes the module, here notnews, and the results screen then
 * loads nothing until a keyword is entered there. loaded idles the main looper, takes the
 * WebFragment in roodView and returns the URL its bw_web last loaded.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.sj33333.wisdomtown.daliang.fragment.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J7: a keyword or a module picked from the grid leads to the results page in SearchWebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static final String RESULTS = "https://smartcity.example/app/search/";

    @Test
    public void keywordSearchesAllModules() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.editKeyword);
        // With the field empty, searching only shows a toast and starts nothing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // The surrounding spaces are trimmed: the expected address holds the keyword without them.
        keyword.setText(" 公交 ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("all", intent.getStringExtra("module"));
        // Uri.encode percent-encodes the keyword's UTF-8 bytes, so the compared address is plain
        // ASCII.
        assertEquals(RESULTS + Uri.encode("公交") + "/all", resultsPage(intent));
    }

    @Test
    public void gridPickSearchesThatModule() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView grid = search.findViewById(R.id.gv_search);
        assertEquals(3, grid.getAdapter().getCount());
        // The clicked view comes from the adapter's getView for position 1, so the item listener
        // sees position 1 and id 1 as on a real tap.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("notnews", intent.getStringExtra("module"));

        SearchWebActivity results = Robolectric.buildActivity(SearchWebActivity.class, intent).setup().get();
        // No fragment sits in roodView yet, so an intent with only a module loads no page.
        assertNull(results.getSupportFragmentManager().findFragmentById(R.id.roodView));
        EditText keyword = results.findViewById(R.id.editKeyword);
        keyword.setText("停水");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(RESULTS + Uri.encode("停水") + "/notnews", loaded(results));
    }

    /** The page the results screen started with this intent loads. */
    private static String resultsPage(Intent intent) {
        return loaded(Robolectric.buildActivity(SearchWebActivity.class, intent).setup().get());
    }

    private static String loaded(SearchWebActivity results) {
        // Idling first lets the fragment be attached and its load run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment page = (WebFragment) results.getSupportFragmentManager().findFragmentById(R.id.roodView);
        return shadowOf(page.bw_web).getLastLoadedUrl();
    }
}
