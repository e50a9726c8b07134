package tv.rr.app.ugc.common.utils;

/**
 * 日志，即 tv.rr.app.ugc.utils.LogUtils
 */
public class LogUtils extends tv.rr.app.ugc.utils.LogUtils {
}
