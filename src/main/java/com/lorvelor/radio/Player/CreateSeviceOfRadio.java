/*
 * A started service that keeps the radio notification in the foreground and acts on the intent
 * action. The start action builds a custom RemoteViews notification showing the stored station
 * name and promotes the service to the foreground. The close action pauses the shared
 * Player.simpleExoPlayer and stops the service. The exit and close-notification actions do the
 * same and then end the whole process. The notification's close button sends the
 * close-notification action back to this service, and tapping the notification reopens
 * MainActivity in a fresh task.
 */
package com.lorvelor.radio.Player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.R;

public class CreateSeviceOfRadio extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The checks are chained, so at most one action runs. A null intent or an unmatched action
        // changes nothing but still returns START_STICKY.
        if (intent != null && intent.getAction().equals(Constants.STARTNOTIFICATION_ACTION)) {
            showNotification();

        } else if (intent != null && intent.getAction().equals(Constants.CLOSENOTIFICATION_ACTION)) {
            // Playback is paused by clearing playWhenReady. The player object itself is kept.
            if (Player.simpleExoPlayer != null && Player.simpleExoPlayer.getPlayWhenReady()) {
                Player.simpleExoPlayer.setPlayWhenReady(false);
            }
            stopForeground(true);
            stopSelf();

        } else if (intent != null && intent.getAction().equals(Constants.EXITAPP_ACTION)) {
            if (Player.simpleExoPlayer != null && Player.simpleExoPlayer.getPlayWhenReady()) {
                Player.simpleExoPlayer.setPlayWhenReady(false);
            }
            stopForeground(true);
            stopSelf();
            // Terminates the process right after stopping the service, so START_STICKY below is
            // never returned on this path.
            System.exit(0);
        } else if (intent != null && intent.getAction().equals(Constants.CLOSENOTIFICATION)) {
            if (Player.simpleExoPlayer != null && Player.simpleExoPlayer.getPlayWhenReady()) {
                Player.simpleExoPlayer.setPlayWhenReady(false);
            }
            stopForeground(true);
            stopSelf();
            System.exit(0);
        }
        return START_STICKY;
    }

    private void showNotification() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_of_notificationbar);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction(Constants.MAIN_ACTION);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same request code 0.
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent exitIntent = new Intent(this, CreateSeviceOfRadio.class);
        exitIntent.setAction(Constants.CLOSENOTIFICATION);
        PendingIntent exitPendingIntent = PendingIntent.getService(this, 0, exitIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The close button fires the close-notification action, which pauses playback and exits
        // the app.
        remoteViews.setOnClickPendingIntent(R.id.btn_close, exitPendingIntent);

        // When no station name is stored, the text already set in the layout is left as it is.
        if (Units.getStringPreference(this, "nameplaying") != null)
            remoteViews.setTextViewText(R.id.txt_name_station, "Playing: " + Units.getStringPreference(this, "nameplaying"));

        remoteViews.setImageViewResource(R.id.img_channel, R.mipmap.ic_launcher);

        Notification notification;
        // From Android O a notification must name a channel, so the channel is registered before
        // building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createChannel();
            notification = new Notification.Builder(this, channelId).build();
        } else {
            notification = new Notification.Builder(this).build();
        }

        // The custom layout, ongoing flag, icon and tap intent are assigned directly on the built
        // Notification, not through the builder.
        notification.contentView = remoteViews;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.icon_radio_notification;
        notification.contentIntent = pendingIntent;

        // From Android 13 the media-playback foreground service type is passed. Earlier versions
        // use the two-argument call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(Constants.NOTIFICATION_ID.NOTIFICATION_SERVICE, notification);
        } else {
            startForeground(Constants.NOTIFICATION_ID.NOTIFICATION_SERVICE, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers a low-importance channel under a fixed id and returns that id. Re-creating an
     * existing channel does not add a second one, so calling this on every showNotification is
     * fine. If the manager is null the service stops itself, but the id is still returned.
     */
    private synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "sampledev location ";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel("sampledev location", name, importance);

        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            stopSelf();
        }
        return "sampledev location";
    }

}
