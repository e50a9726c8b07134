/*
 * Gathers static helpers that each build an explicit Intent for one screen, attach the extras that
 * screen reads, and start it. Most use plain startActivity. The settings and photo helpers use
 * startActivityForResult, so the caller's onActivityResult gets the request code back with the
 * result. The extra keys are bare string literals, so each one must match the key and type the
 * target screen reads.
 */
package tv.rr.app.ugc.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.about.AboutActivity;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.function.my.message.activity.MyMessageActivity;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.my.setting.activity.MySettingActivity;
import tv.rr.app.ugc.function.my.setting.activity.UrlChangeActivity;
import tv.rr.app.ugc.function.photo.activity.PhotoChooseActivity;
import tv.rr.app.ugc.function.photo.activity.PhotoPreviewActivity;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.function.theme.activity.ThemeDetailActivity;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.activity.PublishProductActivity;

/**
 * activity跳转管理
 */
public class ActivityStartManager {

    /**
     * 【关于界面】
     *
     * @param context
     */
    public static void goAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【登录】
     *
     * @param context
     */
    public static void goLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【首页】
     *
     * @param context
     */
    public static void goMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【消息】
     *
     * @param context
     */
    public static void goMyMessageActivity(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【设置】
     *
     * @param context
     */
    public static void goMySettingActivity(Context context, int code) {
        // The cast below needs context to be an Activity; any other Context throws
        // ClassCastException before the screen starts. The code is passed through unchanged as the
        // request code.
        Intent intent = new Intent(context, MySettingActivity.class);
        ((Activity) context).startActivityForResult(intent, code);
    }


    public static void goPhotoChooseActivity(Activity context, int num, boolean isShowCamera) {
        Intent intent = new Intent(context, PhotoChooseActivity.class);
        // num is sent as the maximum photo count, and isShowCamera as a boolean under its own key.
        intent.putExtra("extra_photo_max_count", num);
        intent.putExtra("extra_show_camera", isShowCamera);
        // Request code 11 is fixed here, so the calling activity must check for 11 in
        // onActivityResult to read the picked photos.
        context.startActivityForResult(intent, 11);
    }

    public static void goPhotoPreviewChooseActivity(Activity context, int current, ArrayList<String> path) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        // current is sent as the starting position within the path list, which travels as a String
        // ArrayList extra.
        intent.putExtra("extra_photo_current_position", current);
        intent.putStringArrayListExtra("extra_photo_path_list", path);
        // The mode constant is taken from PhotoPreviewActivity itself, so sender and receiver
        // share one value.
        intent.putExtra("extra_photo_mode", PhotoPreviewActivity.MODE_CHOOSE);
        // Results return with request code 12, distinct from the chooser's 11, so one caller can
        // handle both screens apart.
        context.startActivityForResult(intent, 12);
    }

    /**
     * 【修改URL】
     *
     * @param context
     */
    public static void goUrlChangeActivity(Context context) {
        Intent intent = new Intent(context, UrlChangeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 【视频详情】
     */
    public static void goVideoDetailActivity(Activity activity, long videoId) {
        Intent intent = new Intent(activity, VideoPlayerDetailActivity.class);
        // This opens the same screen as goVideoDetailPlayActivity, but with a different key and
        // type: a long under "extra_video_id" here, and a String under "videoId" there.
        intent.putExtra("extra_video_id", videoId);
        activity.startActivity(intent);
    }

    /**
     * 【视频详情】
     */
    public static void goVideoDetailPlayActivity(Context activity, String videoId) {
        Intent intent = new Intent(activity, VideoPlayerDetailActivity.class);
        // The String id goes under "videoId", so the detail screen must read this key for this
        // path.
        intent.putExtra("videoId", videoId);
        activity.startActivity(intent);
    }


    public static void goVideoPlayListActivity(Context activity, long videoId) {
    }

    /**
     * 【视频录制】
     */
    public static void goRecordedActivity(Context activity, String id, String name) {
        Intent intent = new Intent(activity, AliyunVideoRecorderPather.class);
        // The theme id and name both travel as Strings.
        intent.putExtra("extra_theme_id", id);
        intent.putExtra("extra_theme_name", name);
        activity.startActivity(intent);
    }


    /**
     * 【主题详情】
     */
    public static void goThemeDetailActivity(Context activity, long themeId) {
        Intent intent = new Intent(activity, ThemeDetailActivity.class);
        // The long id is turned into a String (42 becomes "42"), so it uses the same key and type
        // as the theme id in goRecordedActivity.
        intent.putExtra("extra_theme_id", String.valueOf(themeId));
        activity.startActivity(intent);
    }

    /**
     * 【模板详情】
     */
    public static void goTmplateDetailActivity(Context activity, String id) {
        Intent intent = new Intent(activity, TemplateDetailActivity.class);
        intent.putExtra("templateId", id);
        activity.startActivity(intent);
    }

    /**
     * 【发布商品】
     */
    public static void goPublishProductActivity(Context activity, ProductBean bean) {
        Intent intent = new Intent(activity, PublishProductActivity.class);
        // This putExtra overload only compiles if ProductBean is Serializable or Parcelable, and
        // the receiver reads it back under "extra_product_bean".
        intent.putExtra("extra_product_bean", bean);
        activity.startActivity(intent);
    }
}
