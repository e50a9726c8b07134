/*
 * Extracts one video frame at a given time, shrinks it so its shorter side fits a fixed pixel
 * size, and keeps results in a memory cache bounded by byte size. A cache hit calls the listener
 * at once on the calling thread. A miss runs the extraction on a two-thread pool and posts the
 * result to the main thread, where it is cached and delivered. After cancelAllTask the pool stays
 * shut, so cache misses deliver nothing.
 */
package tv.rr.app.ugc.videoeditor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.rr.app.ugc.utils.LogUtils;

/**
 * 视频帧缩略图：后台线程取帧并缩小，结果在主线程回调，内存中缓存
 */
public class ThumbnailGenerator {

    private static final String TAG = "ThumbnailGenerator";
    private static final int THUMBNAIL_SIZE_DP = 120;

    public interface OnThumbnailGenerateListener {
        /**
         * @param thumbnail 取不到帧时为 null
         */
        void onThumbnailGenerate(String key, Bitmap thumbnail);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The 4 MB budget is counted in bitmap bytes, not entries, so larger frames push out more
     * older ones.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final int mThumbnailSize;
    private ExecutorService mExecutor = Executors.newFixedThreadPool(2);

    public ThumbnailGenerator(Context context) {
        // 120dp converted to pixels; at density 3 this is 360.
        mThumbnailSize = (int) (THUMBNAIL_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    public static String getKey(String path, long timeMs) {
        return path + "@" + timeMs;
    }

    /**
     * 取 path 在 timeMs 处的帧
     */
    public void generateThumbnail(final String path, final long timeMs, final OnThumbnailGenerateListener listener) {
        final String key = getKey(path, timeMs);
        Bitmap cached = mCache.get(key);
        if (cached != null) {
            listener.onThumbnailGenerate(key, cached);
            return;
        }
        if (mExecutor.isShutdown()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getFrame(path, timeMs);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mExecutor.isShutdown()) {
                            return;
                        }
                        // A null frame is not cached, so a later request retries it. The listener
                        // still receives null.
                        if (bitmap != null) {
                            mCache.put(key, bitmap);
                        }
                        listener.onThumbnailGenerate(key, bitmap);
                    }
                });
            }
        });
    }

    private Bitmap getFrame(String path, long timeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // getFrameAtTime takes microseconds, hence the factor of 1000. The frame returned is
            // the sync frame nearest that time.
            Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            int width = frame.getWidth();
            int height = frame.getHeight();
            // Scales by the shorter side: with a size of 360, a 1920x1080 frame gets 1/3 and
            // becomes 640x360. A frame whose shorter side is already at most that size is returned
            // unscaled. Math.max keeps a zero side from dividing by zero or yielding an empty
            // bitmap.
            float scale = (float) mThumbnailSize / Math.max(1, Math.min(width, height));
            if (scale >= 1) {
                return frame;
            }
            return Bitmap.createScaledBitmap(frame, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
        } catch (RuntimeException e) {
            LogUtils.e(TAG + " can't read frame of " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    }

    public void cancelAllTask() {
        // shutdownNow interrupts running work and drops queued tasks. Removing callbacks discards
        // results already posted.
        mExecutor.shutdownNow();
        mHandler.removeCallbacksAndMessages(null);
    }
}
