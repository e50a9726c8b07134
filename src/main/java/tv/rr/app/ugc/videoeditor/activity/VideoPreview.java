/*
 * Previews one local video before it goes to trimming. onCreate reads the video path and theme or
 * template extras from the intent, starts the video and pauses it after half a second so a frame
 * stays on screen, then reads the total duration into the time label. The play button starts
 * playback, and a Handler loop then rewrites the label with the current position every 100 ms.
 * "Next" infers portrait, landscape or square from the VideoView's shape and passes everything on
 * to TrimmerActivity. Back posts a RemakeEvent before leaving.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.TrimmerActivity;
import tv.rr.app.ugc.videoeditor.adapter.GalleryAdapter;
import tv.rr.app.ugc.videoeditor.event.RemakeEvent;

public class VideoPreview extends LoadingActivity implements  View.OnClickListener {

    @BindView(R.id.Layout_next)
    RelativeLayout LayoutNext;

    @BindView(R.id.tv_next)
    ImageView tvNext;

    @BindView(R.id.tx_next)
    TextView txNext;


    @BindView(R.id.Layout_restart)
    RelativeLayout LayoutRestart;

    @BindView(R.id.tv_restart)
    ImageView tvRestart;

    @BindView(R.id.textViewTvtime)
    TextView textViewTvtime;

    @BindView(R.id.tx_restart)
    TextView txRestart;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.gridview_media_video)
    RecyclerView gridviewMediaVideo;
    /**
     * videoView and mVideoView both point to R.id.videoView; the methods below use mVideoView,
     * which initView looks up.
     */
    private String TAG = getClass().getSimpleName();
    private VideoView mVideoView;
    private ImageView mIvPlay;
    /**
     * When isTemplate is set, duration holds the template time from the intent; otherwise it stays
     * 0. Both are passed on unchanged to TrimmerActivity.
     */
    private boolean isTemplate;
    private int duration;
    private String themeId;
    private String themeName;

    GalleryAdapter galleryAdapter;

    private String myVedioPath;
    /**
     * Message code for the position ticks sent to handler.
     */
    public static final int UPDATA_VIDEO_NUM = 1;


    @OnClick(R.id.Layout_next)
    void layoutNext(){
        String paintingType;
        // VideoView sizes itself to the video's aspect ratio, so its measured shape gives the
        // orientation: taller than wide is "vertical", wider than tall is "horizontal", equal
        // sides are "square". A view that has not been laid out yet has 0x0 and counts as square.
        if (mVideoView.getHeight() > mVideoView.getWidth()) {
            paintingType = "vertical";
        }else if(mVideoView.getHeight() < mVideoView.getWidth()){
            paintingType = "horizontal";
        }else{
            paintingType = "square";
        }

        TrimmerActivity.go(this, myVedioPath, paintingType, themeId, themeName, isTemplate, duration);
        // The preview is finished so going back from the trimmer does not land here again.
        finish();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(){
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // Every back path, including the on-screen back icon, posts RemakeEvent first so other
        // subscribers hear that the video is being remade.
        EventController.postEvent(new RemakeEvent());

        super.onBackPressed();

    }





    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows the current playback position and schedules the next tick 100 ms
            // later, so one sendEmptyMessage starts a loop that runs until playback completes or
            // the screen is destroyed.
            if (msg.what == UPDATA_VIDEO_NUM) {
                int current = mVideoView.getCurrentPosition();
                updataTimeFormat(textViewTvtime, current);
                handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 100);
            }

        }
    };

    private void gotoRecord() {
        AliyunVideoRecorderPather.startRecord(this, new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                // 比例
                .setRatioMode(AliyunVideoRecorderPather.RATIO_MODE_9_16)
                // 模式
                .setRecordMode(2)
                .setFilterList(PKApplication.mEffDirs)
                .setBeautyLevel(80).
                        setBeautyStatus(true)
                .setCameraType(CameraType.BACK)// 后置
                .setFlashType(FlashType.OFF)
                .setNeedClip(true)// 设置是否需要支持片段录制
                .setMaxDuration(30000)// 设置最大录制时长 单位毫秒
                .setMinDuration(2000)// 设置最小录制时长 单位毫秒
                .setVideoQuality(VideoQuality.HD)// 设置视频质量
                .setGop(5)// 关键帧
                .setVideoBitrate(0)// 设置比特率0代表自适应码率
                .setVideoCodec(VideoCodecs.H264_HARDWARE)// 编码方式
                .setMinVideoDuration(4000)// 合成视频最小时长
                .setMaxVideoDuration(29000)// 合成最长时长
                .setMinCropDuration(3000)// 最小裁剪时长
                .setFrameRate(25)//帧率
                .setCropMode(ScaleMode.PS)
                .build());
    }



    private void initView() {

        mVideoView = (VideoView) findViewById(R.id.videoView);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        mIvPlay.setOnClickListener(this);


        // Returning true marks the error as handled, so VideoView shows no error dialog; the error
        // is only logged.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.d(TAG, "OnError:" + what + "::" + extra);
                return true;
            }
        });


        // At the end of playback the position ticks stop and the play button comes back so the
        // user can play again.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIvPlay.setVisibility(View.VISIBLE);
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }
        });


    }

    private void startVideo(String path) {
        // A video that is already playing is paused before its source is replaced.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();

        }
        Uri uri = Uri.parse("file://" + path);
        mVideoView.setVideoURI(uri);
        mVideoView.start();
        // Playing for 500 ms and then pausing leaves a decoded frame on screen, so the view does
        // not stay blank before the user taps play.
        mVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoView.pause();
            }
        }, 500);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_confirm_s: {


                // Without a gallery adapter there is nothing to confirm, so the screen just
                // closes.
                if (galleryAdapter == null) {
                    finish();
                    return;
                }
                final ArrayList<MediaInfoModel> selectArray = galleryAdapter.getSelectArray();


                if (selectArray.size() <= 0) {

                    ToastUtil.showToast(VideoPreview.this, "未选择视频");

                } else {
                    Log.e("xp", "selectArray = " + selectArray.get(0));

                    // When several videos are selected, only the last one in the selection is
                    // passed to EditorActivity.
                    String path = selectArray.get(selectArray.size() - 1).filePath;
                    Intent intent = new Intent(VideoPreview.this, EditorActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }




                LogUtils.d(TAG, selectArray.toString());
                break;
            }
            case R.id.iv_play:
                // Resumes from the current position, hides the play button and starts the 100 ms
                // position loop.
                mVideoView.start();
                mIvPlay.setVisibility(View.INVISIBLE);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select_preview);
        // ButterKnife binds the annotated fields and the @OnClick handlers before initView looks
        // up mVideoView and mIvPlay.
        ButterKnife.bind(this);
        initView();


        Intent intent = getIntent();
        // The path is read under the key "vediopath", spelled as it stands; startVideo and the
        // length label are skipped when it is missing.
        myVedioPath = intent.getStringExtra("vediopath");

        // 创作传递过来的值
        themeId = intent.getStringExtra("extra_theme_id");
        themeName = intent.getStringExtra("extra_theme_name");

        isTemplate = intent.getBooleanExtra("extra_template", false);
        if (isTemplate) {
            // The template time is read only in template mode; otherwise duration stays 0.
            duration = intent.getIntExtra("extra_template_time", 0);
        }

        if(myVedioPath!=null){
            startVideo(myVedioPath);
            // initData runs after startVideo, so the label shows the total length until play
            // starts the position ticks.
            initData();
        }
    }

    void initData(){
        //转换时间
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(myVedioPath);
        // METADATA_KEY_DURATION comes back as a string of milliseconds, which is parsed to an int.
        // The local variable shadows the field duration, so the field is not changed.
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mmr.release();
        } catch (Exception ignored) {
        }
        if (duration != null) {
            updataTimeFormat(textViewTvtime, Integer.parseInt(duration));
        }
    }



    @Override
    protected void onDestroy() {
        // Destroys loader 0, clears Glide's memory cache and stops the position ticks as the
        // screen goes away.
        getLoaderManager().destroyLoader(0);
        Glide.get(this).clearMemory();
        handler.removeMessages(UPDATA_VIDEO_NUM);
        super.onDestroy();
    }

    private void updataTimeFormat(TextView textView, int time) {
        // Splits milliseconds into hours, minutes and seconds: 3725000 ms gives 1, 2 and 5, shown
        // as "01:02:05". Under an hour the hours are dropped, so 65000 ms shows "01:05".
        int h = time / 1000 / 3600;
        int min = time / 1000 % 3600 / 60;
        int s = time / 1000 % 60;
        String showTime;
        if (h != 0) {
            showTime = String.format("%02d:%02d:%02d", h, min, s);
        } else {
            showTime = String.format("%02d:%02d", min, s);
        }
        textView.setText(showTime);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to the screen repeats the 500 ms play-then-pause, so a frame is redrawn on
        // the surface.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoView.pause();
                }
            }, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the screen is no longer visible.
        if (mVideoView != null && mVideoView.isPlaying()){
            mVideoView.pause();
        }
    }
}
