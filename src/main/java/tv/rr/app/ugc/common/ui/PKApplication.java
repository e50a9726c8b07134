/*
 * Runs the app's startup sequence in onCreate and keeps process-wide static state: screen size,
 * video-editor lists, ids and flags. onCreate calls AliUtils.copyAll, sets up the app context with
 * a folder on external storage, records the screen size, fills BaseApplication's fields,
 * configures logging and crash handling, and loads native libraries. It then initializes image
 * loading, the HTTP clients, the downloader, sharing and crash reporting. isMainProcess compares
 * the current process name with the package name, so Fresco is set up, and later trimmed, only in
 * the main process.
 */
package tv.rr.app.ugc.common.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.downloader.DownloaderManager;
import com.crashlytics.android.Crashlytics;
import com.duanqu.qupai.adaptive.NativeAdaptiveUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import iknow.android.utils.BaseUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.appcontext.AppContextInit;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.crash.CrashHandler;
import tv.rr.app.ugc.common.event.AsynchronousEventController;
import tv.rr.app.ugc.common.image.FrescoHelper;
import tv.rr.app.ugc.utils.DisplayUtil;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videoeditor.bean.Draft;
import tv.rr.app.ugc.videoeditor.bean.Operation;
import tv.rr.app.ugc.videoeditor.utils.AliUtils;

/**
 * @ClassName: PKApplication
 */
public class PKApplication extends BaseApplication {

    public static int screenWidth;
    public static int screenHeight;
    private static Context mContext;
    public static boolean DraftChangFlag = true;
    public static List<Operation> listOperation = new ArrayList<>();
    public static List<Draft> listDraft = new ArrayList<>();
    public static String[] mEffDirs;
    public static int mCurrentOperationID;
    public static int mCurrentDratID;
    public static boolean lsVideoLand = false;
    public static volatile boolean sAliSDKReady;//SDK准备就绪
    public static boolean BeautyFlag = false;
    public static volatile boolean FilterReady;



    public static Context getContext() {
        return mContext;
    }

    /**
     * Scans the running processes for this process's pid; if no entry matches, "" is returned and
     * isMainProcess then reports false.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public boolean isMainProcess() {
        String processName = getCurrentProcessName();
        String packageName = getApplicationContext().getPackageName();
        // A secondary process such as "pkg:remote" has a name that differs from the package name,
        // so it is not treated as the main process.
        if (packageName.equals(processName)) {
            return true;
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AliUtils.copyAll(this);
        AppContextInit.appContextInit(this, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "RRPK_FILE");
        // mContext is set before BaseApplication.init so that init receives this application;
        // onCreate runs on the main thread, which satisfies init's thread requirement.
        mContext = this;
        DisplayUtil.getDpi();
        DisplayMetrics displayMetrics = getApplicationContext().getResources()
                .getDisplayMetrics();
        // Captured once at startup in the orientation current at that moment; these values are not
        // updated on rotation.
        PKApplication.screenWidth = displayMetrics.widthPixels;
        PKApplication.screenHeight = displayMetrics.heightPixels;

        BaseApplication.init(mContext);
        BaseConfig.initConfig();
        // BaseConfig.initConfig must run first because it sets isEnableLog, which decides both the
        // crash handler setup and LogUtils' switch.
        if (BaseConfig.isEnableLog) {
            CrashHandler.getInstance().init();
        }
        LogUtils.isEnableLog = BaseConfig.isEnableLog;
        BaseUtils.init(this);
        loadLibs();
        if (isMainProcess()) {
            FrescoHelper.init(this); //fresco图片框架
        }
        QupaiHttpFinal.getInstance().initOkHttpFinal();//录制网络请求框架
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();//录制网络请求框架

        //初始化Downloader SDK
        DownloaderManager.init(this);
        initShareConfig();

        //初始化事件处理类
        AsynchronousEventController.instance();

        // Crash reporting is started last, with debuggable output turned on.
        final Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(true)
                .build();
        Fabric.with(fabric);
    }


    private void initShareConfig() {
        UMConfigure.setLogEnabled(false);

        // Sets up the share SDK with its app key, channel name and phone device type, then
        // registers credentials for three platforms; this has to happen before any ShareManager
        // share.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
    }

    private void loadLibs() {
        // System.loadLibrary throws UnsatisfiedLinkError when a library is missing, which would
        // abort onCreate here.
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        // Passes one device model name together with an int array of zeros, one entry per name.
        final String[] devInfo = new String[]{ "M A5"};
        NativeAdaptiveUtil.encoderAdaptiveList(devInfo, new int[devInfo.length]);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isMainProcess()) {
            // Only the in-memory image caches are cleared, and only in the main process, where
            // Fresco was initialized.
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }




}
