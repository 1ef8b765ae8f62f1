/*
 * Calls ScanActivity's onScanQRCodeSuccess directly with two payloads. A Wi-Fi configuration
 * string starts nothing and leaves the activity running. An https link starts WebActivity with the
 * link as its url extra, shows the link in a toast and finishes the screen. The test runs on the
 * plain Robolectric runner, without BackendTestBase.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * There is no camera: the test plays the scan view by calling the screen's QRCodeView.Delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void scannedLinkOpensWebPage() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        // Not a link: the screen keeps scanning.
        scan.onScanQRCodeSuccess("WIFI:S:town;T:WPA;P:12345678;;");
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // The same activity instance takes the second scan, which proves the first one left it
        // able to accept another.
        scan.onScanQRCodeSuccess("https://example.test/page?id=3");
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.test/page?id=3", web.getStringExtra("url"));
        assertEquals("https://example.test/page?id=3", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }
}
