/*
 * Measures and clears on-disk caches. getFolderSize walks a directory tree and sums file lengths,
 * getFormatSize turns a byte count into a string with two decimals and a unit, and getCacheSize
 * chains the two. The clean methods delete the app's cache and files folders and two web cache
 * folders under the FileUtils cache directory, and they ignore the result of each delete.
 */
package tv.rr.app.ugc.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

import tv.rr.app.ugc.utils.FileUtils;

/**
 * web缓存清理
 */
public class DataCleanManager {

    /**
     * 网页缓存路径
     */
    public static final String WEB_CACHE_DIR = FileUtils.getCacheDir() + "webCache";
    /**
     * 定位数据路径
     */
    public static final String LOCATION_DATABASE_DIR = FileUtils.getCacheDir() + "webLocationDatabase";


    /**
     * 返回文件夹大小
     *
     * @return 单位：B
     */
    public static long getFolderSize(File file) {
        // Sums lengths recursively. If listing fails, for example on a plain file where listFiles
        // returns null, the exception is caught and the total counted so far is returned, which is
        // 0 in that case.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 计算缓存的大小(显示到小数点后两位)
     *
     * @return 单位：KB MB GB TB
     */
    public static String getFormatSize(double size) {
        // Under 1024 bytes the result is 0KB. Each step divides by 1024 and stops at the first
        // unit whose value is below 1: 1536 bytes gives 1.50KB, and 5242880 gives 5.00MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the decimal as it prints, so half-up rounding works on the
            // shown digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }


        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    /**
     * 清除/data/data/packname/cache文件夹下的内容
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除/data/data/packname/files文件夹下的内容
     */
    public static void cleanFiles(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    public static void clearHtmlCache() {
        try {
            File webCacheDir = new File(WEB_CACHE_DIR);
            // Only direct children are deleted. File.delete fails on a subfolder that is not
            // empty, and the folder itself then stays as well, with no error raised.
            if (webCacheDir != null && webCacheDir.exists() && webCacheDir.isDirectory()) {
                File[] files = webCacheDir.listFiles();
                for (File file : files) {
                    file.delete();
                }
                webCacheDir.delete();
            }
            File locationDatabaseDir = new File(LOCATION_DATABASE_DIR);
            if (locationDatabaseDir != null && locationDatabaseDir.exists() && locationDatabaseDir.isDirectory()) {
                File[] files = locationDatabaseDir.listFiles();
                for (File file : files) {
                    file.delete();
                }
                locationDatabaseDir.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除目录下的内容
     */
    private static void deleteFilesByDirectory(File directory) {
        // The first pass deletes files and empty subfolders; the second pass recurses into
        // whatever is left and empties each subfolder, but the emptied subfolders and the top
        // folder remain.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                deleteFilesByDirectory(new File(directory, children[i]));
            }
        }
    }

    public static String getCacheSize(File dir) {
        long size = getFolderSize(dir);
        return getFormatSize(size);
    }

}
