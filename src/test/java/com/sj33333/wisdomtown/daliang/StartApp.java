package com.sj33333.wisdomtown.daliang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; `mvn -B test` does not run it): starts the backend stand-in, then
 * the app from its launcher activity as the host does, follows its flow to MainActivity, writes a
 * PNG of each screen reached to target/screens/ and prints the activity shown. The server prints
 * each request it receives.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTestBase {
    @Test
    public void start() throws Exception {
        // The user grants what the splash screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.photo_splash);
        runUntil(() -> ad.getVisibility() == View.VISIBLE && ((android.widget.ImageView) ad).getDrawable() != null);
        shoot(splash, "1-splash");

        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView feed = main.findViewById(R.id.fragment_homeContent_ry);
        runUntil(() -> feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        run(2000);
        shoot(main, "2-main");
    }

    private static void shoot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] shown: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
