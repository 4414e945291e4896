/*
 * Sends the close action to CreateSeviceOfRadio, which pauses the shared player and stops the
 * service without ending the process.
 */
package com.lorvelor.radio.Player;

import android.content.Context;
import android.content.Intent;

import com.lorvelor.radio.Constants.Constants;

public class StopSendService {

    public static void stopService(Context context){
        Intent intent = new Intent(context, CreateSeviceOfRadio.class);
        intent.setAction(Constants.CLOSENOTIFICATION_ACTION);
        context.startService(intent);
    }
}
