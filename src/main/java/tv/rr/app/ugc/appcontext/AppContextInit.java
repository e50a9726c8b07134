/*
 * Static wrappers that delegate application setup to AppContextProvider.getInstance(): one call
 * passes the Context and qcKey to init, and the rest each hand one storage path to its matching
 * setter.
 */
package tv.rr.app.ugc.appcontext;

import android.content.Context;

/** 应用初始化类 */
public class AppContextInit {

  /**
   * 初始化
   * 
   * @param context
   *          上下文
   */
  public static void appContextInit(Context context, String qcKey) {
    // Nothing here stores the context or key; both go straight to the provider on each call.
    AppContextProvider.getInstance().init(context, qcKey);
  }

  public static void setH5Path(String path) {
    // The path is passed as given, with no null or empty check in this class.
    AppContextProvider.getInstance().setH5Path(path);
  }

  public static void setImagesPath(String path) {
    AppContextProvider.getInstance().setImagesPath(path);
  }

  public static void setSplashPath(String path) {
    AppContextProvider.getInstance().setSplashPath(path);
  }

  public static void setImageAlbumPath(String path) {
    AppContextProvider.getInstance().setImageAlbumPath(path);
  }

  public static void setImageThumbPath(String path) {
    AppContextProvider.getInstance().setImageThumbPath(path);
  }

  public static void setDownloadPath(String path) {
    AppContextProvider.getInstance().setDownloadPath(path);
  }

  public static void setMoviePath(String path) {
    AppContextProvider.getInstance().setMoviePath(path);
  }

  public static void setSnapPath(String path) {
    AppContextProvider.getInstance().setSnapPath(path);
  }

  public static void setCachePath(String path) {
    // No provider instance is cached here, so every setter fetches it again through getInstance.
    AppContextProvider.getInstance().setCachePath(path);
  }

  public static void setUpdatePath(String path) {
    AppContextProvider.getInstance().setUpdatePath(path);
  }

  public static void setDataPath(String path) {
    AppContextProvider.getInstance().setDataPath(path);
  }
}
