/*
 * Checks what tapping a station does, using the test server's "ID3 sound" stream bodies and a 404
 * for /down/... links: the shared static Player.simpleExoPlayer, the play/pause icon, the service
 * intents sent to start or close the notification, the saved "now playing" preferences and the
 * capped history list. The CreateSeviceOfRadio tests build that service directly and feed it the
 * intents the app sent, because Robolectric only records started services and does not run them.
 */
package com.lorvelor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Player.CreateSeviceOfRadio;
import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.Preference.Units;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

public class PlaybackTest extends AppTest {

    private void tap(int position) {
        grid().performItemClick(null, position, position);
        idle();
    }

    private boolean progressShown() {
        return activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tappingAStationPlaysItWithTheNotificationAndSavesIt() {
        start();
        // The looper is not idled here, so the progress bar can be seen while the stream is still
        // loading.
        grid().performItemClick(null, 0, 0);
        SimpleExoPlayer first = Player.simpleExoPlayer;
        assertTrue(progressShown());
        waitUntil(() -> !progressShown());
        assertEquals(ExoPlayer.STATE_READY, first.getPlaybackState());
        assertTrue(first.getPlayWhenReady());
        assertEquals(R.drawable.ic_player_pause, background(R.id.btnPlayAndPause));
        assertEquals(Constants.STARTNOTIFICATION_ACTION, nextServiceAction());
        assertEquals("Jazz FM", ((TextView) activity.findViewById(R.id.txNameRadio)).getText().toString());
        assertEquals(server.url("/stream/0").toString(), Units.getStringPreference(activity, "urlplaying"));
        assertEquals("Jazz FM", Units.getStringPreference(activity, "nameplaying"));
        assertEquals(server.url("/logo/0.png").toString(), Units.getStringPreference(activity, "imageplaying"));
        assertEquals(R.drawable.background_gridview_selected_item, background(grid().getAdapter().getView(0, null, grid())));
        assertEquals(R.drawable.background_gridview_item, background(grid().getAdapter().getView(1, null, grid())));

        // Tapping another station is expected to leave the old player idle and put a new instance
        // into the static field.
        tap(1);
        assertEquals(ExoPlayer.STATE_IDLE, first.getPlaybackState());
        assertTrue(Player.simpleExoPlayer != first);
    }

    @Test
    public void aStreamThatDoesNotAnswerToastsOffline() {
        // /down/ paths get a 404, so this stream fails to load.
        stationList = "[{\"name\":\"Gone\",\"link\":\"" + server.url("/down/1") + "\",\"pic\":\"null\"}]";
        start();
        tap(0);
        waitUntil(() -> !progressShown());
        assertEquals("...station is offline", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_player_play, background(R.id.btnPlayAndPause));
        assertNull(nextServiceAction());
    }

    @Test
    public void withoutNetworkATapOnlyToasts() {
        start();
        goOffline();
        tap(0);
        // Without a network the tap is expected to create no player at all.
        assertNull(Player.simpleExoPlayer);
        assertEquals("Check your conection and retry application!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyKeepsTwelveNewestLastAndMovesAReplayToTheEnd() {
        String[] names = new String[14];
        for (int i = 0; i < names.length; i++) names[i] = "S" + i;
        stationList = stations(names);
        start();
        // With stations S0 to S13, the taps 0, 1, 0 move the replayed S0 to the end, which gives
        // [S1, S0].
        tap(0);
        tap(1);
        tap(0);
        assertEquals(2, MainActivity.arrayListHistoryRadio.size());
        assertEquals("S0", MainActivity.arrayListHistoryRadio.get(1).name);
        // S2 to S12 add 11 more, which makes 13; the cap of 12 drops the oldest, S1, so S0 is
        // first.
        for (int i = 2; i < 13; i++) tap(i);
        assertEquals(12, MainActivity.arrayListHistoryRadio.size());
        assertEquals("S0", MainActivity.arrayListHistoryRadio.get(0).name);
        // This makes 13 again, so S0 is dropped, leaving S2 first and S13 last.
        tap(13);
        assertEquals("S2", MainActivity.arrayListHistoryRadio.get(0).name);
        assertEquals("S13", MainActivity.arrayListHistoryRadio.get(11).name);
        // S5 is already in the list, so it moves to the end and the size stays 12.
        tap(5);
        assertEquals(12, MainActivity.arrayListHistoryRadio.size());
        assertEquals("S5", MainActivity.arrayListHistoryRadio.get(11).name);
        assertFalse(MainActivity.arrayListHistoryRadio.subList(0, 11).stream().anyMatch(r -> r.name.equals("S5")));
    }

    private void playFirstStation() {
        start();
        tap(0);
        // The player is READY only once the local stream has answered, which makes the play/pause
        // toggle meaningful.
        waitUntil(() -> Player.simpleExoPlayer.getPlaybackState() == ExoPlayer.STATE_READY);
    }

    @Test
    public void playPauseTogglesPlaybackIconAndService() {
        playFirstStation();
        assertEquals(Constants.STARTNOTIFICATION_ACTION, nextServiceAction());
        click(R.id.btnPlayAndPause);
        assertFalse(Player.simpleExoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.ic_player_play, background(R.id.btnPlayAndPause));
        // Pausing is expected to send the close-notification action and resuming to send the start
        // action, one intent per click.
        assertEquals(Constants.CLOSENOTIFICATION_ACTION, nextServiceAction());
        click(R.id.btnPlayAndPause);
        assertTrue(Player.simpleExoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.ic_player_pause, background(R.id.btnPlayAndPause));
        assertEquals(Constants.STARTNOTIFICATION_ACTION, nextServiceAction());
    }

    @Test
    public void playPauseBeforeAnyStationAsksForOneAndShowsTheAdOnTheSixthAndTenthClick() {
        start();
        StringBuilder adOn = new StringBuilder();
        // No station has been played, so every press only asks for a station; with the served
        // counts 3 and 6, the ad is expected on presses 6, 10 and 16.
        for (int press = 1; press <= 16; press++) {
            ShadowToast.reset();
            click(R.id.btnPlayAndPause);
            if (ShadowToast.showedToast("Ads is Loading ...")) adOn.append(press).append(' ');
            assertTrue(ShadowToast.showedToast("Select a radio station"));
        }
        assertEquals("6 10 16", adOn.toString().trim());
    }

    @Test
    public void theServicePostsThePlayingNotificationWhoseCloseButtonSendsClose() {
        playFirstStation();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The intent taken here is the one the app sent when playback started, and startCommand
        // runs it through a real service instance.
        ShadowService service = shadowOf(Robolectric.buildService(CreateSeviceOfRadio.class, sent).create().startCommand(0, 1).get());
        assertEquals(Constants.NOTIFICATION_ID.NOTIFICATION_SERVICE, service.getLastForegroundNotificationId());
        Notification notification = service.getLastForegroundNotification();
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The notification's RemoteViews are inflated into a real view so that the text and the
        // close button can be checked.
        View view = notification.contentView.apply(activity, new FrameLayout(activity));
        assertEquals("Playing: Jazz FM", ((TextView) view.findViewById(R.id.txt_name_station)).getText().toString());
        view.findViewById(R.id.btn_close).performClick();
        // The close button's pending intent is expected to start the service with the
        // CLOSENOTIFICATION action.
        assertEquals(Constants.CLOSENOTIFICATION, nextServiceAction());
    }

    @Test
    public void closeNotificationActionPausesThePlayerAndStopsTheService() {
        playFirstStation();
        CreateSeviceOfRadio service = Robolectric.buildService(CreateSeviceOfRadio.class,
                new Intent(Constants.CLOSENOTIFICATION_ACTION)).create().startCommand(0, 1).get();
        // The service acts on the shared static player, so it pauses the one the activity started.
        assertFalse(Player.simpleExoPlayer.getPlayWhenReady());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aStickyRestartWithoutIntentOnlyKeepsTheServiceAlive() {
        CreateSeviceOfRadio service = Robolectric.buildService(CreateSeviceOfRadio.class).create().get();
        // A restart with a null intent is expected to return START_STICKY and do nothing else.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
