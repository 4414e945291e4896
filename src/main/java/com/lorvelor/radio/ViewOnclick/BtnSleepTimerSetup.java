/*
 * Opens the sleep-timer panel and wires its OK and reset buttons. The duration buttons are handled
 * by their own listeners, such as BtnTimer1, and all of them share the static countdown in
 * SleepTimerSetting. OK closes the panel and sets the sleep-timer icon by whether a countdown
 * reference exists. Reset cancels any countdown, clears the displayed time and deselects all four
 * duration buttons.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;

public class BtnSleepTimerSetup implements View.OnClickListener {

    private final Context context;
    private LinearLayout linearLayout;
    private View view;
    private Button buttonOksleeptimer, buttonStopsleeptimer, btn1, btn2, btn3, btn4, buttonSleepTimer;
    private TextView textView;

    public BtnSleepTimerSetup(MainActivity mainActivity) {
        context = mainActivity;

        linearLayout = mainActivity.findViewById(R.id.lnsleeptimer);
        view = mainActivity.findViewById(R.id.viewBackgroundRateApp);
        buttonOksleeptimer = mainActivity.findViewById(R.id.btnOktimer);
        buttonStopsleeptimer = mainActivity.findViewById(R.id.btnResettimer);
        btn1 = mainActivity.findViewById(R.id.btn10);
        btn2 = mainActivity.findViewById(R.id.btn30);
        btn3 = mainActivity.findViewById(R.id.btn60);
        btn4 = mainActivity.findViewById(R.id.btn90);
        textView = mainActivity.findViewById(R.id.textviewSleeptimershow);
        buttonSleepTimer = mainActivity.findViewById(R.id.btnTimerSleep);
    }

    @Override
    public void onClick(View v) {

        linearLayout.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);

        // These listeners are attached again every time the panel opens. setOnClickListener
        // replaces the previous listener, so they do not pile up.
        buttonOksleeptimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                // A non-null countdown reference selects the sleep-timer icon, and a null one
                // unselects it. Only a reset or a new timer choice sets it to null.
                if (SleepTimerSetting.countDownTimer != null){
                    buttonSleepTimer.setBackgroundResource(R.drawable.icon_button_sleep_timer_select);
                }
                else {
                    buttonSleepTimer.setBackgroundResource(R.drawable.icon_button_sleep_timer_unselect);
                }
            }
        });

        buttonStopsleeptimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is cancelled before the reference is cleared, so it neither keeps
                // ticking nor later sends the exit action.
                if (SleepTimerSetting.countDownTimer != null){
                    SleepTimerSetting.countDownTimer.cancel();
                    SleepTimerSetting.countDownTimer = null;
                }
                textView.setText("");
                // All four duration buttons go back to unselected, because after a reset no timer
                // is running.
                btn1.setBackgroundResource(R.drawable.background_button_timer_unslected);
                btn2.setBackgroundResource(R.drawable.background_button_timer_unslected);
                btn3.setBackgroundResource(R.drawable.background_button_timer_unslected);
                btn4.setBackgroundResource(R.drawable.background_button_timer_unslected);

            }
        });

    }
}
