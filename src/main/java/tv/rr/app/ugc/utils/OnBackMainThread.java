/*
 * Runs a listener callback on the Android main thread by posting it to the main looper from any
 * thread.
 */
package tv.rr.app.ugc.utils;

import android.os.Handler;
import android.os.Looper;

public class OnBackMainThread {

    public interface OnBackMainThreadListener {
        void onBackMainThread();
    }

    public static void onBackMainThread(final OnBackMainThreadListener listener) {
        // The callback is always queued and runs later, even when called on the main thread; a
        // null listener does nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBackMainThread();
            }
        });
    }
}
