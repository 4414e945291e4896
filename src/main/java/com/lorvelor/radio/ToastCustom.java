/*
 * Shows a short Toast, centred on the screen, using the Context given to the constructor.
 */
package com.lorvelor.radio;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastCustom {
    final Context context;
    public ToastCustom(Context context) {
        this.context = context;
    }
    public void toastCustom(String string){
        Toast toast = Toast.makeText(context,string,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
