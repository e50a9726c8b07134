/*
 * Runs the video editing screen: the project plays on a surface view driven by an IMediaEditor,
 * subtitle and caption pasters float in a container laid over it, and a bottom menu panel swaps
 * between lazily inflated view holders for subtitles, style, music cut, volume, excerpt and speed.
 * Every menu switch pauses playback, slides the panel out, hides every registered holder, shows
 * the ones for the new menu, records menuType and slides the panel back. playingPause and
 * playingResume keep the editor, the timeline bar, the thumbnail strip and the excerpt holder in
 * step. Editor callbacks are moved onto the UI thread with runOnUiThread. initData wires touch
 * handling and then initEditor, which relies on the base holders that setViews creates.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator;
import at.wirecube.additiveanimations.additive_animator.AnimationEndListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.qupai.editor.OnAnimationFilterRestored;
import com.aliyun.qupai.editor.OnPasterRestored;
import com.aliyun.struct.AliyunIClipConstructor;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.effect.EffectFilter;

import iknow.android.utils.UnitConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.biz.common.ui.BaseMVPActivity;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.editor.IMediaEditor;
import tv.rr.app.ugc.editor.MediaEditorCallBack;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.editor.al.TimelineBar;
import tv.rr.app.ugc.editor.al.widget.AliyunPasterWithImageView;
import tv.rr.app.ugc.editor.al.widget.AliyunPasterWithTextView;
import tv.rr.app.ugc.editor.al.widget.PasterUICaptionImpl;
import tv.rr.app.ugc.editor.al.widget.PasterUISimpleImpl;
import tv.rr.app.ugc.editor.al.widget.PasterUITextImpl;
import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.editor.model.FilterModel;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.model.SortingModel;
import tv.rr.app.ugc.editor.model.SpeedModel;
import tv.rr.app.ugc.function.my.product.fragment.CameraOutChooseTypeDialogFragment;
import tv.rr.app.ugc.function.template.event.TemplateCarryOutEvent;
import tv.rr.app.ugc.function.template.model.TemplateItemUIModel;
import tv.rr.app.ugc.utils.DisplayUtil;
import tv.rr.app.ugc.videoeditor.activity.viewholder.BaseEditorViewHlder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.EditorMenuViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.EditorMusicExcerptViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.EditorSpeedViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.EditorSubtitleStyleViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.MusicCutViewHlder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.MusicVolumeViewHlder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.SubtitleSettingViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.SubtitleViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.ThumbnailViewHolder;
import tv.rr.app.ugc.videoeditor.fragment.ColorFilterEditorFragment;
import tv.rr.app.ugc.videoeditor.model.FontModel;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;
import tv.rr.app.ugc.videoeditor.mvp.EditorPresenter;
import tv.rr.app.ugc.videoeditor.mvp.EditorView;
import tv.rr.app.ugc.videoeditor.utils.AliUtils;

/**
 * 视频编辑界面
 */

public class EditorActivity extends BaseMVPActivity<EditorPresenter> implements OnAnimationFilterRestored, EditorView {

    @BindView(R.id.play_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.pasterView)
    FrameLayout mPasterContainer;
    @BindView(R.id.view_menu)
    FrameLayout viewMenu;
    @BindView(R.id.view_thumbnail)
    RelativeLayout viewThumbnail;
    @BindView(R.id.view_editor_menu)
    FrameLayout editorViewMenu;
    @BindView(R.id.vs_subtitle)
    ViewStub vsSubtitle;
    @BindView(R.id.bar_linear)
    RelativeLayout barLinear;
    @BindView(R.id.vs_subtitle_setting)
    ViewStub vsSubtitleSetting;
    @BindView(R.id.vs_subtitle_style)
    ViewStub vsSubtitleStyle;
    @BindView(R.id.vs_music_excerpt)
    ViewStub vsMusicExcerpt;
    @BindView(R.id.vs_music_cut)
    ViewStub vsMusicCut;
    @BindView(R.id.vs_speed)
    ViewStub vsSpeed;
    @BindView(R.id.vs_music_volume)
    ViewStub vsMusicVolume;
    @BindView(R.id.tab_effect_efficacy)
    TextView mTvEffect;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_sorting)
    TextView sorting;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_edit_duration)
    TextView tvDuration;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.glsurface_view)
    FrameLayout glsurfaceView;

    /**
     * Created in initEditor from the project path; most handlers dereference it, so they assume
     * initEditor has already run.
     */
    private IMediaEditor mediaEditor;
    // 进度条
    private TimelineBar mTimelineBar;
    /**
     * The thumbnail strip holder. It is built in setViews and is used unguarded by playingPause,
     * playingResume and several menus, so it must exist before any of them run.
     */
    private ThumbnailViewHolder thumbnailViewHolder;
    private EditorMenuViewHolder editorMenuViewHolder;
    private SubtitleViewHolder subtitleViewHolder;
    private SubtitleSettingViewHolder subtitleSettingViewHolder;
    private EditorSubtitleStyleViewHolder editorSubtitleStyleViewHolder;
    private EditorMusicExcerptViewHolder musicExcerptViewHolder;
    private MusicCutViewHlder musicCutViewHlder;
    private EditorSpeedViewHolder editorSpeedViewHolder;
    private MusicVolumeViewHlder musicVolumeViewHlder;
    /**
     * Every holder that hideView hides before a menu switch. The two base holders are added in
     * setViews, and each lazily created menu holder adds itself once, on first creation.
     */
    private List<BaseEditorViewHlder> viewHlders = new ArrayList<>();
    //0:编辑界面  1:滤镜 2:加字幕 3:字幕设置 4: 样式设置 5:音乐裁剪 6:音乐音量  7:歌曲选段 8:视频变速
    private int menuType = EditorPresenter.DISPLAY_MENU_MAIN;
    /**
     * Created from mediaEditor in initEditor and used to add new subtitle and caption controllers
     * and to restore saved ones.
     */
    private AliyunPasterManager mPasterManager;
    // 是否启用时间特效
    private boolean mUseAnimationFilter = false;
    // 是否停止时间特效
    private boolean mStopAnimation = false;
    //全屏控制
    private boolean isFullScreen = false;
    /**
     * The paster the user is working on. Restore, adding a subtitle and tapping replace it; it may
     * be null, and "pending" below means it is non-null and not yet edit-completed.
     */
    private PasterUISimpleImpl mCurrentEditEffect;
    /**
     * Released and rebuilt whenever the clip list changes (sorting, refresh) and released in
     * onDestroy; it feeds thumbnails to thumbnailViewHolder.
     */
    private AliyunIThumbnailFetcher mThumbnailFetcher;
    // 音量
    private int mVolume = 100;

    /**
     * Rebuilds the overlay UI when the paster manager restores saved pasters: the timeline
     * overlays and the container's views are cleared at once, and the per-controller UI is built
     * in a runnable posted to the container.
     */
    private final OnPasterRestored mOnPasterRestoreListener = new OnPasterRestored() {
        @Override
        public void onPasterRestored(final List<AliyunPasterController> controllers) {
            if (mTimelineBar != null) {
                mTimelineBar.clearOverlay();
            }
            if (mPasterContainer != null) {
                mPasterContainer.removeAllViews();
            }
            // Collects every paster UI built in this pass so that all of them can finish time
            // editing together after the loop has created them all.
            final List<PasterUISimpleImpl> restoredPasters = new ArrayList<>();
            mPasterContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Walks the container's children from last to first, as they stand when the
                    // runnable runs, and posts editTimeCompleted to each child whose tag is a
                    // paster still being edited.
                    for (int i = mPasterContainer.getChildCount() - 1; i >= 0; i--) {
                        final View pasterView = mPasterContainer.getChildAt(i);
                        pasterView.post(new Runnable() {
                            @Override
                            public void run() {
                                PasterUISimpleImpl pasterTag = (PasterUISimpleImpl) pasterView.getTag();
                                if (pasterTag != null && !pasterTag.isEditCompleted()) {
                                    pasterTag.editTimeCompleted();
                                }
                            }
                        });
                    }
                    for (AliyunPasterController controller : controllers) {
                        // Controllers whose paster no longer exists get no UI.
                        if (!controller.isPasterExists()) {
                            continue;
                        }
                        // Kept true while the UI is built, hidden and centred, and set back to
                        // false only in the final loop, after editTimeCompleted.
                        controller.setOnlyApplyUI(true);
                        if (controller.getPasterType() == 1) { // AliyunSubtitle
                            mCurrentEditEffect = addSubtitle(controller, true);
                        } else if (controller.getPasterType() == 2) { // AliyunCaption
                            mCurrentEditEffect = addCaption(controller);
                        }
                        // Each restored paster briefly enters time editing, is made invisible and
                        // is centred; mCurrentEditEffect ends up pointing at the last one
                        // restored.
                        mCurrentEditEffect.showTimeEdit();
                        mCurrentEditEffect.getPasterView().setVisibility(View.INVISIBLE);
                        restoredPasters.add(mCurrentEditEffect);
                        mCurrentEditEffect.moveToCenter();
                    }
                    // Runs after all UIs exist, so every restored paster leaves edit mode before
                    // its controller is switched back from UI-only mode.
                    for (PasterUISimpleImpl pasterUI : restoredPasters) {
                        pasterUI.editTimeCompleted();
                        pasterUI.getController().setOnlyApplyUI(false);
                    }
                }
            });
        }
    };

    //-----------add -----------

    private PasterUITextImpl addSubtitle(AliyunPasterController controller, boolean isNew) {
        AliyunPasterWithTextView textView = (AliyunPasterWithTextView) View.inflate(EditorActivity.this, R.layout.aliyun_svideo_qupai_paster_text, null);
        mPasterContainer.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUITextImpl(textView, controller, mTimelineBar, isNew);
    }

    /**
     * Same as addSubtitle but for image captions, with no new/restored flag.
     */
    private PasterUICaptionImpl addCaption(AliyunPasterController controller) {
        AliyunPasterWithImageView captionView = (AliyunPasterWithImageView) View.inflate(EditorActivity.this, R.layout.aliyun_svideo_qupai_paster_caption, null);
        mPasterContainer.addView(captionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new PasterUICaptionImpl(captionView, controller, mTimelineBar);
    }

    //----------------show----------------

    /**
     * 显示菜单界面
     *
     * @param menu 0:编辑界面  1:滤镜 2:加字幕 3:字幕设置 4: 样式设置 5:音乐裁剪 6:音乐音量  7:歌曲选段 8:视频变速
     */
    @Override
    public void showMenuView(int menu) {
        // Pausing first means that no holder becomes visible while the editor is still playing.
        playingPause();
        hideView(menu);
    }

    /**
     * Slides the menu panel down by its own measured height with alpha 0. When the animation ends,
     * every holder is hidden, the panel height is set, the target holders are created if needed
     * and shown, menuType is recorded and showView slides the panel back. A menu code not handled
     * below leaves all holders hidden but still updates menuType.
     */
    private void hideView(final int menu) {
        startAnim(0, editorViewMenu.getMeasuredHeight(), 0, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(boolean b) {
                for (BaseEditorViewHlder baseEditorViewHlder : viewHlders) {
                    baseEditorViewHlder.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editorViewMenu.getLayoutParams();
                // The excerpt menu gets a taller panel, 210 dp against 180 dp for every other
                // menu.
                if (menu == EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT) {
                    params.height = DisplayUtil.convertDIP2PX(210);
                } else {
                    params.height = DisplayUtil.convertDIP2PX(180);
                }
                switch (menu) {
                    // Going back to the main menu ends any pending paster edit so that it is
                    // committed before the main holders reappear.
                    case EditorPresenter.DISPLAY_MENU_MAIN:
                        // 编辑界面
                        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                            mCurrentEditEffect.editTimeCompleted();
                        }
                        thumbnailViewHolder.setVisibility(View.VISIBLE);
                        editorMenuViewHolder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_SUBTITLE:
                        // 加字幕
                        changeToSubtitleViewHolder();
                        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                            mCurrentEditEffect.editTimeCompleted();
                        }
                        subtitleViewHolder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_SUBTITLE_SETTING:
                        // 字幕设置
                        changeToSubtitleSettingViewHolder();
                        thumbnailViewHolder.setVisibility(View.VISIBLE);
                        subtitleSettingViewHolder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_SUBTITLE_STYLE:
                        // 字幕样式
                        changeToEditorSubtitleStyleViewHolder();
                        editorSubtitleStyleViewHolder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_MUSIC_CUT:
                        // 音乐裁剪
                        changeToEditorMusicCutViewHolder();
                        // The thumbnail holder is told whether it is serving the volume screen:
                        // false here for the cut menu and true in the volume case below.
                        thumbnailViewHolder.changeVolume(false);
                        thumbnailViewHolder.setVisibility(View.VISIBLE);
                        musicCutViewHlder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_MUSIC_VOLUME:
                        // 音乐音量
                        changeToEditorMusicVolumeViewHlder();
                        thumbnailViewHolder.changeVolume(true);
                        thumbnailViewHolder.setVisibility(View.VISIBLE);
                        musicVolumeViewHlder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT:
                        // 歌曲选段
                        changeToEditorMusicExcerptViewHolder();
                        musicExcerptViewHolder.setVisibility(View.VISIBLE);
                        break;
                    case EditorPresenter.DISPLAY_MENU_SPEED:
                        // 变速
                        changeToEditorSpeedViewHolder();
                        thumbnailViewHolder.setVisibility(View.VISIBLE);
                        editorSpeedViewHolder.setVisibility(View.VISIBLE);
                        break;
                }
                // Assigned after the visibility switch, so the holders' own code runs while
                // menuType still names the previous menu.
                menuType = menu;
                showView();

            }
        });
    }


    /**
     * Returns the panel to its resting position and full opacity; no end action is needed.
     */
    private void showView() {
        startAnim(0, 0, 1, null);
    }

    //-----------修改子View 处理---------------

    /**
     * 添加时间选择
     */
    private void changeToSubtitleViewHolder() {
        if (subtitleViewHolder == null) {
            subtitleViewHolder = new SubtitleViewHolder(vsSubtitle.inflate(), getPresenter().getUIView());
            subtitleViewHolder.setAlpha(1);
            subtitleViewHolder.setOnSubtitleClickListener(new SubtitleViewHolder.OnSubtitleClickListener() {
                @Override
                public void onCancelClick() {
                    // Cancelling the picker drops a paster that was added but never committed,
                    // then returns to the main menu.
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        mCurrentEditEffect.cancel();
                    }
                    showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                }

                @Override
                public void onSubtitleClick(SubtitleModel subtitleModel) {
                    // Placement of a newly picked subtitle starts at the current stream position,
                    // with the model's duration scaled by 1000 and raised to at least 1,000,000,
                    // and is shifted earlier if it would run past the end.
                    playingPause();
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        mCurrentEditEffect.cancel();
                    }
                    long startTime = mediaEditor.getCurrentStreamPosition();
                    long duration = subtitleModel.getDuration() * 1000;
                    long minDuration = 1000000;
                    // For example, a model duration of 500 gives 500,000, which is raised to
                    // 1,000,000. With a start of 9,500,000, a duration of 2,000,000 and a stream
                    // of 10,000,000, the end of 11,500,000 overflows, so the start becomes
                    // 8,000,000; a stream shorter than the duration starts the subtitle at 0.
                    duration = duration < minDuration ? minDuration : duration;
                    long streamDuration = mediaEditor.getDuration();
                    if (startTime + duration > streamDuration) {
                        startTime = Math.max(0, streamDuration - duration);
                    }
                    // Type 0 is a text subtitle created directly with the computed start and
                    // duration. Any other type is an image caption, loaded from a directory built
                    // from the caption root, the model id, a separator, "pk", the update time and
                    // "_".
                    if (subtitleModel.getType() == 0) {  // 文字字幕
                        AliyunPasterController aliyunPasterController = mPasterManager.addSubtitle(null, subtitleModel.getPath());
                        aliyunPasterController.setPasterStartTime(startTime);
                        aliyunPasterController.setPasterDuration(duration);
                        PasterUITextImpl addSubtitle = addSubtitle(aliyunPasterController, false);
                        addSubtitle.showHintTextEdit(subtitleModel.isHaveText,
                                subtitleModel.gettPlaceholder(),
                                subtitleModel.gettLengthLimit(),
                                subtitleModel.gettTextColor(),
                                subtitleModel.gettHeight(),
                                subtitleModel.gettWidth());
                        mCurrentEditEffect = addSubtitle;
                        mCurrentEditEffect.showTimeEdit();
                    } else { // 图片字幕
                        AliyunPasterController aliyunPasterController = mPasterManager.addPasterWithStartTime(
                                AliUtils.getCaptionPath() +
                                        subtitleModel.getId()
                                        + File.separator + "pk" + subtitleModel.getUpdateTime() + "_",
                                startTime, duration);
                        // addPasterWithStartTime can return null, in which case nothing is added
                        // and a failure toast is shown instead.
                        if (aliyunPasterController != null) {
                            PasterUICaptionImpl addSubtitle = addCaption(aliyunPasterController);
                            mCurrentEditEffect = addSubtitle;
                            addSubtitle.showHintTextEdit(subtitleModel.isHaveText, subtitleModel.gettPlaceholder(), subtitleModel.gettLengthLimit(), subtitleModel.getPath());
                            addSubtitle.showTimeEdit();
                        } else {
                            ToastUtil.showToast(EditorActivity.this, "添加字幕失败");
                        }
                    }
                }

                @Override
                public void onAddClick(SubtitleModel subtitleModel) {
                    if (subtitleModel == null || subtitleModel.isHaveText == false) {
                        showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                    } else {
                        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                            mCurrentEditEffect.showTextEdit();
                        }
                    }
                }
            });
            subtitleViewHolder.onBindData();
            viewHlders.add(subtitleViewHolder);
        }
    }

    /**
     * 编辑字幕样式ViewHolder
     */
    private void changeToEditorSubtitleStyleViewHolder() {
        if (editorSubtitleStyleViewHolder == null) {
            editorSubtitleStyleViewHolder = new EditorSubtitleStyleViewHolder(vsSubtitleStyle.inflate(), this, getPresenter().getFontList());
            editorSubtitleStyleViewHolder.setAlpha(1);
            editorSubtitleStyleViewHolder.setOnStyleClickListener(new EditorSubtitleStyleViewHolder.OnStyleClickListener() {
                @Override
                public void onStyleClick(FontModel fontModel) {
                    if (mCurrentEditEffect != null) {
                        mCurrentEditEffect.setCurrentStyle(fontModel.path);
                    }
                }

                @Override
                public void onColorClick(EditorSubtitleStyleViewHolder.ColorItem colorItem) {
                    if (mCurrentEditEffect != null) {
                        mCurrentEditEffect.setCurrentColor(colorItem.color);
                    }
                }

                @Override
                public void onCancelClick() {
                    // Cancel restores the snapshot taken on entry by obtainOriginalStyle, then
                    // returns to subtitle settings.
                    mCurrentEditEffect.recoveryOriginalStyle();
                    showMenuView(EditorPresenter.DISPLAY_MENU_SUBTITLE_SETTING);
                }

                @Override
                public void onCenterClick() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_SUBTITLE_SETTING);
                }
            });
            viewHlders.add(editorSubtitleStyleViewHolder);
        }
        if (mCurrentEditEffect != null) {
            mCurrentEditEffect.obtainOriginalStyle();
        }
    }

    /**
     * 编辑字幕设置ViewHolder
     */
    private void changeToSubtitleSettingViewHolder() {
        if (subtitleSettingViewHolder == null) {
            subtitleSettingViewHolder = new SubtitleSettingViewHolder(vsSubtitleSetting.inflate(), getPresenter().getUIView());
            subtitleSettingViewHolder.setOnSubtitleSettingClickListener(new SubtitleSettingViewHolder.OnSubtitleSettingClickListener() {
                @Override
                public void onStyleClick() {
                    // The style menu stays closed while the pending paster still has empty text. A
                    // paster already edit-completed, or no paster at all, passes straight through.
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        if (TextUtils.isEmpty(mCurrentEditEffect.getText())) {
                            return;
                        }
                    }
                    showMenuView(EditorPresenter.DISPLAY_MENU_SUBTITLE_STYLE);
                }

                @Override
                public void onDelete() {
                    // Delete discards only a pending paster; a completed one is left in place.
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        mCurrentEditEffect.cancel();
                    }
                    showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                }

                @Override
                public void onExtrude() {

                }
            });
            subtitleSettingViewHolder.setAlpha(1);
            viewHlders.add(subtitleSettingViewHolder);
        }
    }


    /**
     * 歌曲选段ViewHolder
     */
    private void changeToEditorMusicExcerptViewHolder() {
        if (musicExcerptViewHolder == null) {
            musicExcerptViewHolder = new EditorMusicExcerptViewHolder(vsMusicExcerpt.inflate(), musicCutViewHlder);
            musicExcerptViewHolder.setAlpha(1);
            musicExcerptViewHolder.setOnMusicExcerptListener(new EditorMusicExcerptViewHolder.OnMusicExcerptListener() {
                @Override
                public void onPaly() {
                    onPlayClick();
                }

                @Override
                public void onProgressChanged(long selectedTime) {
                    // Dragging the excerpt moves the timeline bar and then the editor to the
                    // selected time.
                    mTimelineBar.seekTo(selectedTime, false);
                    mediaEditor.seek(selectedTime);
                }

                @Override
                public void setUpPercent(float percent) {
                    musicCutViewHlder.setUpPercent(percent);
                }

                @Override
                public void onCancelClick() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_CUT);
                }

                @Override
                public void onSureClick() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_CUT);
                }

                @Override
                public void onPlayingPauseClick() {
                    playingPause();
                }
            });
            viewHlders.add(musicExcerptViewHolder);
        }

        // The holder is rebound on every entry. The current position and the full stream duration
        // are both passed through the presenter's speed mapping, and the cut holder's current
        // percent is passed along with their text forms.
        long currentStreamPosition = mediaEditor.getCurrentStreamPosition();
        long speedDuration = getPresenter().getSpeedDuration(currentStreamPosition);
        String text = getPresenter().convertDuration2Text(speedDuration);
        long streamDuration = mediaEditor.getStreamDuration();
        long speedDuration1 = getPresenter().getSpeedDuration(streamDuration);
        musicExcerptViewHolder.onBindData(speedDuration1,
                speedDuration,
                text, musicCutViewHlder.getPercent(), getPresenter().convertDuration2Text(speedDuration1));
    }

    /**
     * 音乐裁剪ViewHolder
     */
    private void changeToEditorMusicCutViewHolder() {
        if (musicCutViewHlder == null) {
            musicCutViewHlder = new MusicCutViewHlder(vsMusicCut.inflate(), thumbnailViewHolder);
            musicCutViewHlder.setAlpha(1);
            musicCutViewHlder.setOnMusicCutListener(new MusicCutViewHlder.OnMusicCutListener() {
                @Override
                public void onCancelClick() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                }

                @Override
                public void playingPauseClick() {
                    playingPause();
                }

                @Override
                public void playingResumeClick() {
                    playingResume();
                }

                @Override
                public void addMusic() {
                    playingPause();
                    startActivity(new Intent(EditorActivity.this, MusicActivity.class));
                }

                @Override
                public void excerpt() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT);
                }

                @Override
                public void changeVolume() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_VOLUME);
                }

                @Override
                public void cutMusic(EffectModel effectModel) {
                    // Confirming a cut applies the music to the editor, stores the model in the
                    // shared factory and returns to the main menu; onMusicSetting applies the
                    // music without storing it.
                    siteMusicModel(effectModel);
                    MediaEditorFactory.instance().setMusicModel(effectModel);
                    showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                }

                @Override
                public void onMusicSetting(EffectModel effectModel) {
                    siteMusicModel(effectModel);
                }

                @Override
                public void removeMusic(EffectModel effectModel) {
                    mediaEditor.removeMusic(effectModel);
                }
            });
            viewHlders.add(musicCutViewHlder);
        }
        musicCutViewHlder.onBindData(getPresenter().getMusicModel(), mTimelineBar.getmCurrDuration(), mediaEditor.getDuration());
    }

    /**
     * 视频变速ViewHolder
     */
    private void changeToEditorSpeedViewHolder() {
        if (editorSpeedViewHolder == null) {
            editorSpeedViewHolder = new EditorSpeedViewHolder(vsSpeed.inflate(), thumbnailViewHolder, mediaEditor.getStreamDuration());
            editorSpeedViewHolder.setAlpha(1);
            editorSpeedViewHolder.setOnEditorSpeedListener(new EditorSpeedViewHolder.OnEditorSpeedListener() {
                @Override
                public void speed(SpeedModel speedModel) {
                    // The presenter is updated before the editor. A null model clears effect slot
                    // 0; otherwise the start and end values are divided by 1000 before rate is
                    // called.
                    getPresenter().setSpeedModel(speedModel);
                    if (speedModel == null) {
                        mediaEditor.resetEffect(0);
                        return;
                    }
                    // For example, a start of 2,000,000 and an end of 5,000,000 give a start of
                    // 2000 and a span of 3000.
                    mediaEditor.rate(speedModel.magnification, speedModel.startTime / 1000, (speedModel.endTime - speedModel.startTime) / 1000, false);
                }

                @Override
                public void cancel(SpeedModel oldSpeedModel) {
                    // Cancel reapplies the model recorded by setOldSpeed, or clears slot 0 if
                    // there was none, then returns to the main menu.
                    getPresenter().setSpeedModel(oldSpeedModel);
                    if (oldSpeedModel == null) {
                        mediaEditor.resetEffect(0);
                    } else {
                        mediaEditor.rate(oldSpeedModel.magnification, oldSpeedModel.startTime / 1000, (oldSpeedModel.endTime - oldSpeedModel.startTime) / 1000, false);
                    }
                    showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                }

                @Override
                public void sure() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
                }

                @Override
                public void playingPauseClick() {
                    playingPause();
                }

                @Override
                public void playingResumeClick() {
                    playingResume();
                }
            });
            viewHlders.add(editorSpeedViewHolder);
        }
        editorSpeedViewHolder.setOldSpeed(getPresenter().getSpeedModel());
    }

    /**
     * 音乐音量ViewHolder
     */
    private void changeToEditorMusicVolumeViewHlder() {
        if (musicVolumeViewHlder == null) {
            musicVolumeViewHlder = new MusicVolumeViewHlder(vsMusicVolume.inflate(), thumbnailViewHolder);
            musicVolumeViewHlder.setAlpha(1);
            musicVolumeViewHlder.setOnMusicVolumeListener(new MusicVolumeViewHlder.OnMusicVolumeListener() {
                @Override
                public void onCancel() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_CUT);
                }

                @Override
                public void onSure() {
                    showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_CUT);
                }

                @Override
                public void siteMusicVolume(int weight) {
                    musicCutViewHlder.setUpMusicWeight(weight);
                }

                @Override
                public void playingPauseClick() {
                    playingPause();
                }

                @Override
                public void playingResumeClick() {
                    playingResume();
                }
            });
            viewHlders.add(musicVolumeViewHlder);
        }
        musicVolumeViewHlder.setMusicWeight(musicCutViewHlder.getMusicWeight());
    }


    //----------opt-----------

    private void siteMusicModel(EffectModel effectModel) {
        if (effectModel == null) return;
        mediaEditor.resetEffect(1);
        mediaEditor.resetEffect(4);
        int id = mediaEditor.applyMusic(effectModel);
        mediaEditor.applyMusicMixWeight(id, effectModel.getMusicWeight());
    }

    //-------------------life circle------------

    @Override
    protected void onResume() {
        // Playback resumes whenever the screen returns to the foreground.
        super.onResume();
        playingResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
            mCurrentEditEffect.editTimeCompleted();
        }
        playingPause();
        mediaEditor.saveEffectToLocal();
    }


    @Override
    protected void onDestroy() {
        if (mediaEditor != null) {
            mediaEditor.onDestroy();
        }
        if (mTimelineBar != null) {
            mTimelineBar.stop();
        }
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (MediaEditorFactory.instance().getMediaModelCount() > 1) {
            sorting.setEnabled(true);
            mTvEffect.setTextColor(getResources().getColor(R.color.color_4A4A4A));
        } else {
            sorting.setEnabled(false);
            mTvEffect.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
        if (getPresenter().isTemplate()) {
            tvLeft.setText("完成");
            tvCenter.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            sorting.setVisibility(View.GONE);
        }

        initListener();
        initEditor();
    }

    //-----------mediaEditorCallBack------------

    private MediaEditorCallBack mediaEditorCallBack = new MediaEditorCallBack() {
        @Override
        public int onCustomRender(int textureID, int textureWidth, int textureHeight) {
            return textureID;
        }

        @Override
        public void onEnd(int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mediaEditor.play();
                    thumbnailViewHolder.pause();
                    mTimelineBar.restart();
//                    播放结束后 延后5ms 把进度条移动到开始的位置
                    mSurfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaEditor.pause();
                            mTimelineBar.seekTo(0, false);
                            mediaEditor.seek(0);
                        }
                    }, 5);
                    if (musicExcerptViewHolder != null && menuType == EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT) {
                        musicExcerptViewHolder.pause();
                    }
                }
            });
        }

        @Override
        public void onError(final int errorCode) {
            Log.e(TAG, "play error " + errorCode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (errorCode) {
                        case -100013:
                            ToastUtil.showToast(EditorActivity.this, "不支持的文件");
                            finish();
                            break;
                        case -100003:
                            ToastUtil.showToast(EditorActivity.this, "不支持的音频格式");
                            finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(EditorActivity.this, "不支持的视频格式");
                            finish();
                            break;
                        case 268443649:
                        case 268443650:
                        case 268443651:
                        case 268443652:
                        case 268447747:
                        case 268447748:
                        case 268447749:
                        case 268447750:
                        case 268447751:
                        case 268447752:
                        case 268447753:
                        case 268448512:
                        case 268448513:
                        case 268448514:
                        case 268448515:
                        case 268448516:
                        case 268448517:
                        case 268468224:
                        case 268468225:
                        case 268468226:
                        case 268468227:
                        case 268468228:
                        case 268468229:
                            ToastUtil.showToast(EditorActivity.this, "错误码是" + errorCode);
                            break;
                        case 268468230:
                            ToastUtil.showToast(EditorActivity.this, "错误码是" + errorCode);
                            mTimelineBar.restart();
                            mediaEditor.play();
                            break;
                        default:
                            ToastUtil.showToast(EditorActivity.this, "该视频为错误视频");
                    }
                }
            });
        }

        @Override
        public void onPlayProgress(final long currentPlayTime, final long currentStreamPlayTime) {
            Log.d(TAG, "currentPlayTime is " + currentPlayTime + "currentStreamPlayTime is " + currentStreamPlayTime);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With the animation filter flag set, playback stops inside the last 100,000:
                    // a duration of 10,000,000 and a current time of 9,950,000 leave 50,000, so
                    // playback pauses, the flag clears and mStopAnimation is set. It is cleared
                    // again once at least 100,000 remain.
                    if (mUseAnimationFilter) {
                        if ((mediaEditor.getDuration() - currentPlayTime) < 100000) {
                            playingPause();
                            mUseAnimationFilter = false;
                            mStopAnimation = true;
                        }
                    }
                    if (((mediaEditor.getDuration() - currentPlayTime) >= (100000))) {
                        mStopAnimation = false;
                    }
                    // A pending paster is shown only while the stream time falls inside its time
                    // range, so the overlay appears and disappears as playback moves.
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        if (!mCurrentEditEffect.isVisibleInTime(currentStreamPlayTime)) {
                            mCurrentEditEffect.getmPasterView().setVisibility(View.GONE);
                        } else {
                            mCurrentEditEffect.getmPasterView().setVisibility(View.VISIBLE);
                        }
                    }
                    // While the cut menu is open, the cut holder updates its selection state from
                    // the stream time.
                    if (menuType == EditorPresenter.DISPLAY_MENU_MUSIC_CUT && musicCutViewHlder != null) {
                        musicCutViewHlder.changeSelectedState(currentStreamPlayTime);
                    }
                }
            });
        }

        @Override
        public int onTextureRender(int textureID, int textureWidth, int textureHeight) {
            return textureID;
        }
    };

    //-----------View.OnClickListener------------

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.tv_continue)
    void onContinue() {
        getPresenter().onContinueClick(mediaEditor.getVideoWidth(), mediaEditor.getVideoHeight(), mediaEditor.getDuration());
    }

    @OnClick(R.id.iv_play)
    void onPlayClick() {
        if (mediaEditor != null) {
            if (mediaEditor.isPlaying()) {
                if (menuType == EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT) {
                    musicExcerptViewHolder.pause();
                }
                playingPause();
            } else {
                switch (menuType) {
                    case EditorPresenter.DISPLAY_MENU_MUSIC_CUT:
                        musicCutViewHlder.playingResume();
                        return;
                    case EditorPresenter.DISPLAY_MENU_SPEED:
                        editorSpeedViewHolder.playingResume();
                        return;
                    case EditorPresenter.DISPLAY_MENU_MUSIC_VOLUME:
                        musicVolumeViewHlder.playingResume();
                        return;
                    case EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT:
                        musicExcerptViewHolder.start();
                        break;
                }
                playingResume();
            }
        }
    }

    @OnClick(R.id.tv_add)
    void onAddClick() {
        if (MediaEditorFactory.instance().getSpeedModel() != null) {
            showToast("已经加入了特效，不能添加视频内容了");
            return;
        }
        playingPause();
        getPresenter().onAddClick();
    }

    @OnClick(R.id.tv_sorting)
    void onSortingClick() {
        playingPause();
        getPresenter().onSortingClick();
    }

    @OnClick(R.id.tab_effect_clips)
    void onClickFilter() {
        if (PKApplication.sAliSDKReady) {
            new ColorFilterEditorFragment().show(getSupportFragmentManager(), "");
        } else {
            ToastUtil.showToast(EditorActivity.this, R.string.ali_not_ready);
        }
    }

    @OnClick(R.id.tab_subtitle_add)
    void onSubtitleClick() {
        showMenuView(EditorPresenter.DISPLAY_MENU_SUBTITLE);
    }

    @OnClick(R.id.tab_effect_efficacy)
    void onEffectEfficacyClick() {
        if (MediaEditorFactory.instance().getMediaModelCount() > 1) {
            ToastUtil.showToast(EditorActivity.this,
                    getString(R.string.editor_activity_aliyun_svideo_time_effect_not_support));
        } else {
            showMenuView(EditorPresenter.DISPLAY_MENU_SPEED);
        }
    }

    // 暂停
    protected void playingPause() {
        if (mediaEditor != null && mTimelineBar != null) {
            if (mediaEditor.isPlaying()) {
                mediaEditor.pause();
            }
            mTimelineBar.pause();
            thumbnailViewHolder.pause();
            if (musicExcerptViewHolder != null && menuType == EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT) {
                musicExcerptViewHolder.pause();
            }
        }
    }

    //开始
    protected void playingResume() {
        if (mediaEditor != null && mTimelineBar != null) {
            if (!mediaEditor.isPlaying()) {
                mediaEditor.resume();
            }
            mTimelineBar.resume();
            thumbnailViewHolder.start();
            if (musicExcerptViewHolder != null && menuType == EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT) {
                musicExcerptViewHolder.start();
            }
        }
    }

    @OnClick(R.id.tv_music)
    void onEffectMusicClick() {
        showMenuView(EditorPresenter.DISPLAY_MENU_MUSIC_CUT);
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        mediaEditor.saveEffectToLocal();
        getPresenter().onSaveClick(mediaEditor.getDuration());
    }

    @Override
    public void animationFilterRestored(List<EffectFilter> list) {

    }

    @Override
    public void onBackPressed() {
        if (getPresenter().isTemplate()) {
            if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                mCurrentEditEffect.editTimeCompleted();
            }
            playingPause();
            mediaEditor.saveEffectToLocal();
            EventController.postEvent(new TemplateCarryOutEvent());
            finish();
            return;
        }
        showChooseTypeDialog();
    }

    /**
     * Only the camera-out item closes the screen; any click on the dialog dismisses it.
     */
    private void showChooseTypeDialog() {
        final CameraOutChooseTypeDialogFragment cameraOutChooseTypeDialogFragment =
                new CameraOutChooseTypeDialogFragment(0);
        cameraOutChooseTypeDialogFragment.setDialogClickListener(new BaseDialogFragment.DialogClickListener() {
            @Override
            public void onViewClick(View v, BaseViewHolder holder, int pos, Object data) {
                switch (v.getId()) {
                    case R.id.tv_tag_camera_out:
                        EditorActivity.this.finish();
                        break;
                    default:
                        break;
                }
                if (cameraOutChooseTypeDialogFragment != null) {
                    cameraOutChooseTypeDialogFragment.dismiss();
                }
            }
        });
        cameraOutChooseTypeDialogFragment.show(getSupportFragmentManager(), CameraOutChooseTypeDialogFragment.class.getSimpleName());
    }

    @Override
    public void onSorting(List<SortingModel> sortingModels) {
        mTimelineBar.stop();
        mThumbnailFetcher.release();
        mThumbnailFetcher = null;
        mediaEditor.saveEffectToLocal();
        mediaEditor.swap(sortingModels);
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(getPresenter().getPath());
        thumbnailViewHolder.setThumbnailFetcher(mThumbnailFetcher, DisplayUtil.screenW);
        mTimelineBar.setCurrScroll();
        mediaEditorStartPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
    }

    //--------------------private----------------

    private void initListener() {
        GestureDetector mGesture = new GestureDetector(EditorActivity.this, new MyOnGestureListener());
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGesture.onTouchEvent(event);
                return true;
            }
        };
        mPasterContainer.setOnTouchListener(touchListener);
    }

    /**
     * Creates the editor and its callback, sizes the surface, then creates the paster manager with
     * that display size before the editor's init call. Thumbnails, template captions and the
     * timeline bar are set up only if init returns 0.
     */
    private void initEditor() {
        mediaEditor = MediaEditorFactory.instance().creatMediaEditor(getPresenter().getPath());
        mediaEditor.addMediaEditorCallBack(mediaEditorCallBack);
        initGlSurfaceView();
        // 初始化特效管理类
        mPasterManager = mediaEditor.createPasterManager();
        // 设置显示区域
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        // A display size that the paster manager rejects is reported as a toast, and setup
        // continues.
        try {
            mPasterManager.setDisplaySize(params.width, params.height);
        } catch (IllegalStateException e) {
            ToastUtil.showToast(this, e.getMessage());
        }
        mPasterManager.setOnPasterRestoreListener(mOnPasterRestoreListener);

        int result = mediaEditor.init(mSurfaceView, getApplicationContext());
        //设置显示模式
        mediaEditor.setDisplayMode();
        mediaEditor.setVolume(mVolume);
        mediaEditor.setFillBackgroundColor(0xFF000000);

        // A nonzero init result closes the screen, so the fetcher and timeline bar are never
        // created and the lifecycle methods must handle null.
        if (result != 0) {
            ToastUtil.showToast(EditorActivity.this, "Create AliyunPlayer failed");
            finish();
        } else {
            thumbnailViewHolder.getRvThumbnail().setLayoutManager(new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
            mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
            mThumbnailFetcher.fromConfigJson(getPresenter().getPath());
            thumbnailViewHolder.setThumbnailFetcher(mThumbnailFetcher, DisplayUtil.screenW);

            // Template captions are placed back to back. Each item's caption starts at the summed
            // media durations of the items before it, scaled by 1000; items 3000 and 2000 long put
            // the second caption at 3,000,000. Items without a subtitle still advance the start
            // time.
            if (getPresenter().isTemplate()) {
                mSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = 0;
                        List<TemplateItemUIModel> editTemplateItemUIModels = getPresenter().getEditorRepository().getTemplateItemUIModels();
                        for (TemplateItemUIModel templateItemUIModel : editTemplateItemUIModels) {
                            SubtitleModel subtitleModel = templateItemUIModel.getSubtitleModel();
                            if (subtitleModel != null) {
                                AliyunPasterController aliyunPasterController = mPasterManager.addPasterWithStartTime(
                                        AliUtils.getCaptionPath() +
                                                subtitleModel.getId()
                                                + File.separator + "pk" + subtitleModel.getUpdateTime() + "_",
                                        startTime * 1000, subtitleModel.getDuration() * 1000);
                                if (aliyunPasterController != null) {
                                    PasterUICaptionImpl addSubtitle = addCaption(aliyunPasterController);
                                    addSubtitle.showHintTextEdit(subtitleModel.isHaveText, subtitleModel.gettPlaceholder(), subtitleModel.gettLengthLimit(), subtitleModel.getPath());
                                    addSubtitle.showTimeEdit();
                                } else {
                                    ToastUtil.showToast(EditorActivity.this, "添加字幕失败");
                                }
                            }
                            startTime = startTime + templateItemUIModel.getMediaInfo().duration;
                        }
                    }
                });
            }

            setTimelineBar();
        }
    }

    /**
     * Sizes the video surface and the paster overlay to the same box, chosen from the factory's
     * output width and height.
     */
    private void initGlSurfaceView() {
        int vmSurfaseViewW;
        int vmSurfaseViewH;
        RelativeLayout.LayoutParams parents = (RelativeLayout.LayoutParams) glsurfaceView.getLayoutParams();
        vmSurfaseViewW = MediaEditorFactory.instance().getOutputWidth();
        vmSurfaseViewH = MediaEditorFactory.instance().getOutputHeight();

        Log.e("EditorSize", "w = " + vmSurfaseViewW + "h =" + vmSurfaseViewH);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mPasterContainer.getLayoutParams();

        // Portrait output gets the screen height minus 240 dp and a width of 0.5625 times that. At
        // density 3 on a 1920-pixel screen, 1920 minus 720 gives 1200 by 675. The parent keeps its
        // own size in this case.
        int max = PKApplication.screenHeight - UnitConverter.dpToPx(240);
        Log.e("EditorSize", "vmSurfaseViewH = " + max);

        if (vmSurfaseViewH > vmSurfaseViewW) {
            params.height = max;
            params1.height = max;
            params1.width = params.width = (int) (max * 0.5625f);
        } else if (vmSurfaseViewW > vmSurfaseViewH) {
            // Landscape output fills the screen width with height 0.5625 times the width, so 1080
            // wide gives 607. Square output is screen width on both sides, and only the parent's
            // width is changed.
            parents.width = params.width = params1.width = PKApplication.screenWidth;
            parents.height = params.height = params1.height = (int) (params1.width * 0.5625f);
        } else {
            parents.width = params.width = params1.width = PKApplication.screenWidth;
            params1.height = params.height = PKApplication.screenWidth;
        }
        mSurfaceView.setLayoutParams(params);
        mPasterContainer.setLayoutParams(params1);
        glsurfaceView.setLayoutParams(parents);
    }

    /**
     * The timeline bar spans the full stream duration at 50 dp high and reads its position from
     * the editor. It must exist before playingPause and playingResume do anything.
     */
    private void setTimelineBar() {
        mTimelineBar = new TimelineBar(mediaEditor.getStreamDuration(), DensityUtil.dip2px(this, 50), new TimelineBar.TimelinePlayer() {
            @Override
            public long getCurrDuration() {
                return mediaEditor.getCurrentStreamPosition();
            }
        });
        setTimelineBarView();
        mediaEditorStartPlay();
    }

    /**
     * Starts the timeline and the editor, then after 100 ms pauses everything and seeks both to 0,
     * so the screen settles paused at the start. Used on first load, after sorting and after
     * refresh.
     */
    private void mediaEditorStartPlay() {
        mTimelineBar.start();
        mediaEditor.play();
        mSurfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                playingPause();
                mTimelineBar.seekTo(0, false);
                mediaEditor.seek(0);
            }
        }, 100);
    }

    /**
     * The thumbnail list and the timeline are both sized to the screen width. Seeking moves the
     * editor, pauses, tells the cut holder and updates the visibility of a pending paster for the
     * new time.
     */
    private void setTimelineBarView() {
        setThumbnailView();
        ((ViewGroup.MarginLayoutParams) thumbnailViewHolder.getRvThumbnail().getLayoutParams()).width = DisplayUtil.screenW;
        mTimelineBar.setTimelineBarDisplayWidth(DisplayUtil.screenW);
        mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
            @Override
            public void onTimelineBarSeek(long duration) {
                mediaEditor.seek(duration);
                playingPause();
                if (musicCutViewHlder != null) {
                    musicCutViewHlder.slideBarSeek(duration);
                }
                Log.d(TimelineBar.TAG, "OnTimelineSeek duration = " + duration);
                if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                    if (!mCurrentEditEffect.isVisibleInTime(duration)) {
                        mCurrentEditEffect.getmPasterView().setVisibility(View.GONE);
                    } else {
                        mCurrentEditEffect.getmPasterView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTimelineBarSeekFinish(long duration) {
                Log.e(TAG, "onTimelineBarSeekFinish duration..." + duration);
                mediaEditor.seek(duration);
                playingPause();
            }
        });
    }

    /**
     * The timeline bar reaches the thumbnail RecyclerView and its parent through this. Each
     * duration update passes the position through the presenter's speed mapping and pushes the
     * text to every duration label that exists.
     */
    private void setThumbnailView() {
        mTimelineBar.setThumbnailView(new TimelineBar.ThumbnailView() {
            @Override
            public ViewGroup getThumbnailParentView() {
                return ((ViewGroup) thumbnailViewHolder.getRvThumbnail().getParent());
            }

            @Override
            public RecyclerView getThumbnailView() {
                return thumbnailViewHolder.getRvThumbnail();
            }

            @Override
            public void updateDuration(long currentPosition) {
                long speedDuration = getPresenter().getSpeedDuration(currentPosition);
                String text = getPresenter().convertDuration2Text(speedDuration);
                tvDuration.setText(text);
                thumbnailViewHolder.setDurationText(text);
                if (musicExcerptViewHolder != null && menuType == EditorPresenter.DISPLAY_MENU_MUSIC_EXCERPT) {
                    musicExcerptViewHolder.setDuration(text, speedDuration);
                }
                if (subtitleViewHolder != null) {
                    subtitleViewHolder.setDurationText(text);
                }
            }
        });
    }

    /**
     * 刷新界面
     */
    private void refrush() {
        if (MediaEditorFactory.instance().getMediaModelCount() > 1) {
            sorting.setEnabled(true);
            mTvEffect.setTextColor(getResources().getColor(R.color.color_4A4A4A));
        } else {
            sorting.setEnabled(false);
            mTvEffect.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
        mThumbnailFetcher.release();
        mThumbnailFetcher = null;
        mTimelineBar.stop();
        mediaEditor.applySourceChange();
        mediaEditor.saveEffectToLocal();
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(getPresenter().getPath());
        thumbnailViewHolder.setThumbnailFetcher(mThumbnailFetcher, DisplayUtil.screenW);
        mTimelineBar.setmTotalDuration(mediaEditor.getStreamDuration());
        mTimelineBar.setCurrScroll();
        mediaEditorStartPlay();
    }

    /**
     * Any running animation on the menu panel is cancelled first, so a new switch replaces an
     * unfinished one instead of stacking on it. Each run lasts 300 ms, and the end action runs
     * only if one was given.
     */
    private void startAnim(float translationX, float translationY, float alpha, AnimationEndListener animationEndListener) {
        cancelAnim();
        AdditiveAnimator animator = AdditiveAnimator.animate(editorViewMenu)
                .translationX(translationX)
                .translationY(translationY)
                .setDuration(300)
                .alpha(alpha);
        if (animationEndListener != null) {
            animator.addEndAction(animationEndListener);
        }
        animator.start();
    }

    private void cancelAnim() {
        if (viewMenu != null) {
            AdditiveAnimator.cancelAnimations(editorViewMenu);
        }
    }

    //-------------------------override----------------------

    @Override
    public void setContinueEnabled(boolean isEnabled) {
        tvRight.setEnabled(isEnabled);
    }

    @Override
    public void applyFilter(FilterModel filterModel) {
        mediaEditor.applyFilter(filterModel);
        playingResume();
    }

    @Override
    public void addMusic(EffectModel effectModel, int weight) {
        musicCutViewHlder.applyMusic(effectModel, weight);
    }

    @Override
    public void updateFont() {
        if (editorSubtitleStyleViewHolder != null) {
            editorSubtitleStyleViewHolder.setFontList(getPresenter().getFontList());
        }
    }

    @Override
    protected void setViews(Bundle savedInstanceState) {
        super.setViews(savedInstanceState);
        thumbnailViewHolder = new ThumbnailViewHolder(viewThumbnail);
        editorMenuViewHolder = new EditorMenuViewHolder(viewMenu);
        viewHlders.add(thumbnailViewHolder);
        viewHlders.add(editorMenuViewHolder);
    }

    @Override
    public void addMediaInfo(MediaInfoModel mediaInfoModel) {
        mediaEditor.saveEffectToLocal();
        AliyunIClipConstructor clipConstructor = mediaEditor.aliyunIClipConstructor();
        if (mediaInfoModel.mimeType.startsWith("video")) {
            clipConstructor.addVideo(mediaInfoModel.filePath, mediaInfoModel.startTime, mediaInfoModel.endTime, 0, 0, 0, AliyunDisplayMode.DEFAULT);
            mThumbnailFetcher.addVideoSource(mediaInfoModel.filePath, mediaInfoModel.startTime, mediaInfoModel.endTime);
        } else {
            clipConstructor.addImage(mediaInfoModel.filePath, 0, 0, 0, mediaInfoModel.endTime, AliyunDisplayMode.DEFAULT);
            mThumbnailFetcher.addImageSource(mediaInfoModel.filePath, mediaInfoModel.endTime);
        }
    }

    @Override
    public void refresh() {
        refrush();
    }

    @Override
    public void removePaster() {
        if (mCurrentEditEffect != null) {
            mCurrentEditEffect = null;
        }
        showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
    }

    @Override
    public void setDisplayView() {
        mediaEditor.setDisplayView(mSurfaceView);
        mediaEditor.addMediaEditorCallBack(mediaEditorCallBack);
    }

    //-----------------------static----------------------

    public static void goPage(Context context, String mediaPathParam, AliyunVideoParam videoParam, List<MediaInfoModel> mediaInfoModels, String extraTemplate, DraftBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("project_json_path", mediaPathParam);
        bundle.putSerializable("video_param", videoParam);
        bundle.putParcelable("draft_bean_param", bean);
        bundle.putParcelableArrayList("media_info_param", (ArrayList<? extends Parcelable>) mediaInfoModels);
        bundle.putString("extra_template", extraTemplate);
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the editor from a draft alone.
     */
    public static void goPage(Context context, DraftBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("draft_bean_param", bean);
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the editor for a template, with template items, media, the draft and a painting type
     * name.
     */
    public static void goPage(Context context, String extraTemplate, List<TemplateItemUIModel> templateItemModels, List<MediaInfoModel> mediaInfoModels, DraftBean bean, String themeName) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("draft_bean_param", bean);
        bundle.putParcelableArrayList("template_info_param", (ArrayList<? extends Parcelable>) templateItemModels);
        bundle.putParcelableArrayList("media_info_param", (ArrayList<? extends Parcelable>) mediaInfoModels);
        bundle.putString("template_painting_type", themeName);
        bundle.putString("extra_template", extraTemplate);
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the editor for a theme, by id and name, with a media list.
     */
    public static void goPage(Context context, ArrayList<MediaInfoModel> mediaInfoModels, String themeId, String themeName) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("media_info_param", mediaInfoModels);
        bundle.putString("extra_theme_id", themeId);
        bundle.putString("extra_theme_name", themeName);
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the editor with a media list and a template string.
     */
    public static void goPage(Context context, List<MediaInfoModel> mediaInfoModels, String extraTemplate) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("media_info_param", (ArrayList<? extends Parcelable>) mediaInfoModels);
        bundle.putString("extra_template", extraTemplate);
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Turns gestures on the paster container into dragging and selecting pasters. shouldDrag is
     * decided once per gesture in onDown and is read by onScroll and onSingleTapConfirmed.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        float ppx;
        float ppy;
        boolean shouldDrag = true;


        @Override
        public boolean onDown(MotionEvent event) {
            Log.d("MOVE", "onDown (" + event.getX() + " : " + event.getY() + ")");
            // A paster removed by its own UI is forgotten here, so later checks do not act on it.
            if (mCurrentEditEffect != null && mCurrentEditEffect.isPasterRemoved()) {
                mCurrentEditEffect = null;
            }
            if (mCurrentEditEffect != null) {
                // Dragging is allowed only when a pending paster contains the touch point and is
                // visible at the current stream time.
                shouldDrag = !mCurrentEditEffect.isEditCompleted() && mCurrentEditEffect.contentContains(event.getX(), event.getY()) && mCurrentEditEffect.isVisibleInTime(mediaEditor.getCurrentStreamPosition());
            } else {
                shouldDrag = false;
            }
            // Zero marks "no previous point", so the first scroll of this gesture starts from the
            // down event.
            ppx = 0;
            ppy = 0;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            Log.d("MOVE", "onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e, float distanceX, float distanceY) {
            if (shouldDrag()) {
                // The paster moves by the distance from the previous point. A down at (100,200)
                // then a move to (110,205) moves it (10,5); a next move to (115,215) moves it
                // (5,10).
                if (ppx == 0 || ppy == 0) {
                    ppx = e1.getX();
                    ppy = e1.getY();
                }
                float tx = e.getX();
                float ty = e.getY();
                mCurrentEditEffect.moveContent(tx - ppx, ty - ppy);
                ppx = tx;
                ppy = ty;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            Log.d("MOVE", "onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("MOVE", "onFling");
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            Log.d("MOVE", "onSingleTapConfirmed");
            if (!shouldDrag) {
                boolean changed = true;


                for (int i = mPasterContainer.getChildCount() - 1; i >= 0; i--) {
                    Object tag = mPasterContainer.getChildAt(i).getTag();
                    if (tag != null) {
                        PasterUISimpleImpl uiSimple = (PasterUISimpleImpl) tag;
                        if (uiSimple.isVisibleInTime(mediaEditor.getCurrentStreamPosition()) && uiSimple.contentContains(event.getX(), event.getY())) {

                            if (mCurrentEditEffect != null && mCurrentEditEffect != uiSimple && !mCurrentEditEffect.isEditCompleted()) {
                                mCurrentEditEffect.editTimeCompleted();
                            }
                            mCurrentEditEffect = uiSimple;
                            if (uiSimple.isEditCompleted()) {
                                playingPause();
                                uiSimple.editTimeStart();
                                showMenuView(EditorPresenter.DISPLAY_MENU_SUBTITLE_SETTING);
                            }
                            changed = false;
                            break;
                        } else if (mCurrentEditEffect != uiSimple && uiSimple.isVisibleInTime(mediaEditor.getCurrentStreamPosition())) {
                            uiSimple.editTimeCompleted();
                        }
                    }
                }
                // A tap that hit no paster commits the pending one and returns to the main menu
                // through hideView(0). That path does not pause playback the way showMenuView
                // does.
                if (changed) {
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        mCurrentEditEffect.editTimeCompleted();
                        hideView(0);
                    }
                }
            } else {
                // A tap inside the pasters being dragged pauses playback and opens its text
                // editor.
                playingPause();
                mCurrentEditEffect.showTextEdit();
            }
            return super.onSingleTapConfirmed(event);
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.d("MOVE", "onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }

        boolean shouldDrag() {
            return shouldDrag;
        }
    }
}
