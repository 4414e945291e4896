/*
 * Runs a sleep countdown that shows the remaining time once a second and, when it ends, sends the
 * exit action to the radio service. The running countdown is kept in a shared static field, so the
 * timer buttons can cancel it before they start a new one.
 */
package com.lorvelor.radio.SleepTimerSetting;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Player.CreateSeviceOfRadio;
import com.lorvelor.radio.Preference.Units;

import java.util.concurrent.TimeUnit;

public class SleepTimerSetting {
    /**
     * Shared by every timer button. Starting a countdown replaces this reference without
     * cancelling the old one, so callers cancel it and set it to null first.
     */
    public static CountDownTimer countDownTimer  ;
    public static final String FORMAT = "%02d:%02d:%02d";

    public static void sleepTimerSetting(final Context context, long numberMinute, final TextView textView){

        // numberMinute is a long, so the product is computed in long arithmetic: 90 minutes gives
        // 5,400,000 ms, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer( 1000 * 60 * numberMinute, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into fields. For 3,725,000 ms that gives 1 hour, 62 -
                // 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as 01:02:05.
                textView.setText(String.format(FORMAT, TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                // Saves the remaining milliseconds on every tick in the Constants.KEY preferences.
                Units.saveLongPreference(context, "UntilFinished", millisUntilFinished);

            }

            @Override
            public void onFinish() {
                // When the countdown ends, sends the exit action as an intent to the radio service
                // and then clears the display.
                Intent intent = new Intent(context, CreateSeviceOfRadio.class);
                intent.setAction(Constants.EXITAPP_ACTION);
                context.startService(intent);
                textView.setText("");
            }
        };
        countDownTimer.start();
    }

}
