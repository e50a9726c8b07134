/*
 * Queries JPEG and PNG rows from external image storage, newest first, and groups them by bucket
 * into PhotoDirBean entries, with an extra all-photos entry placed first. The query is queued with
 * ThreadPool, and the result list comes back on the activity's UI thread. Folders appear in the
 * order they are first met in the date-sorted cursor, so each folder's cover and dateAdded come
 * from its newest image.
 */
package tv.rr.app.ugc.function.photo.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.function.photo.bean.PhotoDirBean;

/**
 * 读取媒体库中的图片，按所在文件夹分组（第一项为“所有图片”），新图片在前；
 * 在后台线程查询，结果在主线程回调
 */
public class MediaStoreManager {

    /**
     * Id of the combined entry; the other entries use the bucket ids from the media store.
     */
    private static final String ALL_PHOTOS_DIR_ID = "ALL";

    /**
     * Requests only the columns that the loop reads.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirBean> dirs);
    }

    public static void getPhotoDirs(final Activity activity, final PhotosResultCallback callback) {
        // Both values are taken before the task is queued, so the worker thread uses these local
        // copies.
        final ContentResolver resolver = activity.getContentResolver();
        final String allName = activity.getString(R.string.photo_all);
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirBean> dirs = queryPhotoDirs(resolver, allName);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback or a finishing activity drops the result, though the
                        // query has already run.
                        if (callback != null && !activity.isFinishing()) {
                            callback.onResultCallback(dirs);
                        }
                    }
                });
            }
        });
    }

    private static List<PhotoDirBean> queryPhotoDirs(ContentResolver resolver, String allName) {
        PhotoDirBean all = new PhotoDirBean();
        all.setId(ALL_PHOTOS_DIR_ID);
        all.setName(allName);
        // LinkedHashMap keeps buckets in first-seen order, which with DATE_ADDED DESC follows each
        // folder's newest image.
        Map<String, PhotoDirBean> dirMap = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // DATE_ADDED DESC puts the newest rows first, and the cover logic below depends on
            // that order.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // query may return null; the loop then adds nothing and only the combined entry is
            // returned.
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                // Rows with no file path are skipped entirely, left out of both their folder and
                // the combined entry.
                if (path == null) {
                    continue;
                }
                // Rows with a null bucket id are grouped together under the empty-string key.
                if (bucketId == null) {
                    bucketId = "";
                }
                PhotoDirBean dir = dirMap.get(bucketId);
                // The first row of a bucket is its newest image, so it sets the folder's cover and
                // date.
                if (dir == null) {
                    dir = new PhotoDirBean();
                    dir.setId(bucketId);
                    dir.setName(bucketName == null ? "" : bucketName);
                    dir.setCoverPath(path);
                    dir.setDateAdded(dateAdded);
                    dirMap.put(bucketId, dir);
                }
                dir.addPhoto(id, path);
                // Same rule for the combined entry: the first usable row overall becomes its
                // cover.
                if (all.getCoverPath() == null) {
                    all.setCoverPath(path);
                    all.setDateAdded(dateAdded);
                }
                all.addPhoto(id, path);
            }
        } catch (Exception e) {
            // Any failure, including a missing column in getColumnIndexOrThrow, is printed, and
            // the folders collected so far are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<PhotoDirBean> dirs = new ArrayList<>();
        // The combined entry always comes first, even when no photo was found and its cover is
        // still null.
        dirs.add(all);
        dirs.addAll(dirMap.values());
        return dirs;
    }
}
