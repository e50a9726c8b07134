// Stand-in for Firebase Analytics: events and the user id are written to logcat instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static volatile FirebaseAnalytics sInstance;

    private String mUserId;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here, while Firebase uses it to reach the app's own analytics set-up.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (sInstance == null) {
                    sInstance = new FirebaseAnalytics();
                }
            }
        }
        return sInstance;
    }

    /**
     * Any name and bundle are logged as they come, whereas Firebase checks event names and
     * parameter limits and drops what breaks them.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " user=" + mUserId + " params=" + params);
    }

    public void setUserId(String id) {
        mUserId = id;
        Log.i(TAG, "setUserId " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
        public static final String VIEW_ITEM_LIST = "view_item_list";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_LIST = "item_list";
    }
}
