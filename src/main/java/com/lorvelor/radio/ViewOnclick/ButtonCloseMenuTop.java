/*
 * A click hides the top menu panel and the dimmed background view behind it.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

public class ButtonCloseMenuTop implements View.OnClickListener{
    private final   Context context;
    private         LinearLayout linearLayoutButtonCloseMenuTop;
    private         View view;
    public ButtonCloseMenuTop(MainActivity activity){
        this.context = activity;
        linearLayoutButtonCloseMenuTop = activity.findViewById(R.id.linearMenuTop);
        view = activity.findViewById(R.id.viewBackgroundRateApp);
    }
    @Override
    public void onClick(View view) {
        linearLayoutButtonCloseMenuTop.setVisibility(View.GONE);
        // Here this.view means the background field, since the parameter named view shadows it.
        // Without this, the clicked view would be hidden instead.
        this.view.setVisibility(View.GONE);
    }
}
