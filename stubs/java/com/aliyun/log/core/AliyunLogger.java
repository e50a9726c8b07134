// Stand-in for the Aliyun short-video SDK's AliyunLogger: the SDK's usage log; the stand-in writes each event to the device log and sends nothing.
package com.aliyun.log.core;

import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AliyunLogger {
    private final String mName;
    private String mRequestId = UUID.randomUUID().toString();

    AliyunLogger(String name) {
        mName = name;
    }

    public void pushLog(Map<String, String> args, String level, String product, String module, int event) {
        Log.d("AliyunLogger", mName + " " + level + " " + product + "/" + module + " event=" + event
                + " request=" + mRequestId + (args == null ? "" : " " + args));
    }

    /**
     * Starts a new request id for the events that follow.
     */
    public void updateRequestID() {
        mRequestId = UUID.randomUUID().toString();
    }
}
