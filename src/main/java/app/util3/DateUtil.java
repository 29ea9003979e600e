/*
 * Formats a millisecond timestamp for display using the device's default time zone. The calendar
 * is set from the timestamp and its `Date` is formatted with a locally created `SimpleDateFormat`.
 * Before formatting, the current time, the input and the zone ID are logged. The static formats,
 * with their fixed date patterns, are shared fields.
 */
package app.util3;

import app.util2.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

    static SimpleDateFormat todayFormat = new SimpleDateFormat("");
    static SimpleDateFormat yestFormat = new SimpleDateFormat("");
    static SimpleDateFormat daFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    static SimpleDateFormat dbFormat = new SimpleDateFormat("");
    static SimpleDateFormat dcFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
    static SimpleDateFormat ddFormat = new SimpleDateFormat("");
    static SimpleDateFormat deFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Takes milliseconds since the epoch. A fresh formatter is created on each call, so the shared
     * static formats are not touched here.
     */
    public static String formatTime(long utcTimeStem) {
        CommonUtils.logDebugTagged("DateUtil", "utcTimeStemToHHmm: cuurrent : " + System.currentTimeMillis());
        CommonUtils.logDebugTagged("DateUtil", "utcTimeStemToHHmm : time : " + utcTimeStem);
        try {
            String result = "";

            SimpleDateFormat tf = new SimpleDateFormat("");

            Calendar sCalendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            CommonUtils.logInfoTagged("DateUtil", "utcTimeStemToHHmm: tzid " + tz.getID());

            sCalendar.setTimeInMillis(utcTimeStem);
            Date sDate = sCalendar.getTime();
            result = tf.format(sDate);
            return result;
        } catch (Exception e) {
            return "";
        }
    }


}
