/*
 * Formats a millisecond duration as a clock string for the player.
 */
package tv.rr.app.ugc.function.player;

import java.util.Locale;

/**
 * 播放器工具
 */
public class NiceUtil {

    /**
     * 将毫秒转为 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        // Example: 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s, so the result is
        // "01:02:05". Below one hour the hours field is left out.
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
