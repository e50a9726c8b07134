/*
 * Records uncaught exceptions. init installs this object as the process-wide default handler and
 * keeps the previous one. uncaughtException logs the throwable, writes its stack trace and every
 * cause to a timestamped text file, and then passes it on to the kept handler. The file is written
 * to the crash-log directory only when external storage is mounted; otherwise nothing is saved.
 */
package tv.rr.app.ugc.common.crash;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * 捕获未处理的异常，并将异常信息保存到文件中。
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set only by init. It also acts as the guard that makes a second init call on the same object
     * do nothing.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    private CrashHandler() {
    }

    /** 获取CrashHandler实例 */
    public static CrashHandler getInstance() {
        // Each call builds a new object, so the init guard works per instance only. Calling init
        // on two instances puts the second in front of the first, since it keeps the first as its
        // previous handler.
        return new CrashHandler();
    }

    /**
     * 保存错误信息到文件中
     * 
     * @param ex
     * @return 返回文件名称
     */
    private String saveCatchInfo2File(Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        // Prints each cause's trace again after the top-level trace.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause
                .getCause()) {
            cause.printStackTrace(pw);
        }

        pw.close();
        String result = sw.toString();
        String fileName = "";
        try {

            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            // The name is only accurate to the second, so two crashes in the same second share one
            // file name, and the later write replaces the earlier file.
            fileName = sd.format(new Date()) + ".txt";
            System.out.println("fileName:" + fileName);
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = AppFileStorage.getCrashLogPath()
                        + File.separator;
                File dir = new File(path);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        // The result depends on the case: an empty string when the directory
                        // cannot be created, the timestamp name with no file when storage is
                        // unmounted, and null when writing throws.
                        return "";
                    }
                }
                System.out.println("filePath + fileName:" + path
                        + fileName);
                FileOutputStream fos = new FileOutputStream(path + fileName);
                try {
                    fos.write(result.getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            System.out.println("an error occured while writing file..."
                    + e.getMessage());
            fileName = null;
        }
        return fileName;
    }

    /**
     * 初始化
     * 
     */
    public void init() {
        if (mDefaultHandler == null) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // 获取系统默认的UncaughtException处理器
            Thread.setDefaultUncaughtExceptionHandler(this);
            // 设置该CrashHandler为程序的默认处理器
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.e(ex);
        saveCatchInfo2File(ex);
        // mDefaultHandler is assigned only in init, so init must run before any crash reaches this
        // line. The previous handler acts only after the file is written.
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
