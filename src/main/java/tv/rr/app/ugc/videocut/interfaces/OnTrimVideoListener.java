/*
 * Callbacks for a trim run: start, progress, finish with an optional output path, and cancel.
 * VideoTrimmerNewView calls onStartTrim and then onFinishTrim(null) once the ranges are recorded,
 * and calls onCancel when there is no clip to show.
 */
package tv.rr.app.ugc.videocut.interfaces;

/**
 * 裁剪过程的回调
 */
public interface OnTrimVideoListener {
    void onStartTrim();

    /**
     * @param path 裁剪生成的文件，片段只记下区间、不另生成文件时为空
     */
    void onFinishTrim(String path);

    void onProgress(int progress);

    void onCancel();
}
