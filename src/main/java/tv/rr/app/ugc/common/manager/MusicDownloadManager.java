/*
 * Static helpers that handle music items the same way FontDownloadManager handles fonts, going
 * through the shared DownloaderManager and FileDownDbHelperManager. The download id lives on each
 * MusicListBean. startDownLoad takes it from the task that addTask returns, and
 * addDownloadListener computes it from the link URL when it is still 0. Unlike the font path, the
 * music file path is left to DownloaderManager.
 */
package tv.rr.app.ugc.common.manager;

import android.text.TextUtils;

import com.aliyun.downloader.DownloaderManager;
import com.aliyun.downloader.FileDownDbHelperManager;
import com.aliyun.downloader.FileDownloaderCallback;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import tv.rr.app.ugc.db.bean.FileDownBean;
import tv.rr.app.ugc.videoeditor.net.MusicListByCategoryResponse;

public class MusicDownloadManager {

    /**
     * 根据url判断是否下载
     */
    public static boolean exists(String url) {
        return DownloaderManager.getInstance().exists(url);
    }

    /**
     * 设置全局下载回调
     */
    public static void setGlobalDownloadCallback(FileDownloaderCallback fileDownloaderCallback) {

        DownloaderManager.getInstance().setGlobalDownloadCallback(fileDownloaderCallback);
    }

    /**
     * 添加回调
     */
    public static void addDownloadListener(MusicListByCategoryResponse.Model.MusicListBean musicLisBean, FileDownloaderCallback fileDownloaderCallback) {
        //设置回调之前先查询downloadId
        if (musicLisBean.getDownloadId() == 0) {
            // 0 means no id yet; the id computed here is cached on the bean for later listener
            // calls.
            musicLisBean.setDownloadId(getDownloadId(musicLisBean));
        }
        DownloaderManager.getInstance().addFileDownloadListener(musicLisBean.getDownloadId(), fileDownloaderCallback);
    }

    /**
     * 获取全局的下载回调
     */
    public static FileDownloaderCallback getGlobalDownloadCallback() {

        return DownloaderManager.getInstance().mGlobalDownloadCallback;
    }

    /**
     * 销毁所有的文件下载监听器
     */
    public static void removeAllFileDownloadListener() {

        DownloaderManager.getInstance().removeAllFileDownloadListener();
    }

    /**
     * 销毁所有的文件下载监听器（NoDestory 版本）
     */
    public static void removeAllFileDownloadListenerNoDestory() {

        DownloaderManager.getInstance().removeAllFileDownloadListenerNoDesotry();
    }

    /**
     * 获取downloadId
     */
    public static int getDownloadId(MusicListByCategoryResponse.Model.MusicListBean musicLisBean) {
        // The id comes from the link URL and the path that DownloaderManager.createPath builds for
        // it, so no database lookup is needed.
        String filePath = DownloaderManager.getInstance().createPath(musicLisBean.getLinkUrl());
        return FileDownloadUtils.generateId(musicLisBean.getLinkUrl(), filePath);
    }

    /**
     * 是否已经下载
     */
    public static boolean isDownLoaded(int downloadId) {
        // True only when a record exists, its path is non-empty and the file is still on disk; the
        // path is looked up twice.
        if (FileDownDbHelperManager.getInstance().checkExits(downloadId) && !TextUtils.isEmpty(getLocalPath(downloadId)) && new File(getLocalPath(downloadId)).exists()) {
            return true;
        }
        return false;
    }

    /**
     * 当前音乐本地路径
     */
    public static String getLocalPath(int downloadId) {
        return FileDownDbHelperManager.getInstance().getPath(downloadId);
    }

    /**
     * 开始下载
     */
    public static void startDownLoad(MusicListByCategoryResponse.Model.MusicListBean musicLisBean, FileDownloaderCallback fileDownloaderCallback) {

        // For a URL that DownloaderManager already has, only the listener is attached and no new
        // task is created.
        if (DownloaderManager.getInstance().exists(musicLisBean.getLinkUrl())) {
            addDownloadListener(musicLisBean, fileDownloaderCallback);
        } else {
            FileDownBean info = new FileDownBean();
            info.setUrl(musicLisBean.getLinkUrl());
            info.setName(musicLisBean.getName());
            info.setIsunzip(0);
            info.setResourceId(musicLisBean.getId());
            info.setType("Music");
            info.setAuthorName(musicLisBean.getAuthorName());
            info.setDuration(musicLisBean.getDuration());
            info.setSize(musicLisBean.getSize());
            info.setCreateTime(musicLisBean.getCreateTime());
            info.setImageUrl(musicLisBean.getImage());
            // No path is set before addTask. The path checked below is read from the bean that
            // addTask returns, along with the task id that becomes the bean's download id.
            info = DownloaderManager.getInstance().addTask(info, info.getUrl());
            int downloadId = info.getTaskId();
            String path = info.getPath();
            musicLisBean.setDownloadId(downloadId);

            // If that task is already running, the callback only gets isDownLoading; otherwise
            // startTask begins it with the callback.
            if (DownloaderManager.getInstance().isDownloading(downloadId, path)) {
                fileDownloaderCallback.isDownLoading();
            } else {
                DownloaderManager.getInstance().startTask(downloadId, fileDownloaderCallback);
            }

        }
    }

}
