/*
 * Tells the cropper's callback, if one is set, that the work completed with result 0L.
 */
package com.aliyun.crop;

class CompleteRunnable implements Runnable {
    final VideoCropper task;

    CompleteRunnable(VideoCropper task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onComplete(0L);
        }
    }
}
