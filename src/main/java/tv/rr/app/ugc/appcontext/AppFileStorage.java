package tv.rr.app.ugc.appcontext;

import java.io.File;

/**
 * 应用文件目录（返回的路径不带结尾分隔符，目录已创建）
 */
public class AppFileStorage {

    public static String getCrashLogPath() {
        return getDir(null, "crash");
    }

    public static String getImagePath() {
        return getDir(AppContextProvider.getInstance().mImagesPath, "image");
    }

    public static String getImageThumbPath() {
        return getDir(AppContextProvider.getInstance().mImageThumbPath, "image" + File.separator + "thumb");
    }

    public static String getMoviePath() {
        return getDir(AppContextProvider.getInstance().mMoviePath, "movie");
    }

    /**
     * @param path    设置过的目录，为空时使用根目录下的 child
     */
    private static String getDir(String path, String child) {
        if (path == null || path.length() == 0) {
            path = AppContextProvider.getInstance().mRootPath + File.separator + child;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
