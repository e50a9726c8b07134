/*
 * Receives the native transcoder's callbacks for a VideoCropper and hands progress, error and exit
 * to the cropper's handler as small Runnables, so the user callback runs there rather than inside
 * these callbacks. onRender binds an offscreen EGL surface before each frame is drawn.
 */
package com.aliyun.crop;

import android.util.Log;

import com.duanqu.transcode.NativeTranscode;

class TranscodeListener implements NativeTranscode.TranscodeCallback {
    final VideoCropper task;

    TranscodeListener(VideoCropper task) {
        this.task = task;
    }

    @Override
    public void onRender() {
        Log.d("cropRender", "onrender");

        // Created on the first render only, sized to the output dimensions, then reused and made
        // current on every render.
        if (task.surface == null) {
            task.surface = task.egl.createPBufferSurface(task.params.getOutputWidth(), task.params.getOutputHeight());
        }

        task.egl.makeCurrent(task.surface);
    }

    @Override
    public void onPartComplete(int sequence) {
        if (task.callback != null) {
        }
    }

    @Override
    public void onExit(long inputVideoPts) {
        // state 1: running
        if (task.state == 1) {
            task.reportStats(task.pendingValue);
        }
        // Cleared whether or not the stats were reported, so the next run starts from zero.
        task.pendingValue = 0L;

        task.handler.post(new ExitNotifier(this, inputVideoPts));
    }

    @Override
    public void onError(int error) {
        task.err_test(error);

        task.handler.post(new ErrorNotifier(this, error));
    }

    @Override
    public void onProgress(int progress) {
        task.handler.post(new ProgressNotifier(this, progress));
    }
}
