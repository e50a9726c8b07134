// Stand-in for the Aliyun short-video SDK's MediaUtil: a video file's frame rate, as its metadata gives it.
package com.aliyun.common.utils;

import android.media.MediaMetadataRetriever;

public class MediaUtil {
    /**
     * @return frames per second, or 0 when the file says nothing
     */
    public static float getFrameRate(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            return rate == null ? 0 : Float.parseFloat(rate);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
