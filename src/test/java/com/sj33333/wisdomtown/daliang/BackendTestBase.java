package com.sj33333.wisdomtown.daliang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
