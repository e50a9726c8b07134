/*
 * Screen that loads one or more clips into a VideoTrimmerNewView and handles the results it
 * reports. Both go overloads start it for a result with the same extras, one with a single file
 * path and one with a parcelable MediaInfoModel list. initData reads the extras and builds a
 * one-item list from the file's metadata when only a path was given, then hands everything to the
 * view. Music picked elsewhere comes back through onActivityResult and plays in a looping
 * MediaPlayer. The activity listens on EventController between onCreate and onDestroy, and leaves
 * through onBackPressed, which posts a RemakeEvent and releases the music player; onDestroy
 * releases it too, however the screen closes.
 */
package tv.rr.app.ugc.videocut;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videocut.event.OutEditTrimmerEvent;
import tv.rr.app.ugc.videocut.interfaces.OnTrimVideoListener;
import tv.rr.app.ugc.videocut.view.VideoTrimmerNewView;
import tv.rr.app.ugc.videoeditor.event.BackPressEvent;
import tv.rr.app.ugc.videoeditor.event.RemakeEvent;

public class TrimmerActivity extends AppCompatActivity implements OnTrimVideoListener {

    /**
     * Both go overloads use this request code, so the calling activity sees the result under this
     * value.
     */
    public static final int VIDEO_TRIM_REQUEST_CODE = 1;
    private static final String STATE_IS_PAUSED = "isPaused";
    private static final String TAG = "jason";
    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the binding's unbind; null before
     * binding.
     */
    @BindView(R.id.trimmer_view)
    VideoTrimmerNewView trimmerView;

    /**
     * Comes either directly from the "MediaInfoArray" extra or is built by initData from the
     * "path" extra.
     */
    private ArrayList<MediaInfoModel> mMediaInfoArray;
    private boolean isTemplate;
    /**
     * Read only when isTemplate is true; otherwise it keeps its default of 0.
     */
    private int templateTime;
    private String themeId;
    //添加音乐
    private MediaPlayer mMusicPlayer;
    private File tempFile;
    private String themeName;

    /**
     * Does nothing when SrcPath is null or empty; painting_type later decides how initData orders
     * width and height.
     */
    public static void go(FragmentActivity activity, String SrcPath, String painting_type, String theme_id
            , String theme_name, boolean isTemplate, int templateTime) {

        if (!TextUtils.isEmpty(SrcPath)) {
            Bundle bundle = new Bundle();
            bundle.putString("path", SrcPath);
            bundle.putString("painting_type", painting_type);
            bundle.putString("extra_theme_id", theme_id);
            bundle.putString("extra_theme_name", theme_name);
            bundle.putBoolean("extra_template", isTemplate);
            bundle.putInt("extra_template_time", templateTime);

            Intent intent = new Intent(activity, TrimmerActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
        }
    }

    public static void go(FragmentActivity activity, ArrayList<MediaInfoModel> mList, String theme_id, String theme_name
            , boolean isTemplate, int templateTime) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MediaInfoArray", mList);
        bundle.putString("extra_theme_id", theme_id);
        bundle.putString("extra_theme_name", theme_name);
        bundle.putBoolean("extra_template", isTemplate);
        bundle.putInt("extra_template_time", templateTime);

        Intent intent = new Intent(activity, TrimmerActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration and binding come before initData, because initData passes values to
        // trimmerView.
        super.onCreate(savedInstanceState);
        EventController.regist(this);
        setContentView(R.layout.activity_trimmer);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        Bundle extras = getIntent().getExtras();
        String SourcePath = "";
        if (extras != null) {
            SourcePath = extras.getString("path");
            // When this list extra is present it takes priority, and the path and metadata branch
            // below is skipped.
            mMediaInfoArray = extras.getParcelableArrayList("MediaInfoArray");
            themeId = extras.getString("extra_theme_id");
            themeName = extras.getString("extra_theme_name");
            isTemplate = extras.getBoolean("extra_template", false);
            if (isTemplate) {
                templateTime = extras.getInt("extra_template_time");
            }

        }
        if (mMediaInfoArray == null && !TextUtils.isEmpty(SourcePath)) {
            MediaMetadataRetriever mediaDataRetriever = new MediaMetadataRetriever();
            mediaDataRetriever.setDataSource(SourcePath);
            mMediaInfoArray = new ArrayList<>();
            MediaInfoModel mediaInfo = new MediaInfoModel();
            // The metadata fields are assigned one after another inside the try, so a parse
            // failure leaves the later fields at their defaults.
            mediaInfo.type = 0;
            mediaInfo.filePath = SourcePath;
            try {
                String mimeType = mediaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String title = mediaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                mediaInfo.mimeType = mimeType;
                // parseInt throws NumberFormatException on null or non-numeric metadata; the catch
                // below logs it and the partly filled item is still added.
                mediaInfo.duration = Integer.parseInt(mediaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                mediaInfo.title = title;

                String width_ = mediaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height_  = mediaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                int width = Integer.parseInt(width_);
                int height = Integer.parseInt(height_);

                String painting_type = extras.getString("painting_type");
                // "vertical" makes width the shorter side and "horizontal" makes it the longer,
                // swapping when needed: 1920x1080 under "vertical" becomes width 1080, height
                // 1920; any other value keeps the raw sizes.
                switch (painting_type) {
                    case "vertical":
                        if (width < height) {
                            mediaInfo.width = width;
                            mediaInfo.height = height;
                        } else {
                            mediaInfo.width = height;
                            mediaInfo.height = width;
                        }
                        break;
                    case "horizontal":
                        if (width > height) {
                            mediaInfo.width = width;
                            mediaInfo.height = height;
                        } else {
                            mediaInfo.width = height;
                            mediaInfo.height = width;
                        }
                        break;
                    default:
                        mediaInfo.width = width;
                        mediaInfo.height = height;
                        break;
                }
                
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                mediaDataRetriever.release();
            } catch (Exception ignored) {
            }
            mMediaInfoArray.add(mediaInfo);

        }
        //初始化视频视图
        setVideoPath(mMediaInfoArray);
    }

    /**
     * Theme, template settings and the listener are set before the list, and setVideoMsg(0) is
     * called last; the null check skips everything when binding produced no view.
     */
    private void setVideoPath(ArrayList<MediaInfoModel> mMediaInfoArray) {
        if (trimmerView != null) {
            trimmerView.setThemeId(themeId);
            trimmerView.setThemeName(themeName);
            trimmerView.setTemplate(isTemplate);
            trimmerView.setTemplateTime(templateTime);
            trimmerView.setOnTrimVideoListener(this);
            trimmerView.setVideoList(mMediaInfoArray);
            trimmerView.setVideoMsg(0);
        }

    }

    @Override
    public void onStartTrim() {
    }

    @Override
    public void onFinishTrim(String in) {
        Log.e("wzt", "onFinishTrimpath = " + in);
        trimmerView.setComVedioPath(in);
    }

    public void showChooseTypeDialog() {
        // Goes through onBackPressed so the RemakeEvent and music teardown happen.
        onBackPressed();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onCancel() {
        // The view is destroyed before finish; onDestroy calls destroy on it again.
        trimmerView.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventController.unRegist(this);
        trimmerView.destroy();
        stopMediaPlayer();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause also sets the view's restore flag; onResume adds nothing beyond the
        // superclass.
        trimmerView.onPause();
        trimmerView.setRestoreState(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, not requestCode; 10000 carries the chosen file in the "music"
        // extra.
        switch (resultCode) {
            case 10000:     //添加音乐
                //播放本地音乐
                String musicpath = data.getStringExtra("music");
                Log.e("wzt", "musicpath" + "  =" + musicpath);
                trimmerView.setMusicPath(musicpath);
                stopMediaPlayer();
                mMusicPlayer = new MediaPlayer();
                try {
                    mMusicPlayer.setDataSource(musicpath);
                    mMusicPlayer.setLooping(true);
                    mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setVolume(0.5f, 0.5f);
                            mp.start();
                        }
                    });
                    // Preparation is asynchronous, and playback starts only in onPrepared, at half
                    // volume on both channels and looping.
                    mMusicPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    mMusicPlayer.release();
                    mMusicPlayer = null;
                }
                break;
        }

    }

    private void stopMediaPlayer() {
        try {
            if (mMusicPlayer != null) {
                mMusicPlayer.stop();
                mMusicPlayer.release();
                // Nulling the field makes repeated calls harmless; any exception from stop or
                // release is printed and ignored.
                mMusicPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新视频保存后刷新相册
    private void updateMediaDataBase(String path) {
        // Before KitKat, it broadcasts ACTION_MEDIA_MOUNTED for the file URI; later versions scan
        // the single path and log the resulting content URI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
        } else {
            MediaScannerConnection.scanFile(TrimmerActivity.this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        }
    }

    @Subscribe
    public void onBackPressEvent(BackPressEvent event) {
        // Finishes directly, bypassing onBackPressed, so no RemakeEvent is posted here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Posts the event before stopping music and finishing, so subscribers hear it while the
        // activity is still alive.
        EventController.postEvent(new RemakeEvent());
        stopMediaPlayer();
        super.onBackPressed();
    }

    @Subscribe
    public void onOutEditTrimmerEvent(OutEditTrimmerEvent event) {
        // Routed through onBackPressed to get the same event and teardown as a user back press.
        onBackPressed();
    }


}
