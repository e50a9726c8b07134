// Stand-in for the Aliyun short-video SDK's recorder callback: clip recorded, recording finished, progress, errors (times in ms).
package com.aliyun.recorder;

public interface RecordCallback {
    void onComplete(boolean validClip, long clipDuration);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onError(int errorCode);
}
