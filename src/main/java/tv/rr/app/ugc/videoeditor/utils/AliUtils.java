/*
 * Puts the bundled editor resources on the device and looks them up afterwards. copyAll runs on a
 * long-running pool thread. It sets SD_DIR to the app cache directory, then mirrors the assets
 * folder editorResources there through copySelf, which wipes the copy when the stored version is
 * older than EDITOR_RESOURCES_VERSION. It then calls unZip, which extracts each .zip in that
 * folder on its own AsyncTask and counts the archives down in sLength under LOCK. The task that
 * brings the count to zero sets PKApplication.sAliSDKReady. The lookup methods build their paths
 * from SD_DIR, so copyAll has to run first.
 */
package tv.rr.app.ugc.videoeditor.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.aliyun.common.logger.Logger;
import com.aliyun.common.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.common.manager.SpPublicManager;
import tv.rr.app.ugc.common.manager.ThreadManager;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.utils.LogUtils;

public class AliUtils {

    /**
     * Guards sLength between the background decrements and the checks in onPostExecute on the main
     * thread.
     */
    private static final Object LOCK = new Object();

    public static final String EDITOR_RESOURCES_PATH = "editorResources";

    public final static String QU_CAPTION = "caption";
    public final static String QU_FONT = "font";
    public final static String QU_CAPTIN = "caption";
    public final static String QU_COLOR_FILTER = "filter";
    public final static String QU_ANIMATION_FILTER = "animation_filter";
    public final static String QU_OVERLAY = "overlay";
    public final static String QU_MV = "mv";
    /**
     * Cache directory path ending in a separator. It stays null until copyAll's task assigns it.
     */
    public static String SD_DIR;

    /**
     * Caption directory, built lazily by getCaptionPath and reused after that.
     */
    public static String QU_CAPTION_SIR;

    /**
     * Number of archives in the current unZip run that have not yet counted down.
     */
    private static int sLength;

    /**
     * Compared with the value stored under EDITOR_RESOURCES_UPDATED; a lower stored value makes
     * copySelf clear the existing copy.
     */
    private static final int EDITOR_RESOURCES_VERSION = 9;

    private static final String EDITOR_RESOURCES_UPDATED = "editor_resources_updated";

    //文件夹(起始是sd的根目录)，文件夹的压缩包在sd中
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        // Each entry is written under outPathString with its own relative name. File entries are
        // created directly, so their parent folders must already exist, either from an earlier
        // directory entry or on disk.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;
        String szName;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                folder.mkdirs();
            } else {
                File file = new File(outPathString + File.separator + szName);
                file.createNewFile();
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    // Flushes after every 1 KB chunk; the stream is closed once the entry's read
                    // returns -1.
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    public static void copyAll(final Context context) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // Assigned inside the task, so SD_DIR is only set once this runnable starts.
                SD_DIR = StorageUtils.getCacheDirectory(context).getAbsolutePath() + File.separator;
                String editorResourcesPath = SD_DIR + EDITOR_RESOURCES_PATH + File.separator;
                File file = new File(editorResourcesPath);
                // The copy runs before unZip so that every bundled archive is on disk before the
                // directory is listed.
                copySelf(context, EDITOR_RESOURCES_PATH);
                file.mkdirs();
                AliUtils.unZip();
            }
        });
    }

    private static void insertDB(String basePath) {
        //TODO:需要在这边插入数据
    }

    public static void unZip() {
        File file = new File(SD_DIR + EDITOR_RESOURCES_PATH);
        File[] zipFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(".zip");
            }
        });
        // The count is set before any task starts, so a task finishing early never sees a partial
        // total.
        sLength = zipFiles.length;
        if (sLength == 0)
            return;

        for (final File zipFile : zipFiles) {
            AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        final int length = zipFile.getAbsolutePath().length();
                        // Strips ".zip": "/c/editorResources/font.zip" gives
                        // "/c/editorResources/font". If that folder exists, the archive is treated
                        // as already extracted; otherwise it unpacks into the editorResources
                        // root.
                        String unZipFolder = zipFile.getAbsolutePath().substring(0, length - 4);
                        if (!new File(unZipFolder).exists()) {
                            AliUtils.UnZipFolder(zipFile.getAbsolutePath(), SD_DIR + EDITOR_RESOURCES_PATH);
                            insertDB(zipFile.getAbsolutePath().substring(0, length - 4));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Counted whether or not extraction was needed, and also when it throws.
                        synchronized (LOCK) {
                            sLength -= 1;
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    synchronized (LOCK) {
                        // Only the task that observes zero here sets the ready flag.
                        if (sLength == 0) {

                            LogUtils.d("PKApplication.sAliSDKReady=" + PKApplication.sAliSDKReady);
                            PKApplication.sAliSDKReady = true;

                        }
                    }
                }
            };

            // Runs on the shared pool so that several archives extract in parallel rather than one
            // after another.
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /*在sd上建立对应的文件结构，assets下时一级目录，再下一级目录是资源包名称*/
    public static void copySelf(Context context, String dir) {
        try {

            // Defaults to 0, so a device with no stored value counts as older than any version.
            final int resourcesVersion = SpPublicManager.getInstance().getInt(EDITOR_RESOURCES_UPDATED, 0);

            // An asset path with no children is treated as a file and copied byte for byte.
            String[] fileList = context.getAssets().list(dir);
            //如果fileList.length不等于0，说明为文件夹
            if (fileList.length > 0) {
                File file = new File(SD_DIR + dir);
                //如果不存在，则创建文件夹
                if (!file.exists()) {
                    file.mkdirs();
                    SpPublicManager.getInstance().putInt(EDITOR_RESOURCES_UPDATED, EDITOR_RESOURCES_VERSION);
                } else {

                    if (resourcesVersion < EDITOR_RESOURCES_VERSION) {
                        delAllFile(file.getPath());
                        SpPublicManager.getInstance().putInt(EDITOR_RESOURCES_UPDATED, EDITOR_RESOURCES_VERSION);
                    }
                }
                for (String fileNames : fileList) {
                    // Entries already on disk are skipped, so after a wipe everything is copied
                    // again. At the same version, only missing top-level entries are copied, and
                    // an existing subfolder is not descended into.
                    if (!new File(SD_DIR + dir + File.separator + fileNames).exists()) {
                        copySelf(context, dir + File.separator + fileNames);
                    }

                }
            } else {
                Logger.getDefaultLogger().d("copy...." + SD_DIR + dir);
                // Streams the asset through an 8 KB buffer until read returns 0 or -1.
                OutputStream outputStream = new FileOutputStream(SD_DIR + dir);
                InputStream inputStream = null;
                try {
                inputStream = context.getAssets().open(dir);
                byte[] buffer = new byte[8 * 1024];
                int length = inputStream.read(buffer);
                while (length > 0) {
                    outputStream.write(buffer, 0, length);
                    length = inputStream.read(buffer);
                }
                outputStream.flush();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes everything inside the directory at path but leaves the directory itself. Returns
     * false for a missing path or a plain file; otherwise returns true only when at least one
     * subdirectory was found.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Subfolders are emptied recursively and then removed through delFolder.
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);//再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Empties the folder through delAllFile, then deletes the folder itself. Exceptions are
     * printed, not thrown.
     */
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete(); //删除空文件夹

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取 文帧字幕的路径
    public static String getCaptionPath() {
        if (TextUtils.isEmpty(QU_CAPTION_SIR)) {
            // Built from the application context rather than SD_DIR, so it points at the cache
            // root's caption folder, outside editorResources.
            QU_CAPTION_SIR = StorageUtils.getCacheDirectory(AppContextProvider.getInstance().getContext()).getAbsolutePath() + File.separator + QU_CAPTION + File.separator;
        }

        return QU_CAPTION_SIR;
    }

    //获取 字体库 路径
    public static String getEditorResourcesFont() {
        // Returns the first path found one level into editorResources/font, or null when there is
        // none.
        List<String> list = getEditorResourcesList(QU_FONT, true);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Lists absolute paths of the entries in editorResources/type. With isRecursive, each
     * subdirectory is replaced by its direct children, one level only; otherwise everything is
     * listed as found. A missing folder gives an empty list.
     */
    public static List<String> getEditorResourcesList(String type, boolean isRecursive) {
        List<String> list = new ArrayList<>();

        String editorResourcesPath = SD_DIR + EDITOR_RESOURCES_PATH + File.separator;

        File file = new File(editorResourcesPath, type);
        if (file != null && file.exists() && file.isDirectory()) {

            File[] files = file.listFiles();
            for (File childFile : files) {
                if (childFile.exists()) {
                    if (isRecursive && childFile.isDirectory()) {
                        for (File childFile1 : childFile.listFiles()) {
                            if (childFile1.exists()) {
                                list.add(childFile1.getAbsolutePath());
                            }
                        }
                    } else {
                        list.add(childFile.getAbsolutePath());
                    }
                }
            }
        }
        return list;
    }
}
