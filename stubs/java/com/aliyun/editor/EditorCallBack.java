// Stand-in for the Aliyun short-video SDK's EditorCallBack: what the editor reports while it plays (progress, end, errors, render hook).
package com.aliyun.editor;

public abstract class EditorCallBack {
    /**
     * Called for each rendered frame; returns the texture to show, or 0 to keep the frame.
     */
    public abstract int onCustomRender(int textureId, int width, int height);

    /**
     * The end of the timeline was reached.
     */
    public abstract void onEnd(int state);

    public abstract void onError(int errorCode);

    /**
     * @param playPosition   position on the output timeline, µs
     * @param streamPosition position on the source timeline, µs
     */
    public abstract void onPlayProgress(long playPosition, long streamPosition);
}
