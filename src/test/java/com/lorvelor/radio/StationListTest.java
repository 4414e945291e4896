/*
 * Checks how the station list from the server, or the list saved on the device, reaches the grid:
 * names, logos, hearts, column counts, special entries and the fallbacks when the server reply is
 * bad, the server is down or there is no network. saveList writes lists straight into the app's
 * preferences under the key the app reads.
 */
package com.lorvelor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.lorvelor.radio.Preference.SaveListOf;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StationListTest extends AppTest {

    private ObjectOfRadio station(int i) {
        return (ObjectOfRadio) grid().getAdapter().getItem(i);
    }

    private void saveList(String key, String... names) {
        ArrayList<ObjectOfRadio> list = new ArrayList<>();
        for (String name : names) {
            ObjectOfRadio radio = new ObjectOfRadio();
            radio.name = name;
            radio.link = server.url("/stream/" + name).toString();
            // The pic is the text "null", which the grid treats as having no logo.
            radio.pic = "null";
            list.add(radio);
        }
        SaveListOf.saveListOf(RuntimeEnvironment.getApplication(), key, list);
    }

    @Test
    public void startShowsTheServersStationsWithLogoAndHeart() {
        // The saved favourite is named "x" but shares its link with " Jazz FM", so the heart shown
        // below means favourites are matched by link and not by name.
        saveList("favorite", "x");
        stationList = "[{\"name\":\" Jazz FM \",\"link\":\"" + server.url("/stream/x") + "\",\"pic\":\""
                + server.url("/logo.png") + "\"},{\"name\":\"Rock\",\"link\":\"l\",\"pic\":\"null\"}]";
        start();
        assertEquals(2, grid().getCount());
        assertEquals(4, grid().getNumColumns());
        View first = grid().getAdapter().getView(0, null, grid());
        // The padded name " Jazz FM " is shown trimmed.
        assertEquals("Jazz FM", ((TextView) first.findViewById(R.id.txt_name_station)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_logo).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgHeartFavorite).getVisibility());
        View second = grid().getAdapter().getView(1, null, grid());
        assertEquals(View.GONE, second.findViewById(R.id.img_logo).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.imgHeartFavorite).getVisibility());
    }

    @Test
    public void landscapeHasSevenColumns() {
        RuntimeEnvironment.setQualifiers("+land");
        start();
        // The "+land" qualifier switches to landscape, where the grid is expected to have 7
        // columns instead of 4.
        assertEquals(7, grid().getNumColumns());
    }

    @Test
    public void parsingReplacesTheDefaultPicKeepsBitrateOptionalAndShowsSwitchApp() {
        // The second pic points into a radio_df folder, and the test expects it to be replaced by
        // def.jpg on the same host.
        stationList = "[{\"name\":\"switchapp\",\"link\":\"a\",\"pic\":\"\",\"bitrate\":\"com.other.app\"},"
                + "{\"name\":\"B\",\"link\":\"b\",\"pic\":\"https://radio-data.example/radio_df/df.png\"}]";
        start();
        assertEquals("com.other.app", station(0).bitrate);
        assertEquals("https://radio-data.example/def.jpg", station(1).pic);
        // An entry without a bitrate field keeps it null.
        assertNull(station(1).bitrate);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appSwitch).getVisibility());
    }

    @Test
    public void badJsonFallsBackToTheSavedList() {
        saveList("data", "Saved One", "Saved Two");
        // The list cannot be parsed, so the list saved under "data" is expected to be shown
        // instead.
        stationList = "not json";
        start();
        assertEquals("Saved Two", station(1).name);
        assertEquals(View.GONE, activity.findViewById(R.id.appSwitch).getVisibility());
    }

    @Test
    public void withNothingSavedTheProgressBarStays() throws Exception {
        // With the server down, the read fails and yields no stations.
        server.shutdown();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // start() would time out waiting for an adapter that never comes, so the test drains the
        // tasks instead.
        finishTasks();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(grid().getAdapter());
    }

    @Test
    public void offlineShowsTheSavedListAndTheRetryToast() {
        goOffline();
        saveList("data", "Saved One");
        start();
        assertEquals("Saved One", station(0).name);
        assertEquals("Check your conection and retry application!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineWithNothingSavedOnlyToasts() {
        goOffline();
        // The activity is built without start(), because with no network and nothing saved no
        // adapter is ever set.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(grid().getAdapter());
        assertEquals("Check your conection and retry application!", ShadowToast.getTextOfLatestToast());
    }
}
