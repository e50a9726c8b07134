package com.aliyun.downloader;

/**
 * 下载回调，按需重写；全部在主线程回调
 */
public class FileDownloaderCallback {

    /**
     * 开始下载
     */
    public void onStart(int taskId, long soFarBytes, long totalBytes, int speed) {
    }

    /**
     * 下载进度，percent 为 0-100
     */
    public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent) {
    }

    /**
     * 下载完成，path 为文件路径
     */
    public void onFinish(int taskId, String path) {
    }

    /**
     * 下载暂停
     */
    public void onStop(int taskId, long soFarBytes, long totalBytes, int speed) {
    }

    /**
     * 下载出错
     */
    public void onError(int taskId, Throwable e) {
    }

    /**
     * 该任务已在下载中
     */
    public void isDownLoading() {
    }
}
