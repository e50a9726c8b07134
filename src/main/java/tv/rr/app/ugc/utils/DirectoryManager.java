/*
 * Builds fixed storage paths under a "panther" folder in external storage and hands them out
 * through getters. Each getter creates its directory with mkdirs on first use and then returns the
 * path. A few getters also clear a legacy log folder first. The class can read a whole file into a
 * string, and it can write a bitmap as a JPEG into the capture folder, where the media scanner is
 * told about it. All state is static and fixed when the class loads.
 */
package tv.rr.app.ugc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Random;

public class DirectoryManager
{
  /**
   * Read once when the class loads. The trailing slash lets every other constant be built by plain
   * concatenation.
   */
  public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/panther/";
  @Deprecated
  public static final String APP_DOWNLOAD_DIR = new StringBuilder().append(ROOT_DIR).append("app/").toString();
  public static final String AD_DIR = ROOT_DIR + "ad/";
  @Deprecated
  public static final String DEPRECATED_IMAGE_DIR_1 = new StringBuilder().append(ROOT_DIR).append("image/").toString();
  @Deprecated
  public static final String DEPRECATED_IMAGE_DIR_2 = new StringBuilder().append(ROOT_DIR).append(".image/").toString();
  public static final String DOWNLOAD_DIR = ROOT_DIR + "download/";
  /**
   * Not prefixed with ROOT_DIR, so this stands on its own and does not sit under the panther
   * folder.
   */
  public static final String DOWNLOAD_DIR_91 = "/pptv/download/91/";
  public static final String IMAGE_DIR = new StringBuilder().append(ROOT_DIR).append(".img/").toString();
  /**
   * Bare names with no directory prefix; callers must join them to a base path themselves.
   */
  public static final String IMAGE_DIR_NAME = ".img/";
  public static final String LOCAL_FILE_INDEX = ".downloads.index";
  private static final String LOG_DIR_PAD = new StringBuilder().append(ROOT_DIR).append(".log/pad/").toString();
  public static final String LOG_DIR = ROOT_DIR + ".log/";
  public static final String PLAYER_TMP_LOG = ROOT_DIR + "tmp/";
  public static final String CHECK_LOG_DIR = ROOT_DIR + ".checklog/";
  public static final String PLAYER_CHECK_LOG = CHECK_LOG_DIR + "player.log";
  public static final String SUBTITLE_DIR = ROOT_DIR + "subtitles/";
  public static final String PAD_DOWNLOAD_DIR = DOWNLOAD_DIR + "pad/";
  public static final String CLOUD_DIR = new StringBuilder().append(ROOT_DIR).append(".cloud/").toString();
  public static final String CLOUD_PLAY_HISTORY = CLOUD_DIR + ".play_history";
  public static final String CLOUD_PLAY_HISTORY_INFO = CLOUD_DIR + ".play_history_info";

  @Deprecated
  private static final String DEPRECATED_LOG_DIR = new StringBuilder().append(ROOT_DIR).append("log/").toString();
  /**
   * These two are relative and are resolved against ROOT_DIR inside getMp4CacheDir and
   * getRequestCache.
   */
  private static final String MP4_CACHE_DIR = ".cache/mp4";
  private static final String REQUEST_CACHE_DIR = ".cache/request/";
  public static final String CAPTURE_IMAGE_DIR = new StringBuilder().append(ROOT_DIR).append("capture/").toString();
  public static final String OLD_VAST_AD_DIR = new StringBuilder().append(ROOT_DIR).append("vast_ad/").toString();
  public static final String VAST_AD_DIR = new StringBuilder().append(ROOT_DIR).append(".vast_ad/").toString();
  public static final String VAST_AD_OFFLINE = new StringBuilder().append(VAST_AD_DIR).append("offline/").toString();
  /**
   * This is a file path named ".log" inside the offline folder, not a directory.
   */
  public static final String VAST_AD_OFFLINE_LOG = new StringBuilder().append(VAST_AD_OFFLINE).append(".log").toString();
  public static final String BIP_DIR = new StringBuilder().append(ROOT_DIR).append("bip/").toString();
  private static final String PLAY_FLUENCY_LOG_DIR = new StringBuilder().append(ROOT_DIR).append(".fluency/").toString();
  private static final String PLAY_BLOCK_LOG_DIR = new StringBuilder().append(ROOT_DIR).append(".block/").toString();

  /**
   * Deletes depth first, because File.delete fails on a directory that still has entries. Every
   * exception is swallowed, so a partial failure leaves some files behind and the caller is not
   * told.
   */
  public static void delAllFile(String path) {
    try {
      File file = new File(path);
      if (!file.exists()) {
        return;
      }

      if (file.isFile()) {
        file.delete();
        return;
      }

      // File.list returns null when the path cannot be listed; the NullPointerException that
      // follows ends in the silent catch below.
      String[] fileStrs = file.list();
      int i = 0;
      while (i < fileStrs.length) {
        String tempStr = fileStrs[i];
        File tempFile = new File(file, tempStr);
        if (tempFile.isFile()) {
          tempFile.delete();
        }
        else if (tempFile.isDirectory()) {
          delAllFile(tempFile.getAbsolutePath());
          tempFile.delete();
        }
        i++;
      }

      file.delete();
    } 
    catch (Exception localException) {
    }
  }

  /**
   * Builds a name such as capture/panther_<millis>_<0..9999>.jpg. The random suffix keeps two
   * calls in the same millisecond from sharing a name. The file is only named, not created, though
   * the capture directory is created. The "/" is needed because getCaptureImageDir returns a path
   * with no trailing slash.
   */
  public static File genTempFile() {
    return new File(new StringBuilder().append(getCaptureImageDir()).append("/panther_").append(System.currentTimeMillis()).append("_").append(new Random().nextInt(10000)).append(".jpg").toString());
  }

  public static final String getAppLogPath() {
    // Every call first removes the legacy "log/" tree. The result of mkdirs is ignored, so the
    // returned path may not exist if creation failed.
    delAllFile(DEPRECATED_LOG_DIR);
    File file = new File(LOG_DIR);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  public static final String getBipLogPath() {
    File file = new File(BIP_DIR);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  public static String getBlockLogDir()
  {
    File file = new File(PLAY_BLOCK_LOG_DIR);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  public static String getCaptureImageDir() {
    File dir = new File(CAPTURE_IMAGE_DIR);
    if (!dir.exists())
      dir.mkdirs();
    return dir.getAbsolutePath();
  }

  public static String getCloudPlayHistoryContent()
  {
    return getContentFrom(CLOUD_PLAY_HISTORY);
  }

  public static String getCloudPlayHistoryInfoContent() {
    return getContentFrom(CLOUD_PLAY_HISTORY_INFO);
  }

  /**
   * Reads the whole file into a byte array sized from the channel size and decodes it with the
   * platform default charset. Returns null when the file is missing or when any IOException
   * occurs. Opening in "r" mode lets a file that the process cannot write still be read.
   */
  public static String getContentFrom(String filePath) {
    try {
      File file = new File(filePath);
      if (file.exists()) {
        RandomAccessFile raf = new RandomAccessFile(filePath, "r");
        try {
          FileChannel fc = raf.getChannel();
          byte[] btContent = new byte[(int)fc.size()];
          // The byte order set on the buffer has no effect, because only raw bytes are read into it.
          fc.read(ByteBuffer.wrap(btContent).order(ByteOrder.nativeOrder()));
          return new String(btContent);
        } finally {
          raf.close();
        }
      }
    }
    catch (IOException e) {
    }
    return null;
  }

  public static String getFluencyLogDir() {
    File file = new File(PLAY_FLUENCY_LOG_DIR);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  public static String getImageDir() {
    File dir = new File(IMAGE_DIR);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir.getAbsolutePath();
  }

  /**
   * Unlike the other getters, this one returns "" instead of the path when the directory cannot be
   * made.
   */
  public static String getMp4CacheDir() {
    File dir = new File(ROOT_DIR, MP4_CACHE_DIR);
    if (dir.exists()) {
      if (dir.isDirectory()) {
        return dir.getAbsolutePath();
      }
      // a plain file is in the way of the directory
      if (dir.isFile() && !dir.delete()) {
        return "";
      }
    }
    return dir.mkdirs() ? dir.getAbsolutePath() : "";
  }

  public static final String getOfflineAdLogPath() {
    File file = new File(VAST_AD_OFFLINE);
    if (!file.exists()) {
      file.mkdirs();
    }
    // Only the parent folder is ensured here; the log file itself is not created.
    return VAST_AD_OFFLINE_LOG;
  }
  public static final String getOfflineAdPath() {
    File file = new File(VAST_AD_OFFLINE);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  public static final String getPadAppLogPath() {
    delAllFile(DEPRECATED_LOG_DIR);
    File file = new File(LOG_DIR_PAD);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file.getAbsolutePath();
  }

  public static String getRequestCache() {
    File dir = new File(ROOT_DIR + REQUEST_CACHE_DIR);
    // Returns null if the directory cannot be created, and returns the path as built rather than
    // an absolute one.
    if (!dir.exists()) return dir.mkdirs() ? dir.getPath() : null;
    return dir.getPath();
  }

  /**
   * Returns null only for a null context or bitmap. Otherwise it returns the File even if
   * compressing or writing failed, so the file may be missing or partial.
   */
  public static File saveBitmapToCaptureFile(Context context, Bitmap bitmap) {
    if ((context == null) || (bitmap == null)) {
      return null;
    }
    File file = genTempFile();
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      // Registers the new image with the media store so gallery apps can list it. No completion
      // callback is used.
      MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
    } catch (Exception localException) {
      localException.printStackTrace();
    } finally {
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (IOException localIOException2) {
          localIOException2.printStackTrace();
        }
      }
    }
    return file;
  }
}
