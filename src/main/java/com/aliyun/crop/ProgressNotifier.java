/*
 * Carries one progress value from the native listener to the cropper's callback, and drops it when
 * no callback is set.
 */
package com.aliyun.crop;

class ProgressNotifier implements Runnable {
    final TranscodeListener owner;
    final int progress;

    ProgressNotifier(TranscodeListener owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (owner.task.callback != null) {
            owner.task.callback.onProgress(progress);
        }
    }
}
