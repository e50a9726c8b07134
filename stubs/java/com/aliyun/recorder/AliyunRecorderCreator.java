// Stand-in for the Aliyun short-video SDK's recorder factory.
package com.aliyun.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AliyunRecorderCreator {
    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new Recorder(context);
    }

    private static class Recorder implements AliyunIRecorder {
        private static final long TICK_MS = 100;

        private final Context mContext;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<File> mParts = new ArrayList<>();
        private final List<Long> mPartDurations = new ArrayList<>();
        private String mOutputPath;
        private RecordCallback mCallback;
        private CameraType mCamera = CameraType.BACK;
        private FlashType mFlash = FlashType.OFF;
        private boolean mBeauty;
        private int mBeautyLevel;
        private String mFilter;
        private boolean mPreviewing;
        private long mRecordStart = -1;

        private final Runnable mTick = new Runnable() {
            @Override
            public void run() {
                if (mRecordStart >= 0) {
                    if (mCallback != null) {
                        mCallback.onProgress(getDuration());
                    }
                    mHandler.postDelayed(this, TICK_MS);
                }
            }
        };

        Recorder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * This stub ignores the view and draws nothing into it, unlike the SDK's recorder, which
         * shows its camera preview there.
         */
        @Override
        public void setDisplayView(SurfaceView surfaceView) {
        }

        @Override
        public void setOutputPath(String outputPath) {
            mOutputPath = outputPath;
        }

        @Override
        public void setCamera(CameraType cameraType) {
            mCamera = cameraType;
        }

        @Override
        public void setLight(FlashType flashType) {
            mFlash = flashType;
        }

        @Override
        public void setRecordCallback(RecordCallback callback) {
            mCallback = callback;
        }

        @Override
        public void setBeautyStatus(boolean on) {
            mBeauty = on;
        }

        @Override
        public void setBeautyLevel(int level) {
            mBeautyLevel = level;
        }

        @Override
        public void applyFilter(EffectBean filter) {
            mFilter = filter == null ? null : filter.getPath();
        }

        @Override
        public void startPreview() {
            // Preview here only sets a flag and opens no camera, unlike the SDK's recorder, which
            // starts the camera feed.
            mPreviewing = true;
        }

        @Override
        public void stopPreview() {
            mPreviewing = false;
        }

        @Override
        public int startRecording() {
            if (mRecordStart >= 0) {
                return -1;
            }
            mRecordStart = SystemClock.uptimeMillis();
            mHandler.post(mTick);
            return 0;
        }

        @Override
        public int stopRecording() {
            if (mRecordStart < 0) {
                return -1;
            }
            final long duration = SystemClock.uptimeMillis() - mRecordStart;
            mRecordStart = -1;
            mHandler.removeCallbacks(mTick);
            File part = new File(new File(mContext.getCacheDir(), "record_parts"),
                    "part_" + System.nanoTime() + ".mp4");
            boolean valid = duration > 0 && writePart(part, duration);
            if (valid) {
                mParts.add(part);
                mPartDurations.add(duration);
            }
            final boolean validClip = valid;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onComplete(validClip, duration);
                    }
                }
            });
            return 0;
        }

        @Override
        public int finishRecording() {
            if (mOutputPath == null || mParts.isEmpty()) {
                return -1;
            }
            final File output = new File(mOutputPath);
            if (output.getParentFile() != null) {
                output.getParentFile().mkdirs();
            }
            byte[] buffer = new byte[8 * 1024];
            // The parts are joined by appending their raw bytes in order, so the output is their
            // text lines one after another, unlike the SDK, whose output is one playable video.
            try (OutputStream out = new FileOutputStream(output)) {
                for (File part : mParts) {
                    try (InputStream in = new FileInputStream(part)) {
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
            } catch (IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onError(-1);
                        }
                    }
                });
                return -1;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFinish(output.getAbsolutePath());
                    }
                }
            });
            return 0;
        }

        @Override
        public long getDuration() {
            long total = 0;
            for (long d : mPartDurations) {
                total += d;
            }
            if (mRecordStart >= 0) {
                total += SystemClock.uptimeMillis() - mRecordStart;
            }
            return total;
        }

        @Override
        public void deleteLastPart() {
            if (!mParts.isEmpty()) {
                mParts.remove(mParts.size() - 1).delete();
                mPartDurations.remove(mPartDurations.size() - 1);
            }
        }

        @Override
        public void destroy() {
            mHandler.removeCallbacksAndMessages(null);
            mRecordStart = -1;
            mPreviewing = false;
            mCallback = null;
        }

        /**
         * A recorded part: a small file that names what was recorded.
         */
        private boolean writePart(File part, long duration) {
            part.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(part)) {
                // Each part is a single UTF-8 text line naming the settings and the time recorded,
                // not camera video as the SDK writes, despite the .mp4 name.
                out.write(("recorded camera=" + mCamera + " flash=" + mFlash + " beauty=" + (mBeauty ? mBeautyLevel : 0)
                        + " filter=" + mFilter + " duration_ms=" + duration + "\n")
                        .getBytes("UTF-8"));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
