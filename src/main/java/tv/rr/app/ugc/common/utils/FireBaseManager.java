/*
 * Lazily created singleton that holds one FirebaseAnalytics instance built from the application
 * context. Its methods log video view events and set user properties and the user id.
 */
package tv.rr.app.ugc.common.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import tv.rr.app.ugc.common.ui.PKApplication;

public class FireBaseManager {

    private static FireBaseManager mInstance;
    private FirebaseAnalytics firebaseAnalytics;
    private static final String TYPE_VIDEO = "video";

    private FireBaseManager() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(PKApplication.getApplication());
    }

    /**
     * Synchronized on the class, so only the first caller builds the instance and every later
     * caller gets that same one.
     */
    public synchronized static FireBaseManager getInstance() {
        if (null == mInstance) {
            synchronized (FireBaseManager.class) {
                if (null == mInstance) {
                    mInstance = new FireBaseManager();
                }
            }
        }
        return mInstance;
    }

    public void onEventVideoPlayAction(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        // Every item event is tagged with content type video.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, TYPE_VIDEO);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public void onEventVideoTypeAction(String typeName) {
        Bundle bundle = new Bundle();
        // Sends the type name as the item list parameter of a list view event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST, typeName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    public void onPropertyAction(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }


    public void onPageScreenAction() {

    }

    public void onLoginEventAction(String suid) {
        firebaseAnalytics.setUserId(suid);
    }

}
