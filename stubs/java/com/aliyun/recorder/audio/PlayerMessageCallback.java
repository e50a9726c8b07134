// Stand-in for the Aliyun short-video SDK's background-music message handler: message 0 starts playback, 1 stops it.
package com.aliyun.recorder.audio;

import android.os.Handler;
import android.os.Message;

class PlayerMessageCallback implements Handler.Callback {
    static final int MSG_START = 0;
    static final int MSG_STOP = 1;

    final BackgroundAudioPlayer player;

    PlayerMessageCallback(BackgroundAudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                player.startPlayback();
                return true;
            case MSG_STOP:
                player.stopPlayback();
                return true;
        }
        return false;
    }
}
