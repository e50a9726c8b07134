// Stand-in for iknow's Android utils DateUtil: a number of seconds as mm:ss, or hh:mm:ss from one hour up.
package iknow.android.utils;

import java.util.Locale;

public class DateUtil {

    public static String convertSecondsToTime(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
