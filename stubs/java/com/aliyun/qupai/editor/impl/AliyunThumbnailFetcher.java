// Stand-in for the Aliyun short-video SDK's thumbnail fetcher: answers each requested time with a plain frame in the colour of the clip playing then.
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunThumbnailFetcher implements AliyunIThumbnailFetcher {
    private static final String TAG = "AliyunThumbnailFetcher";
    private static final int ERROR_NO_SOURCE = -100013;
    private static final int ERROR_INVALID_PARAM = -20003002;

    /** a source on the timeline: path and length in µs */
    private static class Source {
        final String path;
        final long duration;

        Source(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }
    }

    private final List<Source> mSources = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mWidth;
    private int mHeight;
    private boolean mReleased;

    @Override
    public int fromConfigJson(String projectPath) {
        try {
            Project project = Project.read(new File(projectPath));
            for (Clip clip : project.clips) {
                mSources.add(new Source(clip.getSrc(), clip.getDuration() * 1000));
            }
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "can't read project " + projectPath, e);
            return ERROR_NO_SOURCE;
        }
    }

    @Override
    public int addVideoSource(String path, long startTime, long endTime) {
        if (endTime < startTime) {
            return ERROR_INVALID_PARAM;
        }
        mSources.add(new Source(path, (endTime - startTime) * 1000));
        return 0;
    }

    @Override
    public int addImageSource(String path, long duration) {
        mSources.add(new Source(path, duration * 1000));
        return 0;
    }

    @Override
    public int setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize) {
        if (width <= 0 || height <= 0) {
            return ERROR_INVALID_PARAM;
        }
        mWidth = width;
        mHeight = height;
        return 0;
    }

    @Override
    public long getTotalDuration() {
        long total = 0;
        for (Source source : mSources) {
            total += source.duration;
        }
        return total;
    }

    @Override
    public int requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
        if (mSources.isEmpty() || mWidth <= 0 || mHeight <= 0) {
            final int error = mSources.isEmpty() ? ERROR_NO_SOURCE : ERROR_INVALID_PARAM;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mReleased) {
                        callback.onError(error);
                    }
                }
            });
            return error;
        }
        for (final long time : times) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mReleased) {
                        return;
                    }
                    // Each thumbnail is a plain frame filled with the colour colorOf gives for the
                    // source path, where the SDK's fetcher decodes the real frame at that time
                    // from the source.
                    Bitmap frame = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(colorOf(sourceAt(time)));
                    callback.onThumbnailReady(new ShareableBitmap(frame), time);
                }
            });
        }
        return 0;
    }

    @Override
    public void release() {
        mReleased = true;
        mHandler.removeCallbacksAndMessages(null);
        mSources.clear();
    }

    private Source sourceAt(long time) {
        long end = 0;
        for (Source source : mSources) {
            end += source.duration;
            if (time < end) {
                return source;
            }
        }
        return mSources.get(mSources.size() - 1);
    }

    /**
     * An opaque colour that stays the same for one source path.
     */
    private static int colorOf(Source source) {
        int hash = source.path == null ? 0 : source.path.hashCode();
        return 0xFF000000 | (hash & 0x00FFFFFF);
    }
}
