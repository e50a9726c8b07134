// Stand-in for the Fabric SDK's Fabric: collects the kits and keeps the instance; no reports are sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static volatile Fabric sSingleton;

    private final Context mContext;
    private final Crashlytics[] mKits;
    private final boolean mDebuggable;

    private Fabric(Context context, Crashlytics[] kits, boolean debuggable) {
        mContext = context;
        mKits = kits;
        mDebuggable = debuggable;
    }

    /**
     * Keeps only the first instance, as Fabric does, but unlike Fabric it never initializes the
     * kits it was built with.
     */
    public static Fabric with(Fabric fabric) {
        if (sSingleton == null) {
            synchronized (Fabric.class) {
                if (sSingleton == null) {
                    sSingleton = fabric;
                }
            }
        }
        return sSingleton;
    }

    public static class Builder {

        private final Context mContext;
        private Crashlytics[] mKits = new Crashlytics[0];
        private boolean mDebuggable;

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Crashlytics... kits) {
            mKits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            mDebuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(mContext, mKits, mDebuggable);
        }
    }
}
