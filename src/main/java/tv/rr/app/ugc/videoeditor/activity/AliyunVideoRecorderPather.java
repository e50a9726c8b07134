/*
 * An activity that records video in parts with the Aliyun recorder. Each start and stop makes one
 * part, the last part can be deleted, and finishRecording merges the parts into the output path
 * set in initRecorder. The flags isRecording, isComposing and isCompleteAfterStop decide which
 * actions may run. The recorder callbacks update the part count, timeline and buttons and drive
 * the finishing step. When the merged file arrives, onRecordFinish either posts a TemplateEvent or
 * opens EditorActivity, then closes. initData must run before initRecorder and initView, since
 * both read what it parses; preview runs between onResume and onPause.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.recorder.AliyunIRecorder;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.RecordCallback;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.function.my.product.fragment.CameraOutChooseTypeDialogFragment;
import tv.rr.app.ugc.function.template.event.TemplateEvent;
import tv.rr.app.ugc.videoeditor.event.BackPressEvent;
import tv.rr.app.ugc.videoeditor.utils.AliUtils;
import tv.rr.app.ugc.videoeditor.view.AliyunSVideoGlSurfaceView;

/**
 * 视频录制：分段拍摄、删除上一段、完成后交给编辑页（模板模式把片段交回等待的模板分段）
 */
public class AliyunVideoRecorderPather extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_VIDEO_PARAM = "video_param";
    public static final String EXTRA_THEME_ID = "extra_theme_id";
    public static final String EXTRA_THEME_NAME = "extra_theme_name";
    public static final String EXTRA_TEMPLATE = "extra_template";
    public static final String EXTRA_TEMPLATE_TIME = "extra_template_time";

    // 画幅
    public static final int RATIO_MODE_3_4 = 0;
    public static final int RATIO_MODE_1_1 = 1;
    public static final int RATIO_MODE_9_16 = 2;

    /**
     * Output width in pixels; getOutputHeight derives the height from the ratio mode.
     */
    private static final int OUTPUT_WIDTH = 540;
    /**
     * Durations are in milliseconds: 30 s maximum and 2 s minimum when not recording for a
     * template.
     */
    private static final int MAX_DURATION = 30000;
    private static final int MIN_DURATION = 2000;
    private static final int BEAUTY_LEVEL = 80;

    ImageView aliyunSwitchCamera;
    RelativeLayout mRotationTx;
    TextView shader;
    TextView shadeBot;
    TextView dotR;
    TextView shadertop;
    ImageView aliyunSwitchBeauty;
    TextView dotShade;
    ProgressBar aliyunRecordTimeline;
    ImageView aliyunBack;
    TextView dot;
    ImageView aliyunSwitchLight;
    TextView TxUp;
    TextView TxCameraHuafu;
    TextView TxRecord;
    AliyunSVideoGlSurfaceView aliyunPreview;
    ImageView aliyunSwitchRatio;
    ImageView btnCameraFilter;
    RelativeLayout aliyunToolsBar;
    ImageView aliyunRecordBtn;
    ImageView aliyunDeleteBtn;
    ImageView aliyunCompleteBtn;
    ImageView aliyunIconDefault;
    ImageView btnCameraHuafu;
    FrameLayout aliyunRecordLayout;
    TextView aliyunFilterTxt;
    TextView aliyunRecordTime1;
    TextView aliyunRecordTime;
    LinearLayout mLinearContent2;
    HorizontalScrollView mColumnHorizontalScrollView2;
    RelativeLayout mRelativelayoutFiter;
    TextView tvTextLog;

    private AliyunIRecorder mRecorder;
    private AliyunSnapVideoParam mVideoParam;
    private String themeId;
    private String themeName;
    private boolean isTemplate;
    private int templateTime;
    private int mMaxDuration;
    private int mMinDuration;
    private int mRatioMode;
    private CameraType mCameraType;
    private FlashType mFlashType;
    private boolean isRecording;
    /**
     * 录制中点了完成：这一段结束后接着合成
     */
    private boolean isCompleteAfterStop;
    /**
     * Set only when finishRecording succeeds and cleared only by onError; while set, start,
     * delete, complete and back are ignored.
     */
    private boolean isComposing;
    /**
     * Counts only parts the recorder reported as valid; it gates delete, ratio switching, the back
     * dialog and completion.
     */
    private int mPartCount;
    private List<String> mFilterList;
    /**
     * Index into mFilterList, where 0 is the null entry for no filter.
     */
    private int mFilterIndex;

    /**
     * 以给定参数打开录制（主题、模板信息另放在 intent 里）
     */
    public static void startRecord(Context context, AliyunSnapVideoParam param) {
        // This overload puts in no template extras, so initData reads template mode as false and
        // the time as 0.
        context.startActivity(newIntent(context, param));
    }

    /**
     * @param isTemplate           为模板的一段录制，完成后发 TemplateEvent
     * @param templateDurationMs   模板这一段的时长，模板模式下录满即完成
     */
    public static void startRecord(Activity activity, boolean isTemplate, int templateDurationMs) {
        // In template mode the minimum and maximum both equal the template duration, so completion
        // needs the full length, and reaching it stops and completes on its own.
        Intent intent = newIntent(activity, getDefaultParam(isTemplate, templateDurationMs));
        intent.putExtra(EXTRA_TEMPLATE, isTemplate);
        intent.putExtra(EXTRA_TEMPLATE_TIME, templateDurationMs);
        activity.startActivity(intent);
    }

    private static Intent newIntent(Context context, AliyunSnapVideoParam param) {
        Intent intent = new Intent(context, AliyunVideoRecorderPather.class);
        intent.putExtra(EXTRA_VIDEO_PARAM, param);
        return intent;
    }

    private static AliyunSnapVideoParam getDefaultParam(boolean isTemplate, int templateDurationMs) {
        return new AliyunSnapVideoParam.Builder()
                .setRatioMode(RATIO_MODE_9_16)
                .setFilterList(PKApplication.mEffDirs)
                .setBeautyLevel(BEAUTY_LEVEL)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.OFF)
                .setMaxDuration(isTemplate ? templateDurationMs : MAX_DURATION)
                .setMinDuration(isTemplate ? templateDurationMs : MIN_DURATION)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder);
        ButterKnife.bind(this);
        EventController.regist(this);
        initData();
        initRecorder();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        themeId = intent.getStringExtra(EXTRA_THEME_ID);
        themeName = intent.getStringExtra(EXTRA_THEME_NAME);
        isTemplate = intent.getBooleanExtra(EXTRA_TEMPLATE, false);
        templateTime = intent.getIntExtra(EXTRA_TEMPLATE_TIME, 0);
        mVideoParam = (AliyunSnapVideoParam) intent.getSerializableExtra(EXTRA_VIDEO_PARAM);
        // Opened without a parameter extra, the activity builds the same defaults from the
        // template extras.
        if (mVideoParam == null) {
            mVideoParam = getDefaultParam(isTemplate, templateTime);
        }
        mMaxDuration = mVideoParam.getMaxDuration();
        mMinDuration = mVideoParam.getMinDuration();
        mRatioMode = mVideoParam.getRatioMode();
        // A missing camera or flash setting falls back to the back camera with the flash off.
        mCameraType = mVideoParam.getCameraType() == null ? CameraType.BACK : mVideoParam.getCameraType();
        mFlashType = mVideoParam.getFlashType() == null ? FlashType.OFF : mVideoParam.getFlashType();

        mFilterList = new ArrayList<>();
        // 第一项为原片（不加滤镜）
        mFilterList.add(null);
        if (mVideoParam.getFilterList() != null) {
            for (String filter : mVideoParam.getFilterList()) {
                mFilterList.add(filter);
            }
        } else {
            // With no filter list in the parameters, the list is filled from AliUtils' "filter"
            // resources after the no-filter entry.
            mFilterList.addAll(AliUtils.getEditorResourcesList("filter", false));
        }
    }

    private void initRecorder() {
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(aliyunPreview);
        // The timestamp gives each recorder instance its own output file.
        mRecorder.setOutputPath(AppFileStorage.getMoviePath() + File.separator
                + "record_" + System.currentTimeMillis() + ".mp4");
        mRecorder.setCamera(mCameraType);
        mRecorder.setLight(mFlashType);
        mRecorder.setBeautyLevel(mVideoParam.getBeautyLevel());
        mRecorder.setBeautyStatus(PKApplication.BeautyFlag);
        mRecorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                // An invalid clip still refreshes the time and views but is not counted as a part.
                if (validClip) {
                    mPartCount++;
                }
                updateTime(mRecorder.getDuration());
                updateRecordViews();
                // 录满或录制中点了完成
                if (isCompleteAfterStop || mRecorder.getDuration() >= mMaxDuration) {
                    isCompleteAfterStop = false;
                    complete();
                }
            }

            @Override
            public void onFinish(String outputPath) {
                onRecordFinish(outputPath);
            }

            @Override
            public void onProgress(long duration) {
                updateTime(duration);
                // Stops the part once total progress reaches the maximum; the onComplete that
                // follows then calls complete().
                if (duration >= mMaxDuration) {
                    stopRecording();
                }
            }

            @Override
            public void onError(int errorCode) {
                // Clearing both flags after an error re-enables start, delete and back.
                isRecording = false;
                isComposing = false;
                updateRecordViews();
                ToastUtil.showToast(AliyunVideoRecorderPather.this, getString(R.string.record_error, errorCode));
            }
        });
    }

    private void initView() {
        aliyunBack.setOnClickListener(this);
        aliyunSwitchCamera.setOnClickListener(this);
        aliyunSwitchLight.setOnClickListener(this);
        aliyunSwitchBeauty.setOnClickListener(this);
        aliyunSwitchRatio.setOnClickListener(this);
        btnCameraHuafu.setOnClickListener(this);
        aliyunDeleteBtn.setOnClickListener(this);
        aliyunCompleteBtn.setOnClickListener(this);
        aliyunIconDefault.setOnClickListener(this);
        aliyunPreview.setOnClickListener(this);

        aliyunSwitchBeauty.setSelected(PKApplication.BeautyFlag);
        // The progress bar spans the maximum duration; updateTime clamps progress to it.
        aliyunRecordTimeline.setMax(mMaxDuration);
        aliyunRecordTime1.setText("/" + formatTime(mMaxDuration));
        initFilterViews();
        updateLightViews();
        updateRatioViews();
        updateRecordViews();
        updateTime(0);
    }

    private void initFilterViews() {
        mLinearContent2.removeAllViews();
        for (int i = 0; i < mFilterList.size(); i++) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_record_filter, mLinearContent2, false);
            item.setText(getFilterName(i));
            // Highlights the current filter, which is index 0 when the activity opens.
            item.setSelected(i == mFilterIndex);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFilter(index);
                }
            });
            mLinearContent2.addView(item);
        }
    }

    private String getFilterName(int index) {
        String filter = mFilterList.get(index);
        // Shows the filter's file name, or the no-filter string for the null first entry.
        return filter == null ? getString(R.string.record_filter_none) : new File(filter).getName();
    }

    private void applyFilter(int index) {
        mFilterIndex = index;
        EffectBean effect = new EffectBean();
        // Index 0 passes a null path to the recorder.
        effect.setPath(mFilterList.get(index));
        mRecorder.applyFilter(effect);
        for (int i = 0; i < mLinearContent2.getChildCount(); i++) {
            mLinearContent2.getChildAt(i).setSelected(i == index);
        }
        aliyunFilterTxt.setText(getFilterName(index));
        aliyunFilterTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 滤镜面板的开关
     */
    void onAddClick() {
        // The filter panel cannot be toggled during recording; startRecording also hides it.
        if (isRecording) {
            return;
        }
        mRelativelayoutFiter.setVisibility(mRelativelayoutFiter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 开始或停止一段
     */
    void onRecordClick() {
        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    private void startRecording() {
        // No new part starts while merging or once the maximum total has been recorded.
        if (isComposing || mRecorder.getDuration() >= mMaxDuration) {
            return;
        }
        // Only a return of 0 counts as started; otherwise the flags and views stay as they were.
        if (mRecorder.startRecording() == 0) {
            isRecording = true;
            mRelativelayoutFiter.setVisibility(View.GONE);
            aliyunFilterTxt.setVisibility(View.GONE);
            updateRecordViews();
        }
    }

    private void stopRecording() {
        // Does nothing when not recording, so onProgress, onBackPressed and onPause can call it
        // without checking.
        if (isRecording && mRecorder.stopRecording() == 0) {
            isRecording = false;
            updateRecordViews();
        }
    }

    private void complete() {
        if (isComposing) {
            return;
        }
        // During recording, completion is deferred: the part is stopped and onComplete calls
        // complete() again afterwards.
        if (isRecording) {
            isCompleteAfterStop = true;
            stopRecording();
            return;
        }
        // For example, with a 2000 ms minimum and 1500 ms recorded, a toast shows 2 seconds and
        // nothing is merged.
        if (mPartCount == 0 || mRecorder.getDuration() < mMinDuration) {
            ToastUtil.showToast(this, getString(R.string.record_too_short, mMinDuration / 1000));
            return;
        }
        // isComposing is set only on success; the output then arrives in onFinish.
        if (mRecorder.finishRecording() == 0) {
            isComposing = true;
            updateRecordViews();
        }
    }

    /**
     * 合成好的片段：模板模式交回模板，否则进编辑页（编辑页已打开时加到它的片段后面）
     */
    private void onRecordFinish(String outputPath) {
        // The reported duration is clamped to the maximum; for example, 30120 ms recorded with a
        // 30000 ms maximum becomes 30000.
        int duration = (int) Math.min(mRecorder.getDuration(), mMaxDuration);
        MediaInfoModel mediaInfo = new MediaInfoModel();
        mediaInfo.filePath = outputPath;
        mediaInfo.mimeType = "video/mp4";
        mediaInfo.title = new File(outputPath).getName();
        mediaInfo.type = 0;
        mediaInfo.startTime = 0;
        mediaInfo.endTime = duration;
        mediaInfo.duration = duration;
        mediaInfo.addTime = System.currentTimeMillis();
        mediaInfo.width = OUTPUT_WIDTH;
        mediaInfo.height = getOutputHeight();
        mediaInfo.isSquare = mRatioMode == RATIO_MODE_1_1;
        if (isTemplate) {
            // 分段位置由模板详情页自己记着
            EventController.postEvent(new TemplateEvent(mediaInfo, -1));
        } else {
            ArrayList<MediaInfoModel> mediaInfoModels = new ArrayList<>();
            mediaInfoModels.add(mediaInfo);
            // Passes the single new clip with the theme id and name read in initData.
            EditorActivity.goPage(this, mediaInfoModels, themeId, themeName);
        }
        // The recorder closes in both modes once the clip has been handed on.
        finish();
    }

    private int getOutputHeight() {
        switch (mRatioMode) {
            case RATIO_MODE_3_4:
                // 540*4/3 = 720 for 3:4, 540 for 1:1 and 540*16/9 = 960 for 9:16, the default
                // case.
                return OUTPUT_WIDTH * 4 / 3;
            case RATIO_MODE_1_1:
                return OUTPUT_WIDTH;
            default:
                return OUTPUT_WIDTH * 16 / 9;
        }
    }

    private void deleteLastPart() {
        // Parts can only be deleted between recordings, and only while at least one counted part
        // exists.
        if (isRecording || isComposing || mPartCount == 0) {
            return;
        }
        mRecorder.deleteLastPart();
        // The count is decremented together with the recorder delete so the two stay in step.
        mPartCount--;
        updateTime(mRecorder.getDuration());
        updateRecordViews();
    }

    private void switchCamera() {
        // Toggles between the back and front cameras; the flash state shown is refreshed
        // afterwards.
        mCameraType = mCameraType == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
        mRecorder.setCamera(mCameraType);
        // 前置摄像头没有闪光灯
        if (mCameraType == CameraType.FRONT && mFlashType != FlashType.OFF) {
            mFlashType = FlashType.OFF;
            mRecorder.setLight(mFlashType);
        }
        updateLightViews();
    }

    private void switchLight() {
        // The light switch is ignored on the front camera, and updateLightViews disables its
        // button there.
        if (mCameraType == CameraType.FRONT) {
            return;
        }
        // Toggles only between OFF and TORCH.
        mFlashType = mFlashType == FlashType.OFF ? FlashType.TORCH : FlashType.OFF;
        mRecorder.setLight(mFlashType);
        updateLightViews();
    }

    private void updateLightViews() {
        aliyunSwitchLight.setEnabled(mCameraType == CameraType.BACK);
        aliyunSwitchLight.setSelected(mFlashType != FlashType.OFF);
    }

    private void switchBeauty() {
        // The beauty flag lives on PKApplication, so the choice carries over to later recorder
        // screens.
        PKApplication.BeautyFlag = !PKApplication.BeautyFlag;
        mRecorder.setBeautyStatus(PKApplication.BeautyFlag);
        aliyunSwitchBeauty.setSelected(PKApplication.BeautyFlag);
    }

    /**
     * 9:16 -> 3:4 -> 1:1；已有分段时各段画幅须一致，不能再换
     */
    private void switchRatio() {
        if (mPartCount > 0 || isRecording) {
            return;
        }
        // Cycles 9:16 to 3:4 to 1:1; any other mode falls to the default and returns to 9:16.
        switch (mRatioMode) {
            case RATIO_MODE_9_16:
                mRatioMode = RATIO_MODE_3_4;
                break;
            case RATIO_MODE_3_4:
                mRatioMode = RATIO_MODE_1_1;
                break;
            default:
                mRatioMode = RATIO_MODE_9_16;
                break;
        }
        updateRatioViews();
    }

    /**
     * 预览上下用遮罩留出所选画幅
     */
    private void updateRatioViews() {
        switch (mRatioMode) {
            case RATIO_MODE_3_4:
                TxCameraHuafu.setText("3:4");
                break;
            case RATIO_MODE_1_1:
                TxCameraHuafu.setText("1:1");
                break;
            default:
                TxCameraHuafu.setText("9:16");
                break;
        }
        // Posted so the preview has been laid out and has a real size. For example, a 1080x1920
        // preview at 3:4 gives a 1080*720/540 = 1440 px frame and two 240 px shades; at 1:1, two
        // 420 px shades.
        aliyunPreview.post(new Runnable() {
            @Override
            public void run() {
                int frameHeight = aliyunPreview.getWidth() * getOutputHeight() / OUTPUT_WIDTH;
                int shadeHeight = Math.max(0, (aliyunPreview.getHeight() - frameHeight) / 2);
                setShadeHeight(shadertop, shadeHeight);
                setShadeHeight(shadeBot, shadeHeight);
            }
        });
    }

    private void setShadeHeight(View shade, int height) {
        ViewGroup.LayoutParams params = shade.getLayoutParams();
        params.height = height;
        shade.setLayoutParams(params);
        // A zero shade height hides that shade with GONE.
        shade.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateRecordViews() {
        long duration = mRecorder.getDuration();
        aliyunRecordBtn.setSelected(isRecording);
        TxRecord.setText(isRecording ? R.string.record_stop : R.string.record_start);
        dotR.setVisibility(isRecording ? View.VISIBLE : View.INVISIBLE);
        aliyunToolsBar.setVisibility(isRecording ? View.INVISIBLE : View.VISIBLE);
        // Delete shows only when idle with parts; complete shows while recording or with parts,
        // but is enabled only once the minimum is reached.
        aliyunDeleteBtn.setVisibility(!isRecording && mPartCount > 0 ? View.VISIBLE : View.INVISIBLE);
        aliyunCompleteBtn.setVisibility(isRecording || mPartCount > 0 ? View.VISIBLE : View.INVISIBLE);
        aliyunCompleteBtn.setEnabled(duration >= mMinDuration);
        btnCameraHuafu.setEnabled(mPartCount == 0);
        aliyunSwitchRatio.setEnabled(mPartCount == 0);
        aliyunIconDefault.setVisibility(isRecording ? View.INVISIBLE : View.VISIBLE);
        TxUp.setVisibility(isRecording ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateTime(long duration) {
        // Only the bar is clamped; the time text shows the full duration.
        aliyunRecordTimeline.setProgress((int) Math.min(duration, mMaxDuration));
        aliyunRecordTime.setText(formatTime(duration));
        aliyunCompleteBtn.setEnabled(duration >= mMinDuration);
    }

    private static String formatTime(long duration) {
        // Minutes and seconds from milliseconds; 75500 ms gives 75 s and "01:15".
        long second = duration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    /**
     * 改从本地视频选取，主题和模板信息一并带过去
     */
    private void goVideoSelect() {
        Intent intent = new Intent(this, VideoSelectActivity.class);
        intent.putExtra(EXTRA_THEME_ID, themeId);
        intent.putExtra(EXTRA_THEME_NAME, themeName);
        // Template extras are passed on so the selection flow keeps template mode and its
        // duration.
        intent.putExtra(EXTRA_TEMPLATE, isTemplate);
        intent.putExtra(EXTRA_TEMPLATE_TIME, templateTime);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aliyun_back:
                onBackPressed();
                break;
            case R.id.aliyun_switch_camera:
                switchCamera();
                break;
            case R.id.aliyun_switch_light:
                switchLight();
                break;
            case R.id.aliyun_switch_beauty:
                switchBeauty();
                break;
            case R.id.aliyun_switch_ratio:
            case R.id.btn_camera_huafu:
                switchRatio();
                break;
            case R.id.aliyun_delete_btn:
                deleteLastPart();
                break;
            case R.id.aliyun_complete_btn:
                complete();
                break;
            case R.id.aliyun_icon_default:
                // Switching to local video selection is blocked during recording.
                if (!isRecording) {
                    goVideoSelect();
                }
                break;
            case R.id.aliyun_preview:
                // Tapping the preview closes the filter panel.
                mRelativelayoutFiter.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 已录了分段时先确认是否放弃
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while merging; during recording it only stops the current part.
        if (isComposing) {
            return;
        }
        if (isRecording) {
            stopRecording();
            return;
        }
        if (mPartCount == 0) {
            super.onBackPressed();
            return;
        }
        // Only the tv_tag_camera_out choice closes the recorder; any click dismisses the dialog.
        final CameraOutChooseTypeDialogFragment dialogFragment = new CameraOutChooseTypeDialogFragment(0);
        dialogFragment.setDialogClickListener(new BaseDialogFragment.DialogClickListener() {
            @Override
            public void onViewClick(View v, BaseViewHolder holder, int pos, Object data) {
                if (v.getId() == R.id.tv_tag_camera_out) {
                    finish();
                }
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), CameraOutChooseTypeDialogFragment.class.getSimpleName());
    }

    /**
     * Registered with EventController in onCreate, so this activity closes when a BackPressEvent
     * is posted.
     */
    @Subscribe
    public void onBackPressEvent(BackPressEvent event) {
        // 从本地视频进了编辑页（或交回了模板），录制页一并关闭
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecorder.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running part is stopped whenever the activity leaves the foreground, before the
        // preview stops.
        stopRecording();
        mRecorder.stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the regist call in onCreate.
        EventController.unRegist(this);
        // The recorder is released last, and nothing may use mRecorder after this.
        mRecorder.destroy();
    }
}
