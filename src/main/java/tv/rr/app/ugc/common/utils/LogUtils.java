package tv.rr.app.ugc.common.utils;

/**
 * 日志，转交 tv.rr.app.ugc.utils.LogUtils
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        tv.rr.app.ugc.utils.LogUtils.d(tag, msg);
    }

    public static void e(String msg) {
        tv.rr.app.ugc.utils.LogUtils.e(msg);
    }
}
