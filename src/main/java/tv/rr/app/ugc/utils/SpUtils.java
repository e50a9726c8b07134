package tv.rr.app.ugc.utils;

import android.content.SharedPreferences;

public class SpUtils {

    public static final String TAG = SpUtils.class.getSimpleName();

    private static SpUtils mInstance;

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new SpUtils();
        }
        return mInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public long getLong(String key, int defValue) {
        return mSp.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * 同步方法，会阻塞调用线程，请勿在主线程调用此方法
     *
     * @param key
     * @param value
     * @return Returns true if the new values were successfully written to persistent storage.
     */
    public boolean putBooleanSync(String key, boolean value) {
        return mSp.edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /**
     * 同步方法，会阻塞调用线程，请勿在主线程调用此方法
     *
     * @param key
     * @param value
     * @return Returns true if the new values were successfully written to persistent storage.
     */
    public boolean putIntSync(String key, int value) {
        return mSp.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    /**
     * 同步方法，会阻塞调用线程，请勿在主线程调用此方法
     *
     * @param key
     * @param value
     * @return Returns true if the new values were successfully written to persistent storage.
     */
    public boolean putLongSync(String key, long value) {
        return mSp.edit().putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }


    public void removeByKey(String key) {
        mSp.edit().remove(key).apply();
    }

    /**
     * 同步方法，会阻塞调用线程，请勿在主线程调用此方法
     *
     * @param key
     * @return Returns true if the new values were successfully written to persistent storage.
     */
    public boolean removeByKeySync(String key) {
        return mSp.edit().remove(key).commit();
    }

    private static SharedPreferences mSp;

    public void setSP(SharedPreferences sp) {
        SpUtils.mSp = sp;
    }
}
