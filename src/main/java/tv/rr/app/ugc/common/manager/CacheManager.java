package tv.rr.app.ugc.common.manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.security.MessageDigest;

import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.IOUtils;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * 磁盘字符串缓存：每个 key 一个文件（文件名为 key 的 md5），首行为过期时间（毫秒，0 表示不过期）
 */
public class CacheManager {

    public static final String TAG = CacheManager.class.getSimpleName();
    private static CacheManager mInstance;
    private File mCacheDir;

    private CacheManager() {
        mCacheDir = new File(UIUtils.getContext().getCacheDir(), "CacheManager");
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static synchronized CacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new CacheManager();
        }
        return mInstance;
    }

    /**
     * 不过期
     */
    public void put(String key, String value) {
        write(key, value, 0);
    }

    /**
     * @param saveTime 保存时间（秒），小于等于 0 时只到现在为止
     */
    public void put(String key, String value, int saveTime) {
        write(key, value, System.currentTimeMillis() + Math.max(saveTime, 0) * 1000L);
    }

    private synchronized void write(String key, String value, long expireTime) {
        if (key == null || value == null) {
            return;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(getFile(key)), "UTF-8");
            writer.write(expireTime + "\n");
            writer.write(value);
        } catch (IOException e) {
            LogUtils.e(TAG, "put cache error", e);
        } finally {
            IOUtils.close(writer);
        }
    }

    /**
     * @return 没有缓存或已过期时返回 null
     */
    public synchronized String getAsString(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            long expireTime = Long.parseLong(reader.readLine());
            if (expireTime > 0 && System.currentTimeMillis() >= expireTime) {
                IOUtils.close(reader);
                reader = null;
                file.delete();
                return null;
            }
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, len);
            }
            return builder.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "read cache error", e);
            return null;
        } finally {
            IOUtils.close(reader);
        }
    }

    private File getFile(String key) {
        String name;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            name = new BigInteger(1, digest.digest(key.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            name = String.valueOf(key.hashCode());
        }
        return new File(mCacheDir, name);
    }
}
