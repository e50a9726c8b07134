/*
 * Turns a millisecond count into zero-padded clock text, with or without an hours field.
 */
package tv.rr.app.ugc.videoeditor.utils;

public class TimeFormatUtils {

    // hh:mm:ss
    public static String formatMillisec(int ms) {
        // Integer division drops leftover milliseconds: 3725000 gives 1 h, 2 min, 5 s, shown as
        // "01:02:05". Hours are never wrapped.
        int seconds = ms / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        minutes = minutes % 60;
        seconds = seconds % 60;

        String text = "";
        text += (hours >= 10) ? hours + ":" : "0" + hours + ":";
        text += (minutes >= 10) ? minutes + ":" : "0" + minutes + ":";
        text += (seconds >= 10) ? seconds + "" : "0" + seconds + "";

        return text;
    }

    public static String formatMillisecWithoutHours(int ms){
        int seconds = ms / 1000;
        // Minutes are not reduced modulo 60, so 3725000 gives "62:05".
        int minutes = seconds / 60;

        seconds = seconds % 60;
        String text = "";
        text += (minutes >= 10) ? minutes + ":" : "0" + minutes + ":";
        text += (seconds >= 10) ? seconds + "" : "0" + seconds + "";
        return text;
    }
}
