package com.privibex.alarmclock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A timestamp is converted to a date type string
     * @param timestampString   Timestamp string
     * @param formats           Format of the converted type
     * @return Date type string
     */
    public static String timeStamp2Date(String timestampString, String formats) {
        // A null, empty or literal "null" timestamp yields an empty string instead of a parse
        // failure.
        if (timestampString == null || timestampString.isEmpty() ||timestampString.equals("null"))
            return "";
        if (formats == null || formats.isEmpty())
            formats = "yyyy-MM-dd HH:mm:ss";
        // The value is read as epoch milliseconds, so "0" formats as 1970-01-01 in the device time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formats, Locale.CHINA);
        // A non-numeric string throws NumberFormatException here.
        long timestamp = Long.valueOf(timestampString);
        return sdf.format(new Date(timestamp));
    }

}
