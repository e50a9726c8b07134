// Stand-in for the Aliyun short-video SDK's audio transcode listener: lets AudioTranscoder's wait end when the transcoder exits.
package com.aliyun.recorder.audio2;

import com.duanqu.transcode.NativeTranscode;

class TranscodeCallback implements NativeTranscode.TranscodeCallback {
    final AudioTranscoder transcoder;

    TranscodeCallback(AudioTranscoder transcoder) {
        this.transcoder = transcoder;
    }

    @Override
    public void onRender() {
    }

    @Override
    public void onPartComplete(int sequence) {
    }

    @Override
    public void onExit(long inputVideoPts) {
        transcoder.latch.countDown();
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onProgress(int progress) {
    }
}
