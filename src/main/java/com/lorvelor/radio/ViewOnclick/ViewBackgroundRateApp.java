/*
 * A tap on the dimmed background closes every overlay panel: the rate-app panel, the sleep timer
 * panel and the top menu, along with the background itself. It then sets the sleep timer button
 * icon to match whether a countdown is active.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;

public class ViewBackgroundRateApp implements View.OnClickListener {

    private final Context context;
    private View viewBackgroundRateApp;
    private Button buttonSleepTimer;
    private LinearLayout linearLayoutRateApp, linearLayoutMenuTop;
    private LinearLayout linearLayoutSleepTimer;
    public ViewBackgroundRateApp(MainActivity activity){
        this.context = activity;
        viewBackgroundRateApp = activity.findViewById(R.id.viewBackgroundRateApp);
        linearLayoutRateApp = activity.findViewById(R.id.linerRateApplication);
        linearLayoutSleepTimer = activity.findViewById(R.id.lnsleeptimer);

        buttonSleepTimer = activity.findViewById(R.id.btnTimerSleep);
        linearLayoutMenuTop = activity.findViewById(R.id.linearMenuTop);
    }
    @Override
    public void onClick(View view) {
        viewBackgroundRateApp.setVisibility(View.GONE);
        linearLayoutRateApp.setVisibility(View.GONE);
        linearLayoutSleepTimer.setVisibility(View.GONE);
        linearLayoutMenuTop.setVisibility(View.GONE);
        // A non-null shared countDownTimer means a timer is running, since timer handlers such as
        // BtnTimer4 set it back to null when they cancel. The selected icon therefore shows only
        // while a countdown exists.
        if ( SleepTimerSetting.countDownTimer != null)
        {
            buttonSleepTimer.setBackgroundResource(R.drawable.icon_button_sleep_timer_select);
        }else {
            buttonSleepTimer.setBackgroundResource(R.drawable.icon_button_sleep_timer_unselect);
        }

    }
}
