/*
 * Base for preference wrappers, delegating every read and write to the SharedPreferences in mSp,
 * which a subclass must assign. The plain put and remove methods use apply: the change is visible
 * to reads at once, the disk write is asynchronous, and nothing is returned. The Sync variants use
 * commit and return whether the write succeeded.
 */
package tv.rr.app.ugc.common.manager;

import android.content.SharedPreferences;

/// <summary>
/// SharedPreferences数据持久化
/// </summary>
public abstract class SPManager {
    /**
     * Null until a subclass assigns it. Every method here dereferences it directly, so calling one
     * earlier throws NullPointerException.
     */
    public SharedPreferences mSp;
    public final String TAG = this.getClass().getSimpleName();

    public String getString(String key, String defaultValue){
        return mSp.getString(key, defaultValue);
    }

    public void putString(String key, String value){
        mSp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value){
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue){
        return mSp.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value){
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return mSp.getBoolean(key, defaultValue);
    }

    /**
     * Despite its name, the parameter is the value that gets stored.
     */
    public void putLong(String key, long defaultValue){
        mSp.edit().putLong(key, defaultValue).apply();
    }

    /**
     * The int default is widened to long before lookup.
     */
    public long getLong(String key, int defaultValue){
        return mSp.getLong(key, defaultValue);
    }

    /**
     * Blocks until the write is done and reports success as the return value.
     */
    public boolean putIntSync(String key,int value){
        return mSp.edit().putInt(key,value).commit();
    }

    public boolean putBooleanSync(String key, boolean value){
        return mSp.edit().putBoolean(key, value).commit();
    }

    public boolean putLongSync(String key, long value){
        return mSp.edit().putLong(key, value).commit();
    }

    public boolean removeByKeySync(String key){
        return mSp.edit().remove(key).commit();
    }

    public void removeByKey(String key){
        mSp.edit().remove(key).apply();
    }
}
