/*
 * Static helpers that route font downloads through the shared DownloaderManager and read download
 * records from FileDownDbHelperManager. A font's download id is kept on its FontModel.
 * startDownLoad assigns it from the task that addTask returns, while addDownloadListener computes
 * it from the link URL and the font's directory when it is still 0. isDownLoaded and getLocalPath
 * answer from the database record for an id.
 */
package tv.rr.app.ugc.common.manager;

import android.text.TextUtils;

import com.aliyun.downloader.DownloaderManager;
import com.aliyun.downloader.FileDownDbHelperManager;
import com.aliyun.downloader.FileDownloaderCallback;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import tv.rr.app.ugc.db.bean.FileDownBean;
import tv.rr.app.ugc.videoeditor.model.FontModel;

public class FontDownloadManager {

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
    public static void addDownloadListener(FontModel fontModel, FileDownloaderCallback fileDownloaderCallback) {
        //设置回调之前先查询downloadId
        if (fontModel.getDownloadId() == 0) {
            // A download id of 0 is treated as unassigned; the computed id is stored on the model
            // so later calls reuse it.
            fontModel.setDownloadId(getDownloadId(fontModel));
        }
        DownloaderManager.getInstance().addFileDownloadListener(fontModel.getDownloadId(), fileDownloaderCallback);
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
     * 获取downloadId，以字体目录路径生成
     */
    public static int getDownloadId(FontModel model) {
        // The id is derived from the link URL plus the directory root/font/<font id>, not the full
        // file path, so the same URL and font id give the same id.
        String filePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "font" + File.separator + model.getId();
        String fileName = FileDownloadUtils.generateFileName(model.getLinkUrl());
        FileDownloadUtils.generateFilePath(filePath, fileName);
        return FileDownloadUtils.generateId(model.getLinkUrl(), filePath);

    }

    /**
     * 是否已经下载
     */
    public static boolean isDownLoaded(int downloadId) {
        // Downloaded means three things hold: a database record exists, its path is non-empty, and
        // the file is still on disk. A deleted file therefore reads as not downloaded.
        if (FileDownDbHelperManager.getInstance().checkExits(downloadId) && !TextUtils.isEmpty(getLocalPath(downloadId)) && new File(getLocalPath(downloadId)).exists()) {
            return true;
        }
        return false;
    }

    /**
     * 当前字体本地路径
     */
    public static String getLocalPath(int downloadId) {
        return FileDownDbHelperManager.getInstance().getPath(downloadId);
    }

    /**
     * 开始下载
     */
    public static void startDownLoad(FontModel model, FileDownloaderCallback fileDownloaderCallback) {
        // A URL that DownloaderManager already knows gets only a listener, and no second task is
        // created.
        if (DownloaderManager.getInstance().exists(model.getLinkUrl())) {
            addDownloadListener(model, fileDownloaderCallback);
        } else {
            FileDownBean info = new FileDownBean();
            info.setUrl(model.getLinkUrl());
            info.setName(model.getName());
            info.setIsunzip(0);
            info.setResourceId(model.getId());
            info.setType("Font");
            info.setCreateTime(model.getCreateTime());
            info.setImageUrl(model.getImage());
            String filePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "font" + File.separator + model.getId();
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            //获取文件后缀
            String ttf=null;
            // The extension is the text after the last dot. For example, a link ending in
            // fonts/abc.otf splits into [..fonts/abc, otf], giving "otf". An empty last part falls
            // back to "ttf".
            if (!TextUtils.isEmpty(model.getLinkUrl())) {
                String[] strings = model.getLinkUrl().split("\\.");
                ttf = strings[strings.length - 1];
                if (TextUtils.isEmpty(ttf)) {
                    ttf = "ttf";
                }
            }
            String fileName = FileDownloadUtils.generateFileName(model.getLinkUrl());
            filePath = FileDownloadUtils.generateFilePath(filePath, fileName);
            // The final path is root/font/<font id>/<generated file name>.<extension>. It is set
            // on the model and on the bean before the bean is handed to addTask.
            filePath = filePath + "." + ttf;
            model.path = filePath;
            info.setPath(model.path);
            info = DownloaderManager.getInstance().addTask(info, info.getUrl());
            // The task id from the returned bean becomes the model's download id.
            int downloadId = info.getTaskId();
            model.setDownloadId(downloadId);

            // If a task is already running for this id and path, the callback only gets
            // isDownLoading instead of a second start.
            if (DownloaderManager.getInstance().isDownloading(downloadId, info.getPath())) {
                fileDownloaderCallback.isDownLoading();
            } else {
                DownloaderManager.getInstance().startTask(downloadId, fileDownloaderCallback);
            }
        }
    }


}
