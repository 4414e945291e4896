/*
 * Checks when a station tap asks for the full-screen ad, with the counts the test server serves
 * and with a reply that cannot be parsed. Each tap clears the recorded toasts, so the "Ads is
 * Loading ..." toast marks exactly the taps that asked for an ad.
 */
package com.lorvelor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTest {

    /** Taps the first station `taps` times and says on which taps the full-screen ad was asked for. */
    private String adTaps(int taps) {
        StringBuilder adOn = new StringBuilder();
        for (int tap = 1; tap <= taps; tap++) {
            ShadowToast.reset();
            grid().performItemClick(null, 0, 0);
            idle();
            if (ShadowToast.showedToast("Ads is Loading ...")) adOn.append(tap).append(' ');
        }
        return adOn.toString().trim();
    }

    @Test
    public void serverCountsDecideWhenStationTapsShowTheFullScreenAd() {
        start();
        // secondAds is written after firstAds, so once it is non-zero both served counts have
        // arrived.
        waitUntil(() -> MainActivity.secondAds != 0);
        assertEquals(3, MainActivity.firstAds);
        assertEquals(6, MainActivity.secondAds);
        // With the served counts 3 and 6, the ad is expected on taps 4, 7 and 11 of eleven.
        assertEquals("4 7 11", adTaps(11));
    }

    @Test
    public void aBadAnswerLeavesTheCountsAtZeroAndTheAppsOwnCycleRuns() throws Exception {
        // The reply is cut short, so parsing throws and both counts stay at the 0 that startServer
        // set.
        numberOfAds = "{\"firstAds\": ";
        start();
        // With the counts staying 0 there is nothing to poll for, so the test drains the task
        // queue instead.
        finishTasks();
        assertEquals(0, MainActivity.firstAds);
        assertEquals(0, MainActivity.secondAds);
        // With both counts at 0, the app's own cycle asks for the ad on every third tap.
        assertEquals("3 6 9", adTaps(9));
    }

    @Test
    public void theFailedBannerHidesItsRowAndConsentNeedsNoForm() {
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.lnAds).getVisibility());
        assertFalse(ShadowLog.getLogsForTag("ControlsProviderService").stream().findAny().isPresent());
    }
}
