/*
 * Gives the app's cache directory path and deletes a single file or a whole directory tree, depth
 * first.
 */
package tv.rr.app.ugc.utils;

import java.io.File;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 应用缓存目录（带结尾分隔符）
     */
    public static String getCacheDir() {
        // The path ends in a separator, so callers can append a file name directly.
        return UIUtils.getContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * 删除文件或目录（含其内容）
     */
    public static boolean deleteFile(String path) {
        // A null or empty path returns false without touching the disk.
        if (path == null || path.length() == 0) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, which is treated as having no children.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are ignored; if any child remains, the directory delete below
                    // returns false.
                    deleteFile(child);
                }
            }
        }
        // The result reflects only this entry: the file itself, or the directory once it has been
        // emptied.
        return file.delete();
    }
}
