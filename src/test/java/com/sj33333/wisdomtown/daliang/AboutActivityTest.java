/*
 * Builds AboutActivity and checks its version label. It then clicks the advice, support and back
 * rows in turn: the first two must start WebActivity with the expected extras, and the last must
 * finish the activity.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 关于品质大良: the version, the advice and support pages, and back. */
public class AboutActivityTest extends BackendTestBase {

    @Test
    public void showsVersionAndOpensAdviceAndSupport() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本：1.0.2", ((TextView) about.findViewById(R.id.tv_versioncode)).getText().toString());

        // ButterKnife takes one click per frame: the looper turns after each
        about.findViewById(R.id.rl_advice).performClick();
        run(0);
        Intent advice = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), advice.getComponent().getClassName());
        // Only the path fragment is checked, so the test passes whatever base URL the backend was
        // started on.
        assertTrue(advice.getStringExtra("url").contains("/request/guest/"));
        about.findViewById(R.id.rl_support).performClick();
        run(0);
        Intent support = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), support.getComponent().getClassName());
        // The support page is identified by its title extra rather than by its URL.
        assertEquals("技术支持", support.getStringExtra("title"));

        about.findViewById(R.id.rl_back).performClick();
        run(0);
        assertTrue(about.isFinishing());
    }
}
