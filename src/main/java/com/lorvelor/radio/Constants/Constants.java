/*
 * Shared static flags, the intent action strings that CreateSeviceOfRadio dispatches on, the data
 * server base and the foreground notification id. Every field is public, static and not final, so
 * any code can reassign it.
 */
package com.lorvelor.radio.Constants;

public class Constants {

    public static Boolean FLAG_WHEN_ONCLICK_FAVORITE_BUTTON = false;
    public static Boolean FLAG_CHECK_FAVORITE = false;
    public static Boolean FLAG_CHECK_HISTORY = false;


    public static String MAIN_ACTION = "Main.action";
    /**
     * CreateSeviceOfRadio.onStartCommand compares incoming actions against these strings.
     * MAIN_ACTION is only set on the intent that opens MainActivity when the notification is
     * tapped.
     */
    public static String STARTNOTIFICATION_ACTION = "Action.startSendService";
    public static String CLOSENOTIFICATION_ACTION = "Action.stopSendService";
    public static String CLOSENOTIFICATION = "Action.closenotificationbar";
    public static String EXITAPP_ACTION = "Action.TurnoffApp";

    public static String KEY = "Sampledev";

    /**
     * Base of the data server that GetDataRadio and AsNumberOfAds read from.
     */
    public static String LINK_SERVER = "https://radio-data.example/";


    public interface NOTIFICATION_ID {
        /**
         * Passed to every startForeground call, so each new notification replaces the previous one
         * instead of adding another.
         */
        int NOTIFICATION_SERVICE = 1001;
    }




}
