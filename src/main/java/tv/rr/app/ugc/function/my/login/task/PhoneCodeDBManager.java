/*
 * Copies a bundled SQLite database of country phone codes into the app's data directory the first
 * time it is opened, then opens it with SQLiteDatabase. The constructor must run first, because it
 * sets the static PHONE_DB_PATH that openDateBase() reads. openDateBase() stores the result in the
 * database field, and closeDatabase() closes that same handle.
 */
package tv.rr.app.ugc.function.my.login.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.rr.app.ugc.R;

/**
 * 国家手机区号表的sqlite初始化类
 */
public class PhoneCodeDBManager {

    public static final String PHONE_DB_NAME = "phone_code.db";  //数据库的名称
    private static String PACKAGE_NAME;// 本包名
    /**
     * Static, so every new instance overwrites it for all callers.
     */
    public static String PHONE_DB_PATH;// 保存的手机路径

    private SQLiteDatabase database;    //数据库操作对象
    private Context mContext;  //上下文对象
    /**
     * Size in bytes of each chunk read from the raw resource during the copy.
     */
    private final int BUFFER_SIZE = 400000;

    /**
     * @param mContext 上下文
     */
    public PhoneCodeDBManager(Context mContext) {
        this.mContext = mContext;
        try {
            PACKAGE_NAME = mContext.getPackageName(); // 获取当前的包名
            // With a data directory of "/data", this gives "/data/data/<package>".
            PHONE_DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开数据库，文件不存在时先从raw中复制
     *
     * @param path
     * @return
     */
    private SQLiteDatabase openDateBase(String path) {
        // An existing file is opened as-is and never refreshed from the raw resource. If the copy
        // fails, the method returns the current database field, which may still be null.
        File mFile = new File(path);  //数据库文件
        if (!mFile.exists()) {
            InputStream mInputStream = mContext.getResources().openRawResource(R.raw.phone_code);  //将db直接放到raw里，使用当前方法获取文件流
            FileOutputStream mFileOutputStream = null;
            try {
                mFileOutputStream = new FileOutputStream(path);
                byte[] mBuffer = new byte[BUFFER_SIZE];
                int length;
                // Copies chunk by chunk until read returns -1 at the end of the stream.
                while ((length = mInputStream.read(mBuffer)) > 0) {
                    mFileOutputStream.write(mBuffer, 0, length);
                }
                mFileOutputStream.close(); //关闭数据流
                mInputStream.close();
                return SQLiteDatabase.openOrCreateDatabase(path, null);  //打开数据库
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(mFileOutputStream);
                // Deletes the partial file, so the next open sees no file and tries the copy
                // again.
                mFile.delete();
            } finally {
                closeQuietly(mFileOutputStream);
                closeQuietly(mInputStream);
            }
        } else {
            return SQLiteDatabase.openOrCreateDatabase(path, null);
        }
        return database;
    }

    /**
     * Ignores null and only prints any IOException, so it can run on streams that are already
     * closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭数据库的操作
     */
    public void closeDatabase() {
        // The guard makes this a no-op before any open and on repeated calls.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * 打开当前项目的数据库
     */
    public void openDateBase() {
        this.database = this.openDateBase(PHONE_DB_PATH + "/" + PHONE_DB_NAME);
    }
}
