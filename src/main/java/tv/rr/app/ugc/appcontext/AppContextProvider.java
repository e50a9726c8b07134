/*
 * Keeps one shared holder for the application context, the root path given to init and a set of
 * storage paths set one at a time, and tracks the activity most recently created or resumed.
 * Tracking comes from activity lifecycle callbacks registered in init, so before init getContext
 * returns null and getStarter finds nothing. A weak reference lets the tracked activity be
 * collected, and destroying that activity clears it.
 */
package tv.rr.app.ugc.appcontext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 应用上下文提供者：应用 Context、文件根目录与各类存储路径，以及当前前台页面（Starter）
 */
public class AppContextProvider {

    private static AppContextProvider sInstance;

    private Context mContext;
    private WeakReference<Activity> mCurrentActivity;

    /**
     * Package-private, so code in this package reads them directly; each stays null until its
     * setter runs, and init sets only mRootPath.
     */
    String mRootPath;
    String mH5Path;
    String mImagesPath;
    String mSplashPath;
    String mImageAlbumPath;
    String mImageThumbPath;
    String mDownloadPath;
    String mMoviePath;
    String mSnapPath;
    String mCachePath;
    String mUpdatePath;
    String mDataPath;

    private AppContextProvider() {
    }

    public static synchronized AppContextProvider getInstance() {
        if (sInstance == null) {
            sInstance = new AppContextProvider();
        }
        return sInstance;
    }

    /**
     * @param context 上下文
     * @param qcKey   应用文件根目录
     */
    public void init(Context context, String qcKey) {
        // Falls back to the given context when it has no application context; qcKey becomes the
        // root path unchanged.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mRootPath = qcKey;
        // Only an Application can register activity callbacks, so with any other context
        // getStarter keeps returning null.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 当前前台页面，页面不是 Starter 时返回 null
     */
    public Starter getStarter() {
        // Null when no activity event has been seen, after the recorded activity was destroyed or
        // collected, or when it does not implement Starter.
        Activity activity = mCurrentActivity != null ? mCurrentActivity.get() : null;
        if (activity instanceof Starter) {
            return (Starter) activity;
        }
        return null;
    }

    public void setH5Path(String path) {
        mH5Path = path;
    }

    public void setImagesPath(String path) {
        mImagesPath = path;
    }

    public void setSplashPath(String path) {
        mSplashPath = path;
    }

    public void setImageAlbumPath(String path) {
        mImageAlbumPath = path;
    }

    public void setImageThumbPath(String path) {
        mImageThumbPath = path;
    }

    public void setDownloadPath(String path) {
        mDownloadPath = path;
    }

    public void setMoviePath(String path) {
        mMoviePath = path;
    }

    public void setSnapPath(String path) {
        mSnapPath = path;
    }

    public void setCachePath(String path) {
        mCachePath = path;
    }

    public void setUpdatePath(String path) {
        mUpdatePath = path;
    }

    public void setDataPath(String path) {
        mDataPath = path;
    }

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Creation and resume both record the activity, so returning to an earlier activity
            // makes it current again.
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the recorded activity clears the field; destroying another activity in the
            // background leaves the current one in place.
            if (mCurrentActivity != null && mCurrentActivity.get() == activity) {
                mCurrentActivity = null;
            }
        }
    };
}
