/*
 * Runs after the native transcode exits: it releases the transcoder, then decides under the
 * cropper's lock which callback ends the run.
 */
package com.aliyun.crop;

class ExitNotifier implements Runnable {
    final TranscodeListener owner;
    final long result;

    ExitNotifier(TranscodeListener owner, long result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.task.transcoder.release();

        synchronized (owner.task.lock) {
            // state 1: running, state 2: canceling, state 0: idle
            if (owner.task.callback != null && owner.task.state == 1) {
                owner.task.state = 0;
                owner.task.callback.onComplete(result);
            } else if (owner.task.callback != null && owner.task.state == 2) {
                owner.task.state = 0;
                owner.task.callback.onCancelComplete();
            }
        }
    }
}
