// Stand-in for the Aliyun short-video SDK's native transcoder: start() writes the output on a worker thread as a plain copy of the element's source (nothing is re-encoded) and reports progress and exit.
package com.duanqu.transcode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class NativeTranscode {
    public interface TranscodeCallback {
        void onRender();

        void onPartComplete(int sequence);

        void onExit(long inputVideoPts);

        void onError(int error);

        void onProgress(int progress);
    }

    private static final int ERROR_NO_SOURCE = -100013;

    private final Map<String, Integer> mExtraParams = new HashMap<>();
    private String mInput;
    private long mStartUs;
    private long mEndUs;
    private String mOutput;
    private TranscodeCallback mCallback;
    private volatile Thread mWorker;

    /**
     * Extra parameters such as the audio codec are only stored here; nothing reads them, so they
     * never change the output.
     */
    public void setExtraParam(String key, int value) {
        mExtraParams.put(key, value);
    }

    /**
     * @param startUs where the element starts in its source
     * @param endUs   where it ends
     */
    public void setElementParam(String path, long startUs, long endUs, long timelineStartUs,
                                int arg1, int arg2, int arg3, int arg4, int arg5) {
        // The element's range does not trim the copy: the whole file is written, and the range
        // only sets the value passed to onExit (start 2000000, end 5000000 gives 3000000).
        mInput = path;
        mStartUs = startUs;
        mEndUs = endUs;
    }

    public void init(int arg0, int arg1, int arg2, int arg3, String outputPath, String tempDir) {
        mOutput = outputPath;
    }

    public void setCallback(TranscodeCallback callback) {
        mCallback = callback;
    }

    /**
     * @return 0 when started, a negative code when there is nothing to read or write
     */
    public int start() {
        if (mInput == null || mOutput == null || !new File(mInput).isFile() || mWorker != null) {
            return ERROR_NO_SOURCE;
        }
        mWorker = new Thread("NativeTranscode") {
            @Override
            public void run() {
                TranscodeCallback callback = mCallback;
                File source = new File(mInput);
                long total = Math.max(1, source.length());
                long copied = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(mOutput)) {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        copied += len;
                        if (callback != null) {
                            callback.onProgress((int) (copied * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onError(ERROR_NO_SOURCE);
                    }
                }
                mWorker = null;
                if (callback != null) {
                    callback.onPartComplete(0);
                    callback.onExit(mEndUs - mStartUs);
                }
            }
        };
        mWorker.start();
        return 0;
    }

    public void dispose() {
        mCallback = null;
    }

    public void release() {
        mInput = null;
        mOutput = null;
    }
}
