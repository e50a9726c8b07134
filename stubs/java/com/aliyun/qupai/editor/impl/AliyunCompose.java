// Stand-in for the Aliyun short-video SDK's composer: writes the output file from the project's first clip source (a plain copy; nothing is encoded) and reports progress on the main thread.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AliyunCompose implements AliyunICompose {
    private static final String TAG = "AliyunCompose";
    private static final int ERROR_NOT_INIT = -20003001;
    private static final int ERROR_BUSY = -20003003;
    private static final int ERROR_FILE = -100013;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private volatile Thread mWorker;
    private volatile boolean mCanceled;

    @Override
    public int init(Context context) {
        mContext = context;
        return 0;
    }

    @Override
    public synchronized int compose(final String projectPath, final String outputPath, final AliyunIComposeCallBack callBack) {
        if (mContext == null) {
            return ERROR_NOT_INIT;
        }
        if (mWorker != null) {
            return ERROR_BUSY;
        }
        mCanceled = false;
        mWorker = new Thread("AliyunCompose") {
            @Override
            public void run() {
                int error = write(projectPath, outputPath, callBack);
                synchronized (AliyunCompose.this) {
                    mWorker = null;
                }
                if (mCanceled) {
                    new File(outputPath).delete();
                    return;
                }
                if (error != 0) {
                    post(callBack, error, -1);
                } else {
                    post(callBack, 0, 100);
                }
            }
        };
        mWorker.start();
        return 0;
    }

    /**
     * Copies the first clip's source into the output, reporting progress by bytes copied.
     */
    private int write(String projectPath, String outputPath, AliyunIComposeCallBack callBack) {
        Project project;
        try {
            project = Project.read(new File(projectPath));
        } catch (IOException e) {
            Log.e(TAG, "can't read project " + projectPath, e);
            return ERROR_FILE;
        }
        if (project.clips.isEmpty()) {
            return ERROR_FILE;
        }
        // Only this clip reaches the output, and any later clips of the project are left out,
        // whereas the SDK's composer renders the whole project into the file.
        Clip first = project.clips.get(0);
        File source = new File(first.getSrc());
        File output = new File(outputPath);
        if (output.getParentFile() != null) {
            output.getParentFile().mkdirs();
        }
        long total = Math.max(1, source.length());
        long copied = 0;
        int reported = -1;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
            int len;
            while ((len = in.read(buffer)) > 0) {
                if (mCanceled) {
                    return 0;
                }
                out.write(buffer, 0, len);
                copied += len;
                int progress = (int) (copied * 99 / total);
                if (progress != reported) {
                    reported = progress;
                    post(callBack, 0, progress);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "compose failed " + outputPath, e);
            output.delete();
            return ERROR_FILE;
        }
        return 0;
    }

    /**
     * progress 100 means completed, -1 an error.
     */
    private void post(final AliyunIComposeCallBack callBack, final int error, final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCanceled || callBack == null) {
                    return;
                }
                if (progress < 0) {
                    callBack.onComposeError(error);
                } else if (progress == 100) {
                    callBack.onComposeProgress(100);
                    callBack.onComposeCompleted();
                } else {
                    callBack.onComposeProgress(progress);
                }
            }
        });
    }

    @Override
    public int cancelCompose() {
        mCanceled = true;
        return 0;
    }

    @Override
    public void release() {
        mCanceled = true;
        mContext = null;
    }
}
