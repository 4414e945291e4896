/*
 * Each listener here handles the fourth sleep timer button. It cancels any countdown already held
 * in the shared static SleepTimerSetting.countDownTimer and starts a new one with the value 90. It
 * then marks only this button as selected among the four timer buttons.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;

public class BtnTimer4 implements View.OnClickListener {
    private final Context context;
    private Button btn1,btn2,btn3,btn4;
    private TextView textViewSleepTimer;
    public BtnTimer4(MainActivity activity){
        this.context = activity;

        textViewSleepTimer = activity.findViewById(R.id.textviewSleeptimershow);

        btn1 = activity.findViewById(R.id.btn10);
        btn2 = activity.findViewById(R.id.btn30);
        btn3 = activity.findViewById(R.id.btn60);
        btn4 = activity.findViewById(R.id.btn90);
    }
    @Override
    public void onClick(View view) {
        // The countdown lives in a static field shared by all timer buttons. Cancelling and
        // clearing it first means only one countdown runs at a time.
        if (SleepTimerSetting.countDownTimer != null){
            SleepTimerSetting.countDownTimer.cancel();
            SleepTimerSetting.countDownTimer = null;
        }
        /**
         * Initialize new SleepTimerSetting
         */
        SleepTimerSetting.sleepTimerSetting(context, 90L,textViewSleepTimer);
        /**
         * Change color set background button when timer running
         */
        btn1.setBackgroundResource(R.drawable.background_button_timer_unslected);
        btn2.setBackgroundResource(R.drawable.background_button_timer_unslected);
        btn3.setBackgroundResource(R.drawable.background_button_timer_unslected);
        // Only btn4 gets the selected background, so exactly one button looks active after the
        // click.
        btn4.setBackgroundResource(R.drawable.background_button_timer_slected);
    }
}
