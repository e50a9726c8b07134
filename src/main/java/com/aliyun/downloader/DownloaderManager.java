/*
 * Wraps the FileDownloader library in one shared manager that registers download records, starts
 * them and routes the events of a single library listener to per-task callbacks plus an optional
 * global callback. Callers run init once, then addTask to give a FileDownBean its url, path and
 * task id, then startTask with that id. Three SparseArrays keyed by task id hold the state:
 * registered beans, running library tasks and callback lists. On completion the bean takes the
 * final path and goes to FileDownDbHelperManager before onFinish runs; completion and error drop
 * the task's callbacks, a pause keeps them.
 */
package com.aliyun.downloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.db.bean.FileDownBean;

/**
 * 下载管理：基于 FileDownloader 下载文件，完成后把 FileDownBean 记录存入数据库（按资源 id）
 */
public class DownloaderManager {

    private static DownloaderManager sInstance;

    /**
     * 全局下载回调，所有任务的事件都会通知它
     */
    public FileDownloaderCallback mGlobalDownloadCallback;

    /**
     * 已添加的任务，key 为 taskId
     */
    private final SparseArray<FileDownBean> mTasks = new SparseArray<>();
    /**
     * 正在下载的任务
     */
    private final SparseArray<BaseDownloadTask> mRunningTasks = new SparseArray<>();
    private final SparseArray<List<FileDownloaderCallback>> mListeners = new SparseArray<>();

    private DownloaderManager() {
    }

    public static void init(Context context) {
        // The library must be set up before the FileDownloader.getImpl calls below; the
        // application context is passed so no activity is held.
        FileDownloader.setup(context.getApplicationContext());
        getInstance();
    }

    /**
     * synchronized makes the null check and creation atomic, so threads racing on the first call
     * share one instance.
     */
    public static synchronized DownloaderManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloaderManager();
        }
        return sInstance;
    }

    /**
     * 该 url 是否有正在进行的下载任务
     */
    public boolean exists(String url) {
        // Scans only tasks started and not yet paused, finished or failed; a url that was added
        // but never started returns false.
        for (int i = 0; i < mRunningTasks.size(); i++) {
            if (TextUtils.equals(mRunningTasks.valueAt(i).getUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 默认下载目录下该 url 的文件路径
     */
    public String createPath(String url) {
        return FileDownloadUtils.getDefaultSaveFilePath(url);
    }

    /**
     * 添加任务（未设置路径时使用默认路径），返回设置了 taskId 的 bean
     */
    public FileDownBean addTask(FileDownBean bean, String url) {
        bean.setUrl(url);
        if (TextUtils.isEmpty(bean.getPath())) {
            bean.setPath(createPath(url));
        }
        // The id is computed from url and path, so it must follow the default path above; adding
        // the same url and path again yields the same id, and the new bean replaces the old one in
        // mTasks.
        bean.setTaskId(FileDownloadUtils.generateId(url, bean.getPath()));
        mTasks.put(bean.getTaskId(), bean);
        return bean;
    }

    public boolean isDownloading(int taskId, String path) {
        return FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(taskId, path));
    }

    public void startTask(int taskId, FileDownloaderCallback callback) {
        // Ids never added, or already completed (completion removes the bean), are ignored and the
        // callback is not registered.
        FileDownBean bean = mTasks.get(taskId);
        if (bean == null) {
            return;
        }
        addFileDownloadListener(taskId, callback);
        // The library derives this task's id from the same url and path, which lets the shared
        // mDownloadListener find bean and callbacks by task.getId(); setCallbackProgressTimes(100)
        // caps progress events near one hundred per download.
        BaseDownloadTask task = FileDownloader.getImpl().create(bean.getUrl())
                .setPath(bean.getPath())
                .setCallbackProgressTimes(100)
                .setListener(mDownloadListener);
        mRunningTasks.put(taskId, task);
        task.start();
    }

    public void addFileDownloadListener(int taskId, FileDownloaderCallback callback) {
        if (callback == null) {
            return;
        }
        List<FileDownloaderCallback> callbacks = mListeners.get(taskId);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            mListeners.put(taskId, callbacks);
        }
        // A callback object passed twice is kept once, so it is notified once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void setGlobalDownloadCallback(FileDownloaderCallback callback) {
        mGlobalDownloadCallback = callback;
    }

    /**
     * 移除所有任务的监听器及全局回调
     */
    public void removeAllFileDownloadListener() {
        // Running downloads continue, but their events then reach no callback.
        mListeners.clear();
        mGlobalDownloadCallback = null;
    }

    /**
     * 移除所有任务的监听器，保留全局回调
     */
    public void removeAllFileDownloadListenerNoDesotry() {
        mListeners.clear();
    }

    /**
     * 该任务的回调（含全局回调）
     */
    private List<FileDownloaderCallback> getCallbacks(int taskId) {
        // A fresh list per event lets callbacks add or remove listeners while being notified; the
        // global callback comes after the task's own.
        List<FileDownloaderCallback> result = new ArrayList<>();
        List<FileDownloaderCallback> callbacks = mListeners.get(taskId);
        if (callbacks != null) {
            result.addAll(callbacks);
        }
        if (mGlobalDownloadCallback != null) {
            result.add(mGlobalDownloadCallback);
        }
        return result;
    }

    private final FileDownloadLargeFileListener mDownloadListener = new FileDownloadLargeFileListener() {

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        protected void started(BaseDownloadTask task) {
            for (FileDownloaderCallback callback : getCallbacks(task.getId())) {
                callback.onStart(task.getId(), task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes(), task.getSpeed());
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // Integer percentage truncates: 512 of 2048 bytes gives 25, 2047 of 2048 gives 99; an
            // unknown total (0 or less) gives 0 instead of dividing by zero.
            int percent = totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
            for (FileDownloaderCallback callback : getCallbacks(task.getId())) {
                callback.onProgress(task.getId(), soFarBytes, totalBytes, task.getSpeed(), percent);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            int taskId = task.getId();
            // Collected before the list is removed, so this task's listeners still get onFinish.
            List<FileDownloaderCallback> callbacks = getCallbacks(taskId);
            mRunningTasks.remove(taskId);
            mListeners.remove(taskId);
            FileDownBean bean = mTasks.get(taskId);
            String path = task.getTargetFilePath();
            // The record is stored with the library's target path before onFinish, so callbacks
            // already find it; a later startTask with this id is ignored because the bean is gone.
            if (bean != null) {
                bean.setPath(path);
                FileDownDbHelperManager.getInstance().insertOrReplace(bean);
                mTasks.remove(taskId);
            }
            for (FileDownloaderCallback callback : callbacks) {
                callback.onFinish(taskId, path);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            int taskId = task.getId();
            // The bean and callback list stay, so startTask with the same id reports to the same
            // listeners again.
            List<FileDownloaderCallback> callbacks = getCallbacks(taskId);
            mRunningTasks.remove(taskId);
            for (FileDownloaderCallback callback : callbacks) {
                callback.onStop(taskId, soFarBytes, totalBytes, task.getSpeed());
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            int taskId = task.getId();
            // Unlike completion, the bean stays in mTasks, so startTask can retry this id.
            List<FileDownloaderCallback> callbacks = getCallbacks(taskId);
            mRunningTasks.remove(taskId);
            mListeners.remove(taskId);
            for (FileDownloaderCallback callback : callbacks) {
                callback.onError(taskId, e);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // Forwarded as isDownLoading, which carries no task id.
            for (FileDownloaderCallback callback : getCallbacks(task.getId())) {
                callback.isDownLoading();
            }
        }
    };
}
