/*
 * Drives the main activity under Robolectric through the sleep-timer panel, the volume bar, the
 * back button and a stop-and-restart cycle, checking views, saved preferences, static fields and
 * the actions sent to the service. Time moves only when advance idles the main looper, so
 * countdown ticks, the back-press window and posted callbacks happen at exact points.
 */
package com.lorvelor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.Preference.GetListOf;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The sleep timer, volume, back, and what is kept across a restart. */
public class TimerAndStateTest extends AppTest {

    /**
     * Runs every main-looper task due within the span while moving the shadow clock forward, so a
     * minute of countdown passes without real waiting.
     */
    private void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String shownTime() {
        return ((TextView) activity.findViewById(R.id.textviewSleeptimershow)).getText().toString();
    }

    @Test
    public void sleepTimerCountsDownMarksItsButtonAndExitsAtZero() {
        start();
        click(R.id.btnTimerSleep);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnsleeptimer).getVisibility());
        click(R.id.btn90);
        // Right after choosing 90 minutes the text is already one second below 1:30:00, so every
        // later reading trails the remaining time by a second.
        assertEquals("01:29:59", shownTime());
        // Choosing 10 replaces the 90-minute timer: after 60 s the 9:00 left shows as 8:59, with
        // the same one-second lead.
        click(R.id.btn10);
        advance(Duration.ofSeconds(60));
        assertEquals("00:08:59", shownTime());
        // The preference holds milliseconds; 539 s is the 8:59 on screen.
        assertEquals(539, Units.getLongPreference(activity, "UntilFinished") / 1000);
        assertEquals(R.drawable.background_button_timer_slected, background(R.id.btn10));
        assertEquals(R.drawable.background_button_timer_unslected, background(R.id.btn90));
        click(R.id.btnOktimer);
        assertEquals(View.GONE, activity.findViewById(R.id.lnsleeptimer).getVisibility());
        assertEquals(R.drawable.icon_button_sleep_timer_select, background(R.id.btnTimerSleep));
        // One minute plus these nine reaches zero, when the app asks its service to exit and
        // blanks the time.
        advance(Duration.ofMinutes(9));
        assertEquals(Constants.EXITAPP_ACTION, nextServiceAction());
        assertEquals("", shownTime());
    }

    @Test
    public void stopClearsTheTimerAndOkShowsItOff() {
        start();
        click(R.id.btnTimerSleep);
        click(R.id.btn30);
        click(R.id.btnResettimer);
        // Stop drops the shared static timer, so nothing is left to tick.
        assertNull(SleepTimerSetting.countDownTimer);
        assertEquals("", shownTime());
        assertEquals(R.drawable.background_button_timer_unslected, background(R.id.btn30));
        click(R.id.btnOktimer);
        assertEquals(R.drawable.icon_button_sleep_timer_unselect, background(R.id.btnTimerSleep));
        // 31 minutes passes the chosen 30; a timer still alive would have sent the exit action by
        // now.
        advance(Duration.ofMinutes(31));
        assertNull(nextServiceAction());
    }

    @Test
    public void volumeSeekBarSpansAndSetsTheMusicStream() {
        AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        start();
        SeekBar volume = activity.findViewById(R.id.seekBarControlVolume);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(4, volume.getProgress());
        volume.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        start();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(3, GetListOf.getListOf(activity, "data").size());
        // Just over the two-second window, so the next press counts as a first one again; clearing
        // the toasts lets the check see the new one.
        advance(Duration.ofMillis(2001));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        advance(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsPlayingStationAndSleepTimerComeBackOnTheNextStart() {
        start();
        grid().performItemClick(null, 0, 0);
        // The player opens its stream on another thread and reports readiness through the main
        // looper, so the test must wait for it.
        waitUntil(() -> Player.simpleExoPlayer.getPlaybackState() == ExoPlayer.STATE_READY);
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 1, 1);
        click(R.id.btn60);
        advance(Duration.ofSeconds(90));
        // Destroying the activity and emptying the static lists forces the second start to rebuild
        // favorites, history, the station and the timer from what was saved.
        controller.pause().stop().destroy();
        MainActivity.arrayListFavorite.clear();
        MainActivity.arrayListHistoryRadio.clear();

        start();
        assertEquals("Rock One", MainActivity.arrayListFavorite.get(0).name);
        assertEquals("Jazz FM", MainActivity.arrayListHistoryRadio.get(0).name);
        assertEquals("Jazz FM", ((TextView) activity.findViewById(R.id.txNameRadio)).getText().toString());
        assertEquals(R.drawable.ic_player_pause, background(R.id.btnPlayAndPause));
        assertNotNull(SleepTimerSetting.countDownTimer);
        assertEquals(R.drawable.icon_button_sleep_timer_select, background(R.id.btnTimerSleep));
        assertEquals("00:57:59", shownTime());
    }
}
