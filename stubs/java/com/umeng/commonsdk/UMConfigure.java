// Stand-in for the Umeng common SDK's UMConfigure: keeps the start-up settings; no statistics are sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private static boolean sLogEnabled;
    private static String sAppKey;
    private static String sChannel;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        if (sLogEnabled) {
            Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
