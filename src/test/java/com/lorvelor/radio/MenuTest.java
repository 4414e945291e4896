/*
 * Drives the screens around the grid through real clicks, texts and touches, and checks
 * visibility, titles, the listed names, toasts, saved favourites and the activities that were
 * started. The helpers read the grid's adapter and views, so each assertion sees what the user
 * would see after the main looper has idled.
 */
package com.lorvelor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelor.radio.Preference.GetListOf;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Search, favourites, history, the top menu and switch app. */
public class MenuTest extends AppTest {

    private String title() {
        return ((TextView) activity.findViewById(R.id.txNameRadio)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid().getCount(); i++) {
            // The adapter's items reflect the current filter, so this lists only what the grid
            // shows now, in order.
            names.append(i == 0 ? "" : ",").append(((ObjectOfRadio) grid().getAdapter().getItem(i)).name);
        }
        return names.toString();
    }

    /** Holds a finger on the grid's item past the long-press timeout, then lifts it. */
    private void longPress(int position) {
        // This moves the paused clock forward first, so that work posted earlier has run before
        // the touch begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts only the children on screen, so the adapter position is shifted by the
        // first visible position.
        View item = grid().getChildAt(position - grid().getFirstVisiblePosition());
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long-press check is posted with a delay; the paused clock must move past the tap and
        // long-press timeouts, plus 100 ms, while the finger is still down for it to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        grid().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private Intent nextActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchFiltersByNameAndCloseBringsTheWholeListBack() {
        stationList = stations("Jazz FM", "Rock One", "Classic ROCK", "News");
        start();
        click(R.id.buttonSearch);
        assertTrue(shown(R.id.edtSearchStations));
        assertTrue(!shown(R.id.txNameRadio) && !shown(R.id.buttonSearch));
        EditText search = activity.findViewById(R.id.edtSearchStations);
        // Padding and mixed case still match "Rock One" and "Classic ROCK", so the filter is
        // expected to trim the text and ignore case.
        search.setText("  rOcK ");
        assertEquals("Rock One,Classic ROCK", names());
        search.setText("no such station");
        assertEquals("", names());
        click(R.id.buttonCloseSearch);
        // Closing the search is expected to clear the typed text as well as restore the full list.
        assertEquals("", search.getText().toString());
        assertEquals("Jazz FM,Rock One,Classic ROCK,News", names());
        assertTrue(shown(R.id.txNameRadio) && !shown(R.id.edtSearchStations));
        click(R.id.relativeSearch);
        assertTrue(shown(R.id.edtSearchStations));
    }

    @Test
    public void longPressTogglesAFavouriteAndTheFavouritesViewRemovesOne() {
        start();
        click(R.id.btnFavourite);
        assertEquals("Favourites(0)", title());
        assertTrue(shown(R.id.linearNoFavorite) && !shown(R.id.gridview));
        // In the favourites view this button is expected to go back to the station grid instead of
        // opening the top menu.
        click(R.id.buttonMenu);
        assertTrue(!shown(R.id.linearNoFavorite) && shown(R.id.gridview));
        assertTrue(!shown(R.id.linearMenuTop));

        // Presses on 0, 2, 1 and then 1 again add Jazz FM, Classic Radio and Rock One and then
        // remove Rock One, which leaves two saved favourites.
        longPress(0);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        longPress(2);
        longPress(1);
        longPress(1);
        assertEquals("Removed from  your favorites", ShadowToast.getTextOfLatestToast());
        assertEquals("Search by name", title());
        assertEquals(2, GetListOf.getListOf(activity, "favorite").size());
        // Position 2 is Classic Radio, which is still a favourite, so a freshly built cell is
        // expected to show its heart.
        View heart = grid().getAdapter().getView(2, null, grid()).findViewById(R.id.imgHeartFavorite);
        assertEquals(View.VISIBLE, heart.getVisibility());

        click(R.id.btnFavourite);
        assertEquals("Favourites(2)", title());
        assertEquals("Jazz FM,Classic Radio", names());
        click(R.id.buttonSearch);
        ((EditText) activity.findViewById(R.id.edtSearchStations)).setText("classic");
        // With the search narrowed to Classic Radio, the press removes it from favourites; the
        // title then reads "Favorite (1)" and the grid shows the one favourite left.
        longPress(0);
        assertEquals("Favorite (1)", title());
        assertEquals("Jazz FM", names());
        assertEquals("Jazz FM", GetListOf.getListOf(activity, "favorite").get(0).name);
        click(R.id.buttonCloseSearch);
        click(R.id.buttonMenu);
        assertEquals("Search by name", title());
        assertEquals(3, grid().getCount());
    }

    @Test
    public void historyShowsThePlayedStationsAndMenuGoesBack() {
        start();
        click(R.id.btnHistory);
        assertEquals("History(0)", title());
        assertTrue(shown(R.id.linearNoHistory) && !shown(R.id.gridview));
        click(R.id.buttonMenu);
        // Playing Rock One is what puts it into the history.
        grid().performItemClick(null, 1, 1);
        idle();
        click(R.id.btnHistory);
        assertEquals("History(1)", title());
        assertEquals("Rock One", names());
        assertTrue(!shown(R.id.linearNoHistory) && shown(R.id.gridview));
        click(R.id.buttonMenu);
        // After the history view is left, the title is expected to show the playing station's
        // name.
        assertEquals("Rock One", title());
        assertEquals(3, grid().getCount());
        // Outside the history view, the same button now opens the top menu.
        click(R.id.buttonMenu);
        assertTrue(shown(R.id.linearMenuTop));
    }

    @Test
    public void topMenuPanelsPolicyShareAndRate() {
        start();
        click(R.id.buttonMenu);
        assertTrue(shown(R.id.linearMenuTop) && shown(R.id.viewBackgroundRateApp));
        click(R.id.buttonCloseMenu);
        assertTrue(!shown(R.id.linearMenuTop) && !shown(R.id.viewBackgroundRateApp));

        click(R.id.buttonMenu);
        click(R.id.linearPolicy);
        assertTrue(!shown(R.id.linearMenuTop) && !shown(R.id.viewBackgroundRateApp));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_policy), shadowOf(dialog).getMessage().toString());
        // The policy dialog's positive button is expected to be tinted with colorPrimary.
        assertEquals(activity.getColor(R.color.colorPrimary), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());

        click(R.id.buttonMenu);
        click(R.id.linearShareApp);
        assertTrue(!shown(R.id.linearMenuTop) && !shown(R.id.viewBackgroundRateApp));
        // The activity that was started is the chooser, and the share intent is taken from its
        // EXTRA_INTENT.
        Intent share = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.lorvelor.radio"));

        click(R.id.btnRateApp);
        assertTrue(shown(R.id.linerRateApplication) && shown(R.id.viewBackgroundRateApp));
        click(R.id.btnNoRateApp);
        assertTrue(!shown(R.id.linerRateApplication) && !shown(R.id.viewBackgroundRateApp));
        click(R.id.btnRateApp);
        click(R.id.btnYesRateApp);
        assertTrue(!shown(R.id.linerRateApplication));
        assertEquals("market://details?id=com.lorvelor.radio", nextActivity().getDataString());

        // Three panels are opened in turn, and a single tap on the shaded background is expected
        // to close them all and itself.
        click(R.id.btnRateApp);
        click(R.id.btnTimerSleep);
        click(R.id.buttonMenu);
        click(R.id.viewBackgroundRateApp);
        assertTrue(!shown(R.id.linerRateApplication) && !shown(R.id.lnsleeptimer) && !shown(R.id.linearMenuTop));
        assertTrue(!shown(R.id.viewBackgroundRateApp));
    }

    @Test
    public void switchAppOpensTheStoreForTheFirstEntrysBitrate() {
        // An entry named "switchapp" carries a package id in its bitrate field, and this button is
        // expected to open the store page for that package.
        stationList = "[{\"name\":\"switchapp\",\"link\":\"a\",\"pic\":\"null\",\"bitrate\":\"com.other.app\"}]";
        start();
        click(R.id.btnSwitchApp);
        assertEquals("market://details?id=com.other.app", nextActivity().getDataString());
    }
}
