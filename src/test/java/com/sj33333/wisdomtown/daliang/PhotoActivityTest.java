/*
 * Tests the gallery viewer PhotoActivity. open builds the intent from three values: the same media
 * URL repeated pictures times and joined by commas as cover, the starting index as click, and the
 * news id as foreign_id. The pager shows one page per picture, and reaching the last picture adds
 * one ad page. A tap on that ad opens WebActivityShow0 for a news target, or WebActivity with a
 * URL for a page target. page reaches a pager fragment through PhotoPagerAddAdapter.getItem, and
 * caption reads that fragment's item_txt view.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.adapter.PhotoPagerAddAdapter;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 图集浏览: a numbered page per picture, then one ad page (api/News/other/ad) led by its action_type. */
public class PhotoActivityTest extends BackendTestBase {

    @Test
    public void galleryEndsWithItsAdPage() throws Exception {
        PhotoActivity photos = open("102", 1, 3);
        assertEquals(3, photos.mVP.getAdapter().getCount());
        // click 1 opens the second of three pictures, so its caption reads 2/3.
        assertEquals(1, photos.mVP.getCurrentItem());
        assertEquals("2/3", caption(photos, 1).getText().toString());

        // the last picture brings the ad of this gallery, which opens its article
        photos.mVP.setCurrentItem(2);
        // Moving to index 2, the last picture, brings the ad; the count grows from 3 to 4.
        runUntil(() -> photos.mVP.getAdapter().getCount() == 4);
        photos.mVP.setCurrentItem(3);
        run(0);
        // The ad page's caption is the ad's title, not a page number.
        assertEquals("顺峰山公园春季花展", caption(photos, 3).getText().toString());
        page(photos, 3).getView().findViewById(R.id.item_photo).performClick();
        Intent article = shadowOf(photos).getNextStartedActivity();
        assertEquals(WebActivityShow0.class.getName(), article.getComponent().getClassName());
        assertEquals("103", article.getStringExtra("foreign_id"));
    }

    @Test
    public void twoPicturesOpenAtTheFirstAndAGeneralAdOpensItsPage() throws Exception {
        PhotoActivity photos = open("999", 1, 2);
        // With click 1 but only two pictures, the pager still opens at index 0.
        assertEquals(0, photos.mVP.getCurrentItem());

        photos.mVP.setCurrentItem(1);
        runUntil(() -> photos.mVP.getAdapter().getCount() == 3);
        photos.mVP.setCurrentItem(2);
        run(0);
        page(photos, 2).getView().findViewById(R.id.item_photo).performClick();
        Intent page = shadowOf(photos).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Gallery 999 gets an ad whose target is a page under the backend's base URL, so it opens
        // in WebActivity rather than an article.
        assertEquals(backend.getBaseUrl() + "app/food", page.getStringExtra("url"));
    }

    private static PhotoActivity open(String newsId, int click, int pictures) {
        // For pictures 3 this is three copies of the base URL plus media/cover1.png, joined by
        // commas.
        String cover = String.join(",", Collections.nCopies(pictures, backend.getBaseUrl() + "media/cover1.png"));
        Intent intent = new Intent().putExtra("cover", cover).putExtra("click", click).putExtra("foreign_id", newsId);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private static android.support.v4.app.Fragment page(PhotoActivity photos, int position) {
        return ((PhotoPagerAddAdapter) photos.mVP.getAdapter()).getItem(position);
    }

    private static TextView caption(PhotoActivity photos, int position) {
        return page(photos, position).getView().findViewById(R.id.item_txt);
    }
}
