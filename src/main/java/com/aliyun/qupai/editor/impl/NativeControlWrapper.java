/*
 * Keeps one native player handle and passes it as the first argument to every NativePlayerControl
 * call. init must run first: until then the handle is -1. release does not reset the field, so
 * calls after release still pass the old handle. addSource converts caller times to the native
 * unit by multiplying by 1000.
 */
package com.aliyun.qupai.editor.impl;

import com.aliyun.svideo.sdk.external.struct.MediaType;
import com.duanqu.qupai.player.NativePlayerControl;

/**
 * 对native层接口封装
 */

class NativeControlWrapper {
    private long mControlId = -1L;

    public void init() {
        // Replaces any earlier handle without releasing it.
        mControlId = NativePlayerControl.init();
    }

    public void setCallBack(NativePlayerControl.CallBack callBack) {
        NativePlayerControl.setCallBack(mControlId, callBack);
    }

    public void startRecording() {
        // Mode 1 starts recording and mode 0 starts playback; the rest of the wrapper is the same
        // for both.
        NativePlayerControl.start(mControlId, 1);
    }

    public void startPlaying() {
        NativePlayerControl.start(mControlId, 0);
    }

    public void seek(long time) {
        NativePlayerControl.seek(mControlId, time);
    }

    public void setVideoTerminal(long video) {
        NativePlayerControl.setVideoTerminal(mControlId, video);
    }

    public void setAudioTerminal(long audio) {
        NativePlayerControl.setAudioTerminal(mControlId, audio);
    }

    public void release() {
        NativePlayerControl.release(mControlId);
    }

    public void restart() {
        NativePlayerControl.restart(mControlId);
    }

    public void pause(boolean flush) {
        NativePlayerControl.pause(mControlId, flush);
    }

    public void resume() {
        NativePlayerControl.resume(mControlId);
    }

    public void cancel(boolean cancel) {
        NativePlayerControl.cancel(mControlId, cancel);
    }

    public long getDuration() {
        return NativePlayerControl.getDuration(mControlId);
    }

    public long getPlayTime() {
        return NativePlayerControl.getPlayTime(mControlId);
    }

    /**
     * 重置播放源
     */
    public void resetPlaySource() {
        NativePlayerControl.resetSource(mControlId);
    }

    public void addSource(String src,
                                 long start,
                                 long durationUs,
                                 long virtualStartTimeUs,
                                 long virtualDurationTimeUs,
                                 long speed,
                                 int gain,
                                 MediaType type,
                                 long fadeDuration,
                                 int rotation) {
        // Only video and image types are added; any other MediaType falls through and adds
        // nothing, and a null type throws when the switch reads it.
        switch (type) {
            case ANY_VIDEO_TYPE:
                // durationUs is used as an end point in the same unit as start, so the native
                // length is end minus start: start 2000 and durationUs 5000 become offset
                // 2,000,000 and length 3,000,000.
                NativePlayerControl.addVideoSource(mControlId, src, start * 1000, (durationUs - start) * 1000, rotation, virtualStartTimeUs * 1000, 0, 0, gain);
                break;
            case ANY_IMAGE_TYPE:
                // Images take only a fade duration and a timeline start; start, durationUs and
                // rotation are not passed.
                NativePlayerControl.addImageSource(mControlId, src, fadeDuration * 1000, virtualStartTimeUs * 1000, 0, 0, gain);
                break;
        }
    }
}
