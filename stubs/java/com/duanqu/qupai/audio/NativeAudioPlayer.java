// Stand-in for the Aliyun short-video SDK's native audio player: the speaker is a device, so it only keeps its sources, tempo and play state.
package com.duanqu.qupai.audio;

import java.util.ArrayList;
import java.util.List;

public class NativeAudioPlayer {
    /** what the player reports back (the code only names the type) */
    public interface AudioCallback {
    }

    private static class Source {
        String path;
        long startTime;
        long endTime;
        long duration;
        boolean loop;
        float tempo = 1f;
    }

    private final List<Source> mSources = new ArrayList<>();
    private AudioCallback mCallback;
    private boolean mInited;
    private boolean mPlaying;
    private boolean mDisposed;

    /**
     * @return the index of the new source, for setTempo
     */
    public int addSource(String path, long startTime, long endTime, long duration, boolean loop) {
        Source source = new Source();
        source.path = path;
        source.startTime = startTime;
        source.endTime = endTime;
        source.duration = duration;
        source.loop = loop;
        mSources.add(source);
        return mSources.size() - 1;
    }

    public void init() {
        mInited = !mDisposed;
    }

    public void setTempo(int index, float tempo) {
        if (index >= 0 && index < mSources.size()) {
            mSources.get(index).tempo = tempo;
        }
    }

    public void play() {
        mPlaying = mInited && !mSources.isEmpty();
    }

    public void pause() {
        mPlaying = false;
    }

    public void release() {
        mPlaying = false;
        mInited = false;
    }

    public void Dispose() {
        release();
        mSources.clear();
        mCallback = null;
        mDisposed = true;
    }

    public void setCallback(AudioCallback callback) {
        mCallback = callback;
    }
}
