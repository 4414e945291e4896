/*
 * Sends the start action to CreateSeviceOfRadio, which shows the playing notification and moves
 * the service to the foreground. Player calls it once playback is ready.
 */
package com.lorvelor.radio.Player;

import android.content.Context;
import android.content.Intent;

import com.lorvelor.radio.Constants.Constants;

public class StartSendService {


    public  static void startSendService(Context context) {
        Intent intent = new Intent(context, CreateSeviceOfRadio.class);
        intent.setAction(Constants.STARTNOTIFICATION_ACTION);
        context.startService(intent);
    }
}
