/*
 * Handles taps on the menu's share row. It hides the top menu and the shaded background behind it,
 * then opens the system chooser with a plain-text ACTION_SEND holding the store link built from
 * the running package name.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

/**
 * Closes the top menu and its background, then offers the app's store link to share.
 */
public class LinearlayoutShareApp implements View.OnClickListener
{
    /**
     * Both views are looked up once, here, so the activity's layout must already be set when this
     * listener is built.
     */
    private final Context context;
    private    LinearLayout linearLayoutMenuTop;
    private    View view;

    public LinearlayoutShareApp(MainActivity activity){
        this.context = activity;
        linearLayoutMenuTop = activity.findViewById(R.id.linearMenuTop);
        view = activity.findViewById(R.id.viewBackgroundRateApp);
    }
    /**
     * The parameter shadows the field of the same name, which is why the field is reached as
     * this.view.
     */
    @Override     public void onClick(View view)
    {
        this.view.setVisibility(View.GONE);
        linearLayoutMenuTop.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // startActivity receives the chooser, not the share intent itself; the share intent rides
        // inside it as EXTRA_INTENT, which is where MenuTest reads it.
        context.startActivity(Intent.createChooser(intent, "Share app"));
    }
}
