/*
 * Builds and posts status-bar notifications through one NotificationCompat.Builder that lives as
 * long as this object, and also sends a launcher badge-count broadcast. The three-argument
 * createStatusNotify only fills in the builder. The four-argument version reuses it, adds a click
 * intent, clears any progress bar, posts under ID_MESSAGE and sets the badge to 1.
 * createProgressStatusNotify refills the same builder and posts under ID_PROGRESS. Whatever one
 * call sets and the next does not overwrite, such as the content intent, carries into the next
 * notification built.
 */
package tv.rr.app.ugc.common.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class NotifyManager {

    /**
     * Set to true on the click intent so the opened activity can tell that the notification
     * launched it.
     */
    public static final String EXTRA_IS_NOTIFY_CLICK = "extra_is_notify_click";
    public static final String DEFAULT_TICKER = "您有新的消息, 请查看";
    /**
     * Posting again with the same id replaces the earlier notification, so there is at most one
     * message notification and one progress notification at a time.
     */
    public static final int ID_MESSAGE = 1;
    public static final int ID_PROGRESS = 2;
    private NotificationManager mNotificationManager;
    /**
     * Shared by all post methods, so its fields persist from call to call on this instance.
     */
    private NotificationCompat.Builder mBuilder;

    public NotifyManager() {
        mNotificationManager =
                (NotificationManager) UIUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(UIUtils.getContext());
    }

    /**
     * Asks the package manager for every activity that answers MAIN/LAUNCHER and returns the first
     * one whose package equals this app's package, ignoring case. Returns "" when none matches.
     */
    private static String getLauncherClassName() {

        PackageManager packageManager = UIUtils.getContext().getPackageManager();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolves = packageManager.queryIntentActivities(resolveIntent, 0);
        for (ResolveInfo resolve : resolves)
        {
            String packageName = resolve.activityInfo.applicationInfo.packageName;
            if (packageName.equalsIgnoreCase(UIUtils.getContext().getPackageName()))
            {
                return resolve.activityInfo.name;
            }
        }
        return "";
    }

    /**
     * 设置应用角标
     * @param number
     */
    public static void setIconBadgeCount(int number) {
        // Without a launcher class the broadcast cannot name one, so nothing is sent.
        String className = getLauncherClassName();
        if (StringUtils.isEmpty(className))
        {
            return;
        }

        // The count, package name and launcher class travel as extras of a plain broadcast.
        // Whatever receives it is outside this code.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", UIUtils.getContext().getPackageName());
        intent.putExtra("badge_count_class_name", className);
        UIUtils.getContext().sendBroadcast(intent);
    }

    /**
     * @param title 标题
     * @param content 内容
     * @param smallIcon 通知栏标题图标
     */
    public void createStatusNotify(String title, String content, int smallIcon) {

        // Only configures mBuilder and posts nothing, so callers must build and notify afterwards,
        // as the four-argument overload does. When StringUtils.isEmpty rejects the pair, the
        // builder is left untouched.
        if (StringUtils.isEmpty(title, content)) {
            return;
        }
        //定义一个NotificationCompat.Builder 对象
        mBuilder.setSmallIcon(smallIcon)
                //设置标题
                .setContentTitle(title)
                //设置内容
                .setContentText(content)
                //通知首次出现在通知栏，带上升动画效果的
                .setTicker(DEFAULT_TICKER)
                //设置通知是否可以清除
                .setAutoCancel(true)
                //设置通知时间，默认为系统发出通知的时间，通常不用设置
                .setWhen(System.currentTimeMillis())
                //设置发送通知状态音乕，震动，LED灯 有默认选项
                .setDefaults(Notification.DEFAULT_LIGHTS
                        | Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_VIBRATE);
    }

    /**
     * @param title 标题
     * @param content 内容
     * @param smallIcon 通知栏标题图标
     * @param intent 要跳转的activity
     */
    public void createStatusNotify(String title, String content, int smallIcon, Intent intent) {

        // Repeated here so the caller's intent is not changed and nothing is posted when the text
        // is rejected. Without it, the inner call would return silently and the stale builder
        // state would still be posted.
        if (StringUtils.isEmpty(title, content)) {
            return;
        }
        createStatusNotify(title, content, smallIcon);
        intent.putExtra(EXTRA_IS_NOTIFY_CLICK,true);
        // NEW_TASK lets the activity start from the application context. Combined with CLEAR_TASK,
        // any existing task is cleared before the activity opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later matching intent updates the extras
        // of the existing PendingIntent instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(UIUtils.getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        // Removes any progress bar that an earlier createProgressStatusNotify left on the shared
        // builder.
        mBuilder.setProgress(0, 0, false);
        Notification notification = mBuilder.build();
        mNotificationManager.notify(ID_MESSAGE, notification);

        //设置应用角标
        setIconBadgeCount(1);
    }

    /**
     * @param title 标题
     * @param content 内容
     * @param smallIcon 通知栏标题图标
     * @param progress 进度
     */
    public void createProgressStatusNotify(String title, String content, int smallIcon, int progress) {

        // Refills the shared builder and posts under ID_PROGRESS. setDefaults here replaces the
        // earlier lights, sound and vibration mask with lights only. A content intent set by
        // createStatusNotify stays on the builder.
        if (StringUtils.isEmpty(title, content)) {
            return;
        }
        //定义一个NotificationCompat.Builder 对象
        mBuilder.setSmallIcon(smallIcon)
                //设置标题
                .setContentTitle(title)
                //设置内容
                .setContentText(content)
                //通知首次出现在通知栏，带上升动画效果的
                .setTicker(DEFAULT_TICKER)
                //设置通知状态音乕，震动，LED灯 有默认选项
                .setDefaults(Notification.DEFAULT_LIGHTS)
                //设置通知是否可以清除
                .setAutoCancel(true)
                //设置通知时间，默认为系统发出通知的时间，通常不用设置
                .setWhen(System.currentTimeMillis());

        // Only values strictly between 0 and 100 show a determinate bar out of 100. For example,
        // 45 shows 45/100, while 0, 100 or any out-of-range value removes the bar and leaves plain
        // text.
        if (progress > 0 && progress < 100) {
            //设置进度条
            mBuilder.setProgress(100, progress, false);
        } else {
            //设置进度条
            mBuilder.setProgress(0, 0, false);
        }

        Notification notification = mBuilder.build();
        mNotificationManager.notify(ID_PROGRESS, notification);
    }
}
