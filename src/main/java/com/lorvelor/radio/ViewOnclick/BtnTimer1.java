/*
 * Starts a 10-minute sleep countdown when clicked and marks the first of four duration buttons as
 * selected. Any countdown already running is cancelled first, so only one can be active.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;

public class BtnTimer1 implements View.OnClickListener {

    private final Context context;
    private TextView textViewSleepTimer;
    private Button  btn1, btn2, btn3, btn4;

    public BtnTimer1(MainActivity mainActivity) {
        context = mainActivity;
        textViewSleepTimer = mainActivity.findViewById(R.id.textviewSleeptimershow);

        btn1 = mainActivity.findViewById(R.id.btn10);
        btn2 = mainActivity.findViewById(R.id.btn30);
        btn3 = mainActivity.findViewById(R.id.btn60);
        btn4 = mainActivity.findViewById(R.id.btn90);
    }

    @Override
    public void onClick(View v) {

        // Cancelling and clearing the shared countdown first stops an older timer from running on
        // and still sending the exit action.
        if (SleepTimerSetting.countDownTimer != null){
            SleepTimerSetting.countDownTimer.cancel();
            SleepTimerSetting.countDownTimer = null;
        }

        // 10 minutes is 600000 ms.
        SleepTimerSetting.sleepTimerSetting(context, 10, textViewSleepTimer);


        // Selects this button and unselects the other three, so exactly one duration is shown as
        // chosen.
        btn1.setBackgroundResource(R.drawable.background_button_timer_slected);
        btn2.setBackgroundResource(R.drawable.background_button_timer_unslected);
        btn3.setBackgroundResource(R.drawable.background_button_timer_unslected);
        btn4.setBackgroundResource(R.drawable.background_button_timer_unslected);
    }
}
