/*
 * Base of the app tests. Before each test it resets the static state the app keeps across
 * activities and starts a local MockWebServer whose dispatcher serves the station list, the ad
 * counts and the stream bodies. It then points Constants.LINK_SERVER at that server. start()
 * builds MainActivity and polls the main looper until the list is shown. The helpers idle the
 * paused main looper, drain AsyncTasks and read back what Robolectric recorded, such as started
 * services and drawable resources.
 */
package com.lorvelor.radio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Data.GetDataRadio;
import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;
import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the app does, against a data server of the test's own on 127.0.0.1.
 * "/stream/..." answers, "/down/..." does not; stationList and numberOfAds are what it serves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MockWebServer server;
    /**
     * The dispatcher reads this when the request comes in, so a test may replace it after
     * startServer and before start(); null makes myradio.txt answer 404.
     */
    protected String stationList;
    protected String numberOfAds = "{\"firstAds\": 3, \"secondAds\": 6}";
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // These are static, so they would otherwise carry one test's stations, favourites,
        // history, counts, flags, player and timer into the next.
        GetDataRadio.arrayList.clear();
        GetDataRadio.adapterOfRadio = null;
        MainActivity.arrayListFavorite.clear();
        MainActivity.arrayListHistoryRadio.clear();
        MainActivity.firstAds = 0;
        MainActivity.secondAds = 0;
        Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON = false;
        Constants.FLAG_CHECK_HISTORY = false;
        Player.simpleExoPlayer = null;
        SleepTimerSetting.countDownTimer = null;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Paths are matched by their ending, so whatever folder the app puts before
                // myradio.txt or numberofads.txt still matches.
                if (path.endsWith("/myradio.txt") && stationList != null) return new MockResponse().setBody(stationList);
                if (path.endsWith("/numberofads.txt")) return new MockResponse().setBody(numberOfAds);
                if (path.startsWith("/stream/")) return new MockResponse().setBody("ID3 sound");
                // Everything else gets a 404, including the /logo/... pictures and every /down/...
                // stream.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The URL ends in "/", and the app appends its relative paths such as
        // "entertaiment/numberofads.txt" straight after it.
        Constants.LINK_SERVER = server.url("/").toString();
        // This is set only after server.start(), because stations() needs the server's URL and
        // port.
        stationList = stations("Jazz FM", "Rock One", "Classic Radio");
        // Picasso's provider is created here, as Android would create it when the app starts, so
        // that the station logos can be loaded through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** A JSON list of stations, each streaming from /stream/<n> with a logo at /logo/<n>.png. */
    protected String stations(String... names) {
        // For example stations("A", "B") gives two objects whose links end in /stream/0 and
        // /stream/1 and whose pics end in /logo/0.png and /logo/1.png.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"name\":\"").append(names[i])
                    .append("\",\"link\":\"").append(server.url("/stream/" + i))
                    .append("\",\"pic\":\"").append(server.url("/logo/" + i + ".png")).append("\"}");
        }
        return json.append("]").toString();
    }

    /** Creates MainActivity and waits for the station list to reach the grid. */
    protected MainActivity start() {
        // setup() runs create, start and resume, so the station download has already been started
        // when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && grid().getAdapter() != null);
        return activity;
    }

    protected GridView grid() {
        return activity.findViewById(R.id.gridview);
    }

    /** Neither mobile nor Wi-Fi is connected. */
    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both types reporting no network info, the app's connectivity check finds neither
        // mobile nor Wi-Fi connected.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** The drawable resource a view's background was made from. */
    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected int background(int id) {
        return background(activity.findViewById(id));
    }

    /** The action of the next intent the app sent to a service, or null. */
    protected static String nextServiceAction() {
        // Each call takes the next intent off Robolectric's queue of started services, so calls
        // made one after another see successive intents.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return intent == null ? null : intent.getAction();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        // This runs only the work that is due now; the paused clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the AsyncTasks started so far (they run one after another), then idles. */
    protected static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this runnable runs only after
        // every earlier doInBackground has returned; their onPostExecute calls are waiting on the
        // main looper, which idle() then runs.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The result of await is not checked, so after 10 seconds the method goes on regardless.
        done.await(10, TimeUnit.SECONDS);
        idle();
    }

    /** Idles the main looper until the condition holds, while background work answers. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // The sleep gives the server and background threads time to answer; the next
                // idle() then delivers whatever they posted to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
