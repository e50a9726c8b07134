/*
 * Lets the user browse local videos in a 3-column grid, preview one in a VideoView with a seek bar
 * and elapsed/total times, and pick one or more to pass on to trimming. onCreate reads the
 * launching intent's theme and template extras, then builds the views and adapter, then starts
 * MediaStorage, whose update callback both grows the grid and starts the first preview. Playback
 * progress is driven by a Handler that reposts message 1 every 100 ms while playing; the seek bar
 * and play button stop and restart that loop. In template mode the chosen video must be at least
 * the template duration before trimming opens.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.qupai.import_core.AliyunIImport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.TrimmerActivity;
import tv.rr.app.ugc.videoeditor.adapter.GalleryAdapter;
import tv.rr.app.ugc.videoeditor.event.BackPressEvent;
import tv.rr.app.ugc.videoeditor.media.MediaStorage;
import tv.rr.app.ugc.videoeditor.media.ThumbnailGenerator;
import tv.rr.app.ugc.widget.viewholder.IViewHolder;
import tv.rr.app.ugc.widget.viewholder.OnItemClickListener;

public class VideoSelectActivity extends LoadingActivity implements View.OnClickListener{

    RecyclerView gridview;
    ImageView ivClose;
    private ImageView mIvPlay;
    private VideoView mVideoView;
    private SeekBar mSeekBarPlay;
    private TextView mTvCurrentTime;
    private TextView mTvTotallyTime;
    private TextView mConfirm;
    /**
     * Created in initView and read by initData and onClick, so initView must run first.
     */
    GalleryAdapter galleryAdapter;
    private MediaStorage storage;
    private ThumbnailGenerator thumbnailGenerator;
    private String TAG = getClass().getSimpleName();
    /**
     * Model now loaded in the VideoView; compared by identity in startVideo and given its width
     * and height once the player is prepared.
     */
    MediaInfoModel currentMediaInfo;
    private AliyunIImport mImport;
    String themeId,themeName;
    boolean isTemplate;
    /**
     * Minimum clip length in milliseconds for template mode; stays 0 when the screen is not opened
     * as a template.
     */
    private int duration;

    public static void goPage(Activity mContext) {
        Intent intent = new Intent(mContext, VideoSelectActivity.class);
        mContext.startActivity(intent);
    }

    private void initData() {
        storage = new MediaStorage(this, new JSONSupportImpl());
        // Starts fetching in the background and hands the adapter the storage's list, so later
        // batches show up in that list before onDataUpdate reports them.
        storage.setSortMode(2);
        storage.startFetchmedias();
        galleryAdapter.setData(storage.getMedias());
        storage.setOnMediaDataUpdateListener(new MediaStorage.OnMediaDataUpdate() {
            @Override
            public void onDataUpdate(List<MediaInfoModel> infoModels) {
                if (null != infoModels && infoModels.size() > 0) {

                    int lastCount = galleryAdapter.getItemCount();
                    int size = infoModels.size();
                    // Insertion start is the adapter's count minus the batch size: with a count of
                    // 8 and a batch of 3, items 5 to 7 are announced as new.
                    int currentCount = lastCount - size;
                    galleryAdapter.notifyItemRangeInserted(currentCount, size);
                    // Starts a preview of the first video when a batch has exactly 5 models or the
                    // whole list is below 5; startVideo ignores repeats of the same model, so
                    // later matches do not restart it.
                    if(size==5||storage.getMedias().size()<5){
                        startVideo(storage.getMedias().get(0));
                    }
                    galleryAdapter.setCount(storage.getMedias().size());
                }

            }
        });


    }

    private void initView() {
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mSeekBarPlay = (SeekBar) findViewById(R.id.sb_play);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTvTotallyTime = (TextView) findViewById(R.id.tv_totally_time);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        gridview = (RecyclerView) findViewById(R.id.gridview_media_video);
        mConfirm = (TextView) findViewById(R.id.tv_confirm_s);

        // Three columns, vertical scroll, not reversed.
        gridview.setLayoutManager(new GridLayoutManager(gridview.getContext(), 3, GridLayoutManager.VERTICAL, false));

        galleryAdapter = new GalleryAdapter();
        gridview.setAdapter(galleryAdapter);
        thumbnailGenerator = new ThumbnailGenerator(this);
        // isTemplate must already be read from the intent, which onCreate does before calling
        // initView.
        galleryAdapter.setThumbnailGenerator(thumbnailGenerator,isTemplate);
        galleryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(IViewHolder viewHolder, int position) {

                MediaInfoModel mediaInfoModel = (MediaInfoModel) viewHolder.getBindModel();
                startVideo(mediaInfoModel);
            }
        });
        galleryAdapter.setOnSelectChangedListener(new GalleryAdapter.OnVideoSelectListener() {
            @Override
            public void onSelect(MediaInfoModel mediaInfoModel, boolean isSelect) {
                if(!isTemplate){
                    // Outside template mode the confirm label shows how many videos are selected,
                    // or plain text when none are.
                    int selectNum = galleryAdapter.getSelectArray().size();
                    if(selectNum>0){
                        mConfirm.setText("继续("+selectNum+")");
                    }else{
                        mConfirm.setText("继续");
                    }
                }
                // Only a newly selected item starts a preview; deselecting leaves the current
                // video playing.
                if (isSelect) {
                    startVideo(mediaInfoModel);
                }

            }
        });
        mIvPlay.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mSeekBarPlay.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.d(TAG, "OnError:" + what + "::" + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own; the failure is only logged.
                return true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtils.d(TAG, "播放完成！");
                // Resets the play/pause icon to "play" when the clip ends.
                mIvPlay.setImageResource(R.mipmap.ic_play);

            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Width and height are written into the model only after the player has prepared,
                // since the decoder reports them at that point.
                currentMediaInfo.width = mp.getVideoWidth();
                currentMediaInfo.height = mp.getVideoHeight();
                LogUtils.d("width=" + currentMediaInfo.width + " ,height=" + currentMediaInfo.height);

            }
        });
    }

    private void startVideo(MediaInfoModel mediaInfoModel) {
        // Identity check means tapping the video that is already loaded does nothing, even if it
        // is paused.
        if (currentMediaInfo != mediaInfoModel) {
            currentMediaInfo = mediaInfoModel;
            String path = mediaInfoModel.filePath;
            LogUtils.d("videopath", path);
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            // The stored path is a plain file system path, so a file scheme is prefixed to form
            // the URI.
            Uri parse = Uri.parse("file://" + path);
            mVideoView.setVideoURI(parse);
            mIvPlay.setImageResource(R.mipmap.ic_pause);
            mVideoView.start();
            // Starts the progress loop in handler; each message reposts itself, so one send keeps
            // the seek bar updating.
            handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
        }
    }

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires both for user drags and for the handler's setProgress calls, so the
            // elapsed-time text always tracks the bar.
            updataTimeFormat(mTvCurrentTime, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the progress loop while the user drags so the handler does not pull the thumb
            // back to the playback position.
            handler.removeMessages(UPDATA_VIDEO_NUM);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Seek bar max is the clip duration in milliseconds, so progress is used directly as
            // the seek target.
            mVideoView.seekTo(progress);
            handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATA_VIDEO_NUM) {
                int currentPosition = mVideoView.getCurrentPosition();
                int totalTime = mVideoView.getDuration();
                // Clamps the position so the elapsed time never shows more than the total.
                if (currentPosition > totalTime) {
                    currentPosition = totalTime;
                }
                updataTimeFormat(mTvTotallyTime, totalTime);
                updataTimeFormat(mTvCurrentTime, currentPosition);
                mSeekBarPlay.setMax(totalTime);// 初始化seekbar的长度
                mSeekBarPlay.setProgress(currentPosition);// 把获取到的当前播放时间赋值给seekbar
                // 每隔一段时间发送一个Message,用于更新视频播放的seekbar动画
                handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 100);
            }
        }
    };

    private void updataTimeFormat(TextView tv, int time) {
        // Milliseconds become hours, minutes and seconds: 3725000 ms gives 3725 s, hh 1, mm 2, ss
        // 5, shown as "01:02:05"; 65000 ms has no hours and shows "01:05".
        int second = time / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String str = null;
        if (hh != 0) {
            str = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            str = String.format("%02d:%02d", mm, ss);
        }
        tv.setText(str);
    }

    @Subscribe
    public void onBackPressEvent(BackPressEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Toggles playback and keeps the icon and the progress loop in step: pausing also
                // stops the 100 ms updates.
                if (mVideoView.isPlaying()) {
                    mIvPlay.setImageResource(R.mipmap.ic_play);
                    mVideoView.pause();
                    handler.removeMessages(UPDATA_VIDEO_NUM);
                } else {
                    mIvPlay.setImageResource(R.mipmap.ic_pause);
                    mVideoView.start();
                    handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_confirm_s:
                if (null == galleryAdapter) {
                    finish();
                } else {
                    ArrayList<MediaInfoModel> selectArray = galleryAdapter.getSelectArray();
                    // An empty selection shows a toast and stays on the screen.
                    if (selectArray.size() <= 0) {
                        ToastUtil.showToast(VideoSelectActivity.this, "未选择视频");
                        return;
                    }
                    if(isTemplate){
                        // In template mode only the first selected video is checked: with duration
                        // 5000, a 4000 ms clip is rejected and the toast shows 5 seconds.
                        if(selectArray.get(0).duration<duration){
                            ToastUtil.showToast(VideoSelectActivity.this, getString(R.string.string_template_video_duration, duration / 1000));
                            return;
                        }
                    }
                    // Passes the selection, theme data, template flag and minimum duration on to
                    // TrimmerActivity.
                    TrimmerActivity.go(this,selectArray,themeId,themeName,isTemplate,duration);

                }

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventController.regist(this);
        setContentView(R.layout.activity_video_select);
        // Extras are read before initView and initData because both use isTemplate.
        themeId = getIntent().getStringExtra("extra_theme_id");
        themeName = getIntent().getStringExtra("extra_theme_name");
        isTemplate = getIntent().getBooleanExtra("extra_template",false);
        if(isTemplate){
            duration = getIntent().getIntExtra("extra_template_time",0);
        }

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventController first so no BackPressEvent reaches the activity while
        // it is being torn down.
        EventController.unRegist(this);
        getLoaderManager().destroyLoader(0);
        super.onDestroy();
        // storage and thumbnailGenerator were created in onCreate, so they are non-null here; the
        // current folder is saved to cache before pending work is cancelled.
        storage.saveCurrentDirToCache();
        storage.cancelTask();
        thumbnailGenerator.cancelAllTask();
    }

    public static final int UPDATA_VIDEO_NUM = 0x001;

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mVideoView) {
            // Resumes playback and the progress loop whenever the screen returns and the video is
            // not already playing.
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                mIvPlay.setImageResource(R.mipmap.ic_pause);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mVideoView) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mIvPlay.setImageResource(R.mipmap.ic_play);
            }
        }
        // Stopping the progress loop here keeps the handler from reading the VideoView while the
        // activity is not visible.
        handler.removeMessages(UPDATA_VIDEO_NUM);
    }
}
