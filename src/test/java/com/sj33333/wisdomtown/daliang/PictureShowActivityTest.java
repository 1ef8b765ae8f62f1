/*
 * Opens PictureShowActivity with three picture URLs and position 2. It checks that the pager has
 * three pages and starts at the third, that the shown picture gets a drawable once it is loaded,
 * and that tapping that picture finishes the activity.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A page's pictures, opened at the tapped one; a tap on the picture closes the viewer. */
public class PictureShowActivityTest extends BackendTestBase {

    @Test
    public void opensAtThePictureAndClosesOnTap() throws Exception {
        String media = backend.getBaseUrl() + "media/";
        Intent open = new Intent().putStringArrayListExtra("list",
                new ArrayList<>(Arrays.asList(media + "cover1.png", media + "cover2.png", media + "cover3.png"))).putExtra("position", 2);
        PictureShowActivity viewer = Robolectric.buildActivity(PictureShowActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_picture);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The image is looked up from the pager down; its drawable only appears after the
        // download, hence the wait below.
        ImageView picture = pager.findViewById(R.id.iv_picture);
        runUntil(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable() != null);

        picture.performClick();
        assertTrue(viewer.isFinishing());
    }
}
