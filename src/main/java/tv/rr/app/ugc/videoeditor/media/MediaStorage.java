/*
 * Loads the device's videos from MediaStore on a background thread and delivers them to the main
 * thread in groups. Each group is appended to one shared list and passed to the listener. Before
 * the query, a JSON cache file is read to restore the folder last browsed, so the query can be
 * limited to that folder's bucket. saveCurrentDirToCache writes the folder and a copy of the
 * current list back. A volatile cancel flag, checked on both threads, together with clearing
 * pending posts, lets cancelTask stop delivery.
 */
package tv.rr.app.ugc.videoeditor.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.aliyun.jasonparse.JSONSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * 本地视频库：后台从 MediaStore 读出视频，每凑够 BATCH_SIZE 条就在主线程追加到 getMedias() 并回调
 */
public class MediaStorage {

    private static final String TAG = "MediaStorage";
    private static final String CACHE_FILE = "media_dir_cache.json";
    /**
     * Rows per delivery to the main thread. 12 matching videos arrive as 5, 5 and 2.
     */
    private static final int BATCH_SIZE = 5;

    /**
     * Leaves the order to the provider; getSortOrder returns null for this mode and for any
     * unknown value.
     */
    public static final int SORT_MODE_DEFAULT = 0;
    /**
     * 按加入时间，旧的在前
     */
    public static final int SORT_MODE_DATE_ASC = 1;
    /**
     * 按加入时间，新的在前
     */
    public static final int SORT_MODE_DATE_DESC = 2;

    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.BUCKET_ID,
    };

    public interface OnMediaDataUpdate {
        /**
         * @param data 本次追加的一批
         */
        void onDataUpdate(List<MediaInfoModel> data);
    }

    private final Context mContext;
    private final JSONSupport mJsonSupport;
    /**
     * Every batch is posted through this, so mMedias and the listener are only touched on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<MediaInfoModel> mMedias = new ArrayList<>();
    private OnMediaDataUpdate mOnMediaDataUpdate;
    private int mSortMode = SORT_MODE_DEFAULT;
    /**
     * 当前浏览的目录，null 为全部视频；退出时记入缓存，下次进入按它取
     */
    private MediaDir mCurrentDir;
    /**
     * Written by cancelTask and startFetchmedias, and read by the query thread and by posted
     * batches. volatile makes a change visible across threads.
     */
    private volatile boolean mCanceled;

    public MediaStorage(Context context, JSONSupport jsonSupport) {
        mContext = context.getApplicationContext();
        mJsonSupport = jsonSupport;
    }

    public void setSortMode(int sortMode) {
        mSortMode = sortMode;
    }

    public void setOnMediaDataUpdateListener(OnMediaDataUpdate listener) {
        mOnMediaDataUpdate = listener;
    }

    /**
     * 与界面共用的列表，只在主线程增长
     */
    public List<MediaInfoModel> getMedias() {
        return mMedias;
    }

    public void startFetchmedias() {
        // Cleared first so a storage that was cancelled earlier can load again.
        mCanceled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing or unreadable cache gives null and leaves the current folder as it
                // was. A cache whose folder is null switches to all videos.
                MediaCache cache = readCache();
                if (cache != null) {
                    mCurrentDir = cache.dir;
                }
                fetchMedias();
            }
        }, TAG).start();
    }

    private void fetchMedias() {
        String selection = null;
        String[] selectionArgs = null;
        if (mCurrentDir != null) {
            // Limits the query to the folder's bucket id, which is passed as an argument rather
            // than joined into the text.
            selection = MediaStore.Video.Media.BUCKET_ID + "=?";
            selectionArgs = new String[]{String.valueOf(mCurrentDir.id)};
        }
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, selection, selectionArgs, getSortOrder());
            if (cursor == null) {
                return;
            }
            List<MediaInfoModel> batch = new ArrayList<>();
            // The flag is checked before each row, so cancelling stops the read within one row.
            // Rows already gathered in this batch are still posted, but they are dropped on the
            // main thread because the flag is set.
            while (!mCanceled && cursor.moveToNext()) {
                batch.add(toMediaInfo(cursor));
                if (batch.size() == BATCH_SIZE) {
                    postBatch(batch);
                    batch = new ArrayList<>();
                }
            }
            if (batch.size() > 0) {
                postBatch(batch);
            }
        } catch (RuntimeException e) {
            // A query error ends the load. Batches posted before it still arrive.
            LogUtils.e(TAG + " query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String getSortOrder() {
        switch (mSortMode) {
            case SORT_MODE_DATE_ASC:
                return MediaStore.Video.Media.DATE_ADDED + " ASC";
            case SORT_MODE_DATE_DESC:
                return MediaStore.Video.Media.DATE_ADDED + " DESC";
            default:
                return null;
        }
    }

    private MediaInfoModel toMediaInfo(Cursor cursor) {
        MediaInfoModel info = new MediaInfoModel();
        // getColumnIndexOrThrow throws if a column is missing, and that lands in the catch in
        // fetchMedias. DURATION comes back in milliseconds and DATE_ADDED in seconds.
        info.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        info.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        info.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
        info.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        info.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        info.addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
        info.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        info.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        info.type = 0;
        return info;
    }

    private void postBatch(final List<MediaInfoModel> batch) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again here because a batch can be posted just before cancelTask runs.
                if (mCanceled) {
                    return;
                }
                mMedias.addAll(batch);
                if (mOnMediaDataUpdate != null) {
                    mOnMediaDataUpdate.onDataUpdate(batch);
                }
            }
        });
    }

    public void cancelTask() {
        mCanceled = true;
        // Drops batches that were posted but have not run yet.
        mHandler.removeCallbacksAndMessages(null);
    }

    private File getCacheFile() {
        return new File(mContext.getCacheDir(), CACHE_FILE);
    }

    /**
     * 把当前目录和它的视频写入缓存
     */
    public void saveCurrentDirToCache() {
        MediaCache cache = new MediaCache();
        cache.dir = mCurrentDir;
        // Copied so the cache holds the list as it was at this moment.
        cache.list = new ArrayList<>(mMedias);
        OutputStream out = null;
        try {
            out = new FileOutputStream(getCacheFile());
            out.write(mJsonSupport.writeValue(cache).getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtils.e(TAG + " can't save cache", e);
        } finally {
            close(out);
        }
    }

    private MediaCache readCache() {
        File file = getCacheFile();
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file. The loop is needed because read may return fewer
            // bytes than asked. It stops at end of stream if the file shrank, and only the bytes
            // actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int len = in.read(data, read, data.length - read);
                if (len < 0) {
                    break;
                }
                read += len;
            }
            return mJsonSupport.readValue(new String(data, 0, read, "UTF-8"), MediaCache.class);
        } catch (Exception e) {
            LogUtils.e(TAG + " can't read cache", e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Logs close failures instead of throwing, so a finally block cannot replace the outcome of
     * its try.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.e(TAG, e);
            }
        }
    }
}
