/*
 * Checks the notice list opened from the home header. NewsActivity, given a title and an empty
 * newId, loads three notices, and the first row shows a title and a 2024-05-0x date. Tapping row 1
 * starts WebActivityShow0 with id and foreign_id both 302, and greys that title. A second
 * NewsActivity built from the same intent still shows row 1 grey and row 0 black, so the read mark
 * outlives the activity.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 通知公告 from the home header: the notices listed, a tapped one opened and greyed for good. */
public class NewsActivityTest extends BackendTestBase {

    @Test
    public void noticesListedAndATappedOneOpensAndStaysRead() throws Exception {
        Intent open = new Intent().putExtra("title", "通知公告").putExtra("newId", "");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        RecyclerView list = notices(news);
        assertEquals("关于开展燃气安全检查的通告", title(list, 0).getText().toString());
        // The date is matched as a pattern, so any of days 00 to 09 of May 2024 passes.
        assertTrue(((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString().matches("2024-05-0\\d"));

        assertEquals(Color.BLACK, title(list, 1).getCurrentTextColor());
        list.getChildAt(1).performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivityShow0.class.getName(), article.getComponent().getClassName());
        assertEquals("302", article.getStringExtra("id"));
        assertEquals("302", article.getStringExtra("foreign_id"));
        // run(0) comes before the colour check so that work posted by the click has had its turn.
        run(0);
        assertEquals(Color.GRAY, title(list, 1).getCurrentTextColor());

        // the mark is kept: opened again, the list shows that notice read and the others not
        RecyclerView again = notices(Robolectric.buildActivity(NewsActivity.class, open).setup().get());
        assertEquals(Color.GRAY, title(again, 1).getCurrentTextColor());
        assertEquals(Color.BLACK, title(again, 0).getCurrentTextColor());
    }

    private static RecyclerView notices(NewsActivity news) throws InterruptedException {
        RecyclerView list = news.findViewById(R.id.activity_newsRy);
        // Both counts must be 3: the condition waits for laid-out rows, and the assert checks the
        // adapter's items.
        runUntil(() -> list.getChildCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        return list;
    }

    private static TextView title(RecyclerView list, int row) {
        return (TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0);
    }
}
