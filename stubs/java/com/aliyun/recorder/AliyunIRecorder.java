// Stand-in for the Aliyun short-video SDK's recorder: camera and microphone are devices, so recording gives plain clip files whose length is the time recorded.
package com.aliyun.recorder;

import android.view.SurfaceView;

import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public interface AliyunIRecorder {
    void setDisplayView(SurfaceView surfaceView);

    void setOutputPath(String outputPath);

    void setCamera(CameraType cameraType);

    void setLight(FlashType flashType);

    void setRecordCallback(RecordCallback callback);

    void setBeautyStatus(boolean on);

    void setBeautyLevel(int level);

    /**
     * Filter for the parts recorded from now on; a null path removes it.
     */
    void applyFilter(EffectBean filter);

    void startPreview();

    void stopPreview();

    /**
     * Starts a new clip; returns 0, or a negative code when already recording.
     */
    int startRecording();

    /**
     * Ends the clip; RecordCallback.onComplete follows.
     */
    int stopRecording();

    /**
     * Joins the clips into the output path; RecordCallback.onFinish follows.
     */
    int finishRecording();

    /**
     * Recorded length of all clips, ms.
     */
    long getDuration();

    /**
     * Drops the last clip.
     */
    void deleteLastPart();

    void destroy();
}
