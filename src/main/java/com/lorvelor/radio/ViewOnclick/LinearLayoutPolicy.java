/*
 * A click closes the top menu and its dimmed background, then shows the privacy policy text in a
 * dialog whose single button is tinted with the primary color.
 */
package com.lorvelor.radio.ViewOnclick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

public class LinearLayoutPolicy implements View.OnClickListener
{
    private final Context context;
    private    LinearLayout linearLayoutMenuTop;
    private    View view;

    public LinearLayoutPolicy(MainActivity activity){
        this.context = activity;
        linearLayoutMenuTop = activity.findViewById(R.id.linearMenuTop);
        view = activity.findViewById(R.id.viewBackgroundRateApp);
    }
    @Override     public void onClick(View view)
    {
        // Here this.view means the background field, because the click parameter named view
        // shadows it.
        this.view.setVisibility(View.GONE);
        linearLayoutMenuTop.setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Privacy Policy")
                .setMessage(R.string.privacy_policy)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    // The listener is empty because an AlertDialog button dismisses the dialog on
                    // its own.
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                })
                .show();
        // getButton returns the button only after show() has built the dialog, so the tint must
        // come after show().
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }
}
