package com.sj33333.wisdomtown.daliang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;

import towndev.backend.Backend;

/**
 * Runs the app against the backend stand-in, started before App.onCreate reads the base URLs; the
 * requests' replies come back on the main looper, which run/runUntil turn.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start(Integer.getInteger("start.port", 0), null);
        backend.setAppProperties();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void resetState() throws ReflectiveOperationException {
        resetProcessState();
    }

    /**
     * Per-process state a test's end can leave behind: ButterKnife's click guard (turned back on by
     * a main-looper message that the test's end drops), FileProvider's cached roots (each test
     * gets new folders) and the share info of an earlier test's server.
     */
    static void resetProcessState() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppUtil.setAppShareBean(null);
    }

    /** Turns the main looper until done holds, for 10 s at most. */
    protected static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            run(20);
        }
    }

    protected static void run(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
