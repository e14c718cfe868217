/*
 * Formats epoch milliseconds in the device's time zone as yyyy-MM-dd HH:mm:ss, using a fresh
 * formatter on each call so no formatter state is shared.
 */
package com.solladex.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getStringTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
