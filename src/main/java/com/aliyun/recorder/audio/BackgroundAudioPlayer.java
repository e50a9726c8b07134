/*
 * Plays one configured audio clip through a NativeAudioPlayer. setSource only records the clip
 * settings, start builds a fresh native player from them and plays it, and stop pauses, releases
 * and disposes that player. start and stop serialise on one lock.
 */
package com.aliyun.recorder.audio;

import android.os.Handler;

import com.duanqu.qupai.audio.NativeAudioPlayer;

public class BackgroundAudioPlayer {
    private NativeAudioPlayer player;
    private String path;
    private long startTime;
    private long endTime;
    private long duration;
    private float rate = 1f;
    private boolean loop;
    private Object lock = new Object();
    private boolean configured;
    private Handler handler;
    private NativeAudioPlayer.AudioCallback audioCallback;

    public BackgroundAudioPlayer() {
        PlayerMessageCallback playerMessageCallback = new PlayerMessageCallback(this);
        handler = new Handler(playerMessageCallback);
    }

    final void startPlayback() {
        // Without a prior setSource call, start does nothing.
        if (configured) {
            player = new NativeAudioPlayer();
            int clipIndex = player.addSource(path, startTime, endTime, duration, loop);
            player.init();
            // Tempo is the reciprocal of rate, so a rate of 2 gives a tempo of 0.5.
            player.setTempo(clipIndex, 1f/rate);
            if (audioCallback != null) {
                player.setCallback(audioCallback);
            }
            player.play();
        }
    }

    final void stopPlayback() {
        if (player != null) {
            player.pause();
            player.release();
            player.Dispose();
            // Clearing the reference makes a second stop a no-op.
            player = null;
        }
    }

    public void start() {
        synchronized (lock)
        {
            startPlayback();
        }
    }

    public void setAudioCallback(NativeAudioPlayer.AudioCallback callback) {
        // The callback is kept and applied to every player that start creates, as well as an existing one.
        audioCallback = callback;
        if (player != null) {
            player.setCallback(callback);
        }
    }

    public void setSource(String path, long startTime, long endTime, long duration, float rate, boolean loop) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.rate = rate;
        this.loop = loop;
        configured = true;
    }

    public void stop() {
        synchronized (lock)
        {
            stopPlayback();
        }
    }
}
