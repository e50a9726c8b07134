/*
 * Maps a native error code through AliyunErrorCodeInternal and hands it to the user callback, then
 * returns the cropper to idle.
 */
package com.aliyun.crop;

import com.aliyun.querrorcode.AliyunErrorCodeInternal;

class ErrorNotifier implements Runnable {
    final TranscodeListener owner;
    final int errorCode;

    ErrorNotifier(TranscodeListener owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (owner.task.callback != null) {
            owner.task.callback.onError(AliyunErrorCodeInternal.getErrorByNative(errorCode));
        }

        // Idle is restored under the lock even when no callback is set.
        synchronized (owner.task.lock) {
            // back to idle
            owner.task.state = 0;
        }
    }
}
