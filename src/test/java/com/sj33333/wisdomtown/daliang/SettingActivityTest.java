/*
 * Walks SettingActivity's link rows and its clean action. Each of the three rows must show its
 * name and start WebActivity with that name as the title extra. Cleaning works on files in
 * AppUtil.fileCat. With only an .mp4 there, it toasts at once and shows no dialog. With a
 * 2048-byte .pdf added, it shows the size, and the positive button deletes the pdf but keeps the
 * video. A dialog cancelled with back leaves the row clickable.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 个人设置: the link rows, and cleaning the downloaded files (videos, music and gifs are kept). */
public class SettingActivityTest extends BackendTestBase {

    @Test
    public void linkRowsOpenTheirPagesAndCleaningDeletesDownloads() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.activity_settingRy);
        String[] names = {"官方网站", "官方微博", "技术支持"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText().toString());
            rows.getChildAt(i).performClick();
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(names[i], page.getStringExtra("title"));
        }

        // only a video downloaded: nothing to clean, no question asked
        File dir = new File(AppUtil.fileCat);
        dir.mkdirs();
        // 5000 zero bytes; since the video is kept, nothing is counted and no question is shown.
        File video = Files.write(new File(dir, "a.mp4").toPath(), new byte[5000]).toFile();
        settings.findViewById(R.id.rl_clean_volume).performClick();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据已清空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a 2 KB document: its size is asked about, and 确实 deletes it alone
        ShadowToast.reset();
        File document = Files.write(new File(dir, "b.pdf").toPath(), new byte[2048]).toFile();
        settings.findViewById(R.id.rl_clean_volume).performClick();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // 2048 bytes over 1024 gives 2.0, shown with one decimal and KB.
        assertEquals("缓存文件大小为：2.0 KB", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
        assertFalse(document.exists());
        assertTrue(video.exists());
        assertEquals("数据已清空", ShadowToast.getTextOfLatestToast());

        // the question dismissed with back: the row takes a tap again
        Files.write(new File(dir, "c.pdf").toPath(), new byte[2048]);
        settings.findViewById(R.id.rl_clean_volume).performClick();
        // The wait compares against the earlier dialog, so it ends only when a new one is shown.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        run(0);
        // After a cancel the row must take taps again rather than stay blocked by the closed
        // question.
        assertTrue(settings.findViewById(R.id.rl_clean_volume).isClickable());
    }
}
