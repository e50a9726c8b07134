// Stand-in for the Aliyun short-video SDK's AliyunIThumbnailFetcher: gives frames of a project's timeline at requested times.
package com.aliyun.qupai.editor;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode {
        /** keep the middle of the frame */
        Mediate
    }

    interface OnThumbnailCompletion {
        /**
         * @param time µs on the source timeline
         */
        void onThumbnailReady(ShareableBitmap frame, long time);

        void onError(int errorCode);
    }

    /**
     * Takes the clips of a project file.
     */
    int fromConfigJson(String projectPath);

    /**
     * @param startTime ms in the source
     * @param endTime   ms in the source
     */
    int addVideoSource(String path, long startTime, long endTime);

    /**
     * @param duration ms the image is shown
     */
    int addImageSource(String path, long duration);

    int setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize);

    /**
     * @return µs, the length of all sources together
     */
    long getTotalDuration();

    /**
     * Frames come back one by one on the main thread.
     *
     * @param times µs on the source timeline
     */
    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();
}
