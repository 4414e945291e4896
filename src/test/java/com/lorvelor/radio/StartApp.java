/*
 * Runs the app once against a real data server, with the screen size fixed by the qualifiers and
 * native graphics so that the window can really be drawn. After the list has arrived and the logos
 * have had time to load, it prints the title and each station and writes a PNG of the whole
 * window.
 */
package com.lorvelor.radio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.designRadio.ObjectOfRadio;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README), not a test: does the host's part and no more. It points the app at its data
 * server (system property radio.server), creates Picasso's provider as Android would, creates
 * MainActivity, prints what the screen shows and saves a screenshot of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without the system property, the default is port 8040 on the local machine.
        Constants.LINK_SERVER = System.getProperty("radio.server", "http://127.0.0.1:8040/");
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // This reuses the tests' polling helper, which idles the main looper for up to 10 seconds.
        AppTest.waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && grid.getAdapter() != null);
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.txNameRadio)).getText());
        for (int i = 0; i < grid.getCount(); i++) {
            ObjectOfRadio radio = (ObjectOfRadio) grid.getAdapter().getItem(i);
            System.out.println("Station " + (i + 1) + ": " + radio.name + "  " + radio.link);
        }
        // Picasso fetches the logos in the background and hands them on after a delay: give them
        // time, with the clock moving.
        for (int i = 0; i < 40; i++) {
            // 40 rounds move the paused clock by 4 seconds in total while about 2 real seconds
            // pass for the downloads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size, which follows from the w360dp-h640dp
        // configuration.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under the directory the test runs in.
        File file = new File("target/screenshots/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
