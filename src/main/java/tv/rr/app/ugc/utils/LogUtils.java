/*
 * Wraps android.util.Log with a default tag and one global on/off switch, and pretty-prints JSON
 * strings at debug level. Every method checks isEnableLog before writing anything.
 */
package tv.rr.app.ugc.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具，isEnableLog 为 false 时不输出
 */
public class LogUtils {

    public static final String DEFAULT_TAG = "RRUGC";
    /**
     * Public and mutable, so any caller can silence all output from this class at runtime.
     */
    public static boolean isEnableLog = true;

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isEnableLog) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isEnableLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg, null);
    }

    public static void e(Throwable tr) {
        // Logs the throwable under the default tag with an empty message.
        e(DEFAULT_TAG, "", tr);
    }

    public static void e(String msg, Throwable tr) {
        e(DEFAULT_TAG, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isEnableLog) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * 格式化输出 json
     */
    public static void printJson(String tag, String json) {
        if (!isEnableLog) {
            return;
        }
        String message;
        try {
            // Null input is treated as "" and logged as an empty line.
            String text = json == null ? "" : json.trim();
            if (text.startsWith("{")) {
                // Text starting with "{" or "[" is parsed and re-indented with 4 spaces per level.
                message = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                message = new JSONArray(text).toString(4);
            } else {
                message = text;
            }
        } catch (JSONException e) {
            // Malformed JSON falls back to the original input, untrimmed, so the content is still
            // logged.
            message = json;
        }
        // Always written at debug level, under the same switch checked at the top.
        Log.d(tag, String.valueOf(message));
    }
}
