/*
 * Presenter for the video-editor screen: onViewCreated fills shared editing state from the launch
 * bundle in one of three ways (template, draft, or new clips), then asks the view to initData.
 * That state lives in two places, the lazily created EditorRepository and the MediaEditorFactory
 * singleton, and every action reads and writes them. Fonts load twice: first from the cached
 * response, then from a network POST run on an io thread, and each font is tagged with its
 * download state before the list is stored. Continue renders a frame-0 cover, saves the draft bean
 * into the repository and opens the publish page. Save also persists the draft and returns to the
 * main page.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.downloader.FileDownDbHelperManager;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.struct.common.ScaleMode;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.CacheManager;
import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.common.manager.EditorResourcesManager;
import tv.rr.app.ugc.common.manager.SubtitleControllerManager;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.db.bean.FileDownBean;
import tv.rr.app.ugc.editor.MediaEditorFactory;
import tv.rr.app.ugc.editor.event.EditorTextBackEvent;
import tv.rr.app.ugc.editor.event.RemovePasterEvent;
import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.model.SpeedModel;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.guide.util.GuideUtil;
import tv.rr.app.ugc.utils.BitmpUtil;
import tv.rr.app.ugc.utils.DateFormatUtils;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videoeditor.activity.AliyunVideoRecorderPather;
import tv.rr.app.ugc.videoeditor.activity.VideoSelectActivity;
import tv.rr.app.ugc.videoeditor.activity.repository.EditorRepository;
import tv.rr.app.ugc.videoeditor.event.AddEditorEvent;
import tv.rr.app.ugc.videoeditor.event.AddMediainfoEvent;
import tv.rr.app.ugc.videoeditor.event.BackPressEvent;
import tv.rr.app.ugc.videoeditor.event.CropVideoCoverEvent;
import tv.rr.app.ugc.videoeditor.event.FilterEvent;
import tv.rr.app.ugc.videoeditor.event.MusicSelectedEvnet;
import tv.rr.app.ugc.videoeditor.event.SortingEvent;
import tv.rr.app.ugc.videoeditor.fragment.AddEditorFragment;
import tv.rr.app.ugc.videoeditor.fragment.SortingFragment;
import tv.rr.app.ugc.videoeditor.fragment.TransitionsFragment;
import tv.rr.app.ugc.videoeditor.model.FontListModel;
import tv.rr.app.ugc.videoeditor.model.FontModel;
import tv.rr.app.ugc.videoeditor.model.response.FontListModelResponse;
import tv.rr.app.ugc.videoeditor.ui.PublishProductFragment;

public class EditorPresenter extends BasePagePresenter<EditorView> {

    /**
     * Bundle keys; onViewCreated and onNewIntent read MEDIA_INFO_PARAM, DRAFT_BEAN_PARAM,
     * TEMPLATE_PAINTING_TYPE and TEMPLATE_INFO_PARAM.
     */
    public static final String TEMPLATE_INFO_PARAM = "template_info_param";
    public static final String TEMPLATE_PAINTING_TYPE = "template_painting_type";
    public static final String TEMPLATE_SUBTITLE_PARAM = "template_subtitle_param";
    public static final String VIDEO_PARAM = "video_param";
    public static final String MEDIA_INFO_PARAM = "media_info_param";
    public static final String DRAFT_BEAN_PARAM = "draft_bean_param";
    public static final String PROJECT_JSON_PATH = "project_json_path";

    /**
     * Menu ids passed to EditorView.showMenuView; this class itself only sends
     * DISPLAY_MENU_SUBTITLE_SETTING, after a text-edit back event.
     */
    public static final int DISPLAY_MENU_MAIN = 0;//主菜单
    public static final int DISPLAY_MENU_ADD = 1;//添加
    public static final int DISPLAY_MENU_SUBTITLE = 2;//字幕设置
    public static final int DISPLAY_MENU_SUBTITLE_SETTING = 3;
    public static final int DISPLAY_MENU_SUBTITLE_STYLE = 4;
    public static final int DISPLAY_MENU = 5;
    public static final int DISPLAY_MENU_MUSIC_CUT = 5;//音乐选择
    public static final int DISPLAY_MENU_MUSIC_VOLUME = 6;//音乐音量
    public static final int DISPLAY_MENU_MUSIC_EXCERPT = 7;
    public static final int DISPLAY_MENU_SPEED = 8;
    /**
     * Created on first use by getEditorRepository; holds draft bean, theme, template id and items,
     * painting type, fonts and current song uri.
     */
    private EditorRepository editorRepository;

    /**
     * Buffer reused by every convertDuration2Text call, so each call clears it before formatting;
     * capacity 5 fits "mm:ss".
     */
    StringBuilder mDurationText = new StringBuilder(5);
    /**
     * Created in getFont before the request chain is built, because getFontLitsResponse calls
     * postSync on it from the io thread.
     */
    BaseHttpTask task;

    /**
     * Keeps the network font chain so onViewDestroyed can unsubscribe it.
     */
    private Subscription mSubscription;

    public EditorPresenter(EditorView uiView) {
        super(uiView);
    }

    /**
     * Parses cached font JSON into FontModels, tags each non-default font with its download state
     * on an io thread, and stores the list on the main thread; unlike getFont it does not call
     * updateFont.
     */
    private void loadFontList(String fontList) {
        Observable.from((List<FontModel>) JsonUtils.getGson().fromJson(fontList,
                new TypeToken<List<FontModel>>() {
                }.getType()))
                .map(new Func1<FontModel, FontModel>() {
                    @Override
                    public FontModel call(FontModel fontModel) {
                        // The default font carries a bundled path set by getFont, so it skips the
                        // download-record lookup.
                        if (!fontModel.isDefault) {
                            FileDownBean fileDownBean = FileDownDbHelperManager.getInstance().getFileDownBean(fontModel.getId());
                            // downLoadedType ends as 0 when there is no record or the file is
                            // gone, and 2 when a record exists and its file is present.
                            if (fileDownBean == null) {//未下载
                                fontModel.downLoadedType = 0;
                            } else {
                                fontModel.downLoadedType = 2;
                                fontModel.path = fileDownBean.getPath();
                                //检查文件是否存在
                                try {
                                    // A stale record whose file no longer exists is deleted, so
                                    // the next lookup for this id finds no record.
                                    if (new File(fontModel.path).exists() == false) {//文件移动了
                                        fontModel.downLoadedType = 0;
                                        FileDownDbHelperManager.getInstance().delete(fileDownBean);
                                    }
                                } catch (Exception e) {
                                    fontModel.downLoadedType = 0;
                                    FileDownDbHelperManager.getInstance().delete(fileDownBean);
                                }
                            }
                        }
                        return fontModel;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FontModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("fontList", e);
                    }


                    @Override
                    public void onNext(List<FontModel> fontModels) {
                        getEditorRepository().setFontModels(fontModels);
                    }
                });
    }

    /**
     * Reuses the repository's draft bean when present (reopened draft or template bundle);
     * otherwise builds one with an id from the current millis, the theme, project path and draft
     * JSON. Either way it then refreshes duration text, thumbnail, date and save time, and writes
     * the bean back to the repository. It does not persist anything; onSaveClick calls
     * DraftManager afterwards.
     */
    private void saveDraftBean(long videoDuration) {
        long time = System.currentTimeMillis();

        DraftBean draftBean = null;
        if (getEditorRepository().getDraftBean() != null) {
            draftBean = getEditorRepository().getDraftBean();
        } else {
            draftBean = new DraftBean();
            if (!TextUtils.isEmpty(getEditorRepository().getThemeId())) {
                draftBean.setThemeId(getEditorRepository().getThemeId());
            }

            if (!TextUtils.isEmpty(getEditorRepository().getThemeName())) {
                draftBean.setThemeTitle(getEditorRepository().getThemeName());
            }
            draftBean.setDraftId(String.valueOf(time));
            draftBean.setProfilePath(getPath());
            draftBean.setDraftJson(MediaEditorFactory.instance().getDraftJson());
        }
        // videoDuration is in microseconds; see convertDuration2Text.
        draftBean.setTime(convertDuration2Text(videoDuration));
        draftBean.setThumbPath(MediaEditorFactory.instance().getThumbnailPath());
        // When the editor has no thumbnail, the first sync frame of clip 0 is saved as a PNG named
        // by the current millis; this requires a non-empty clip list, as get(0) throws on an empty
        // one.
        if (TextUtils.isEmpty(draftBean.getThumbPath())) {
            // 视频片段没有缩略图：同草稿箱，取第一段的首帧
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(MediaEditorFactory.instance().getMediaInfoModelList().get(0).filePath);
                draftBean.setThumbPath(AppFileStorage.getImagePath() + File.separator + System.currentTimeMillis() + ".png");
                BitmpUtil.saveBitmap(mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), draftBean.getThumbPath());
            } finally {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }
        // Non-template projects refresh the draft JSON on every save; a template's existing bean
        // keeps the JSON it came with.
        if (isTemplate() == false) {
            draftBean.setDraftJson(MediaEditorFactory.instance().getDraftJson());
        }
        // Stores both a year-month-day string and the raw millis of this save.
        draftBean.setDate(DateFormatUtils.foramteToDate(time, DateFormatUtils.dateFormatYMD));
        draftBean.setSaveDate(time);
        getEditorRepository().setDraftBean(draftBean);
    }

    /**
     * Rounds microseconds to whole seconds and formats minutes and seconds, each zero-padded to
     * two digits; hours are dropped. Example: 75,400,000 gives 75 s, so "01:15"; 3,725,000,000
     * gives 3725 s, 125 s after the hour, so "02:05".
     */
    public String convertDuration2Text(long duration) {
        mDurationText.delete(0, mDurationText.length());
        int s = Math.round(duration / 1000000f);
        int m = s % 3600 / 60;
        int sd = s % 60;
        if (m >= 10) {
            mDurationText.append(m);
        } else {
            mDurationText.append("0").append(m);
        }
        mDurationText.append(":");
        if (sd >= 10) {
            mDurationText.append(sd);
        } else {
            mDurationText.append("0").append(sd);
        }
        return mDurationText.toString();
    }

    public String getCurentSongUri() {
        return getEditorRepository().getmCurentSongUri();
    }

    /**
     * Lazy creation; every later call returns the same instance.
     */
    public EditorRepository getEditorRepository() {
        if (editorRepository == null) {
            editorRepository = new EditorRepository();
        }
        return editorRepository;
    }

    /**
     * Loads any cached response first so fonts are usable before the network answers. Then it
     * POSTs for the list on an io thread, puts the default font at the front, caches that JSON,
     * tags download state, stores the list and tells the view via updateFont.
     */
    public void getFont() {
        if (task == null) {
            task = new BaseHttpTask();
        }
        // The request URL doubles as the cache key.
        final String fongListUrl = BaseConfig.getServiceUrl() + "/font/list";

        String fontList = CacheManager.getInstance().getAsString(fongListUrl);
        if (!TextUtils.isEmpty(fontList)) {
            loadFontList(fontList);
        }

        mSubscription = Observable.just(fongListUrl)
                .flatMap(getFontLitsResponse())
                .map(new Func1<FontListModelResponse, List<FontModel>>() {
                    @Override
                    public List<FontModel> call(FontListModelResponse fontListModelResponse) {
                        FontModel defaultFontModel = new FontModel();
                        defaultFontModel.path = EditorResourcesManager.getInstance().getFontPath();
                        defaultFontModel.isDefault = true;
                        List<FontModel> fontModels = fontListModelResponse.getData().getFontList();
                        // A missing font list becomes an empty one, so the result still holds the
                        // default font.
                        if (fontModels == null) {
                            fontModels = new ArrayList<>();
                        }
                        // The default is inserted before caching, so loadFontList later reads it
                        // back with isDefault set and skips its lookup.
                        fontModels.add(0, defaultFontModel);
                        CacheManager.getInstance().put(fongListUrl, JsonUtils.getGson().toJson(fontModels));
                        return fontModels;
                    }
                })
                .concatMap(new Func1<List<FontModel>, Observable<FontModel>>() {
                    @Override
                    public Observable<FontModel> call(List<FontModel> fontModels) {
                        return Observable.from(fontModels);
                    }
                })
                .map(new Func1<FontModel, FontModel>() {
                    @Override
                    public FontModel call(FontModel fontModel) {
                        if (!fontModel.isDefault) {
                            FileDownBean fileDownBean = FileDownDbHelperManager.getInstance().getFileDownBean(fontModel.getId());
                            if (fileDownBean == null) {//未下载
                                fontModel.downLoadedType = 0;
                            } else {
                                fontModel.downLoadedType = 2;
                                fontModel.path = fileDownBean.getPath();
                                //检查文件是否存在
                                try {
                                    if (new File(fontModel.path).exists() == false) {//文件移动了
                                        fontModel.downLoadedType = 0;
                                        FileDownDbHelperManager.getInstance().delete(fileDownBean);
                                    }
                                } catch (Exception e) {
                                    fontModel.downLoadedType = 0;
                                    FileDownDbHelperManager.getInstance().delete(fileDownBean);
                                }
                            }
                        }
                        return fontModel;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FontModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("fontList", e);
                    }


                    @Override
                    public void onNext(List<FontModel> fontModels) {
                        getEditorRepository().setFontModels(fontModels);
                        // The view may have gone away before the response arrives.
                        if(getUIView() != null) {
                            getUIView().updateFont();
                        }
                    }
                });
    }

    public List<FontModel> getFontList() {
        return getEditorRepository().getFontList();
    }

    public EffectModel getMusicModel() {
        return MediaEditorFactory.instance().getMusicModel();
    }

    /**
     * Returns the repository value when set (template bundle or an earlier call). Otherwise it
     * derives the value from output size and caches it: 1280x720 gives "horizontal", 720x1280
     * gives "vertical", equal sides give "square".
     */
    public String getPaintingType() {
        if (!TextUtils.isEmpty(getEditorRepository().getPaintingType())) {
            return getEditorRepository().getPaintingType();
        }
        if (MediaEditorFactory.instance().getOutputWidth() > MediaEditorFactory.instance().getOutputHeight()) {
            getEditorRepository().setPaintingType("horizontal");
            return "horizontal";
        } else if (MediaEditorFactory.instance().getOutputHeight() > MediaEditorFactory.instance().getOutputWidth()) {
            getEditorRepository().setPaintingType("vertical");
            return "vertical";
        } else {
            getEditorRepository().setPaintingType("square");
            return "square";
        }
    }

    public String getPath() {
        return MediaEditorFactory.instance().getProjectJsonPath();
    }

    /**
     * Maps a source duration onto playback time when a speed range [startTime, endTime] is sped up
     * by magnification. Example: start 2,000,000, end 6,000,000, magnification 2. Duration
     * 10,000,000 gives 10,000,000 - 4,000,000 + 2,000,000 = 8,000,000. Duration 4,000,000 lies in
     * the range and gives 2,000,000 + 2,000,000/2 = 3,000,000. Durations up to startTime, or no
     * speed model, are returned unchanged.
     */
    public long getSpeedDuration(long duration) {
        SpeedModel speedModel = getSpeedModel();
        if (speedModel != null) {
            if (duration > speedModel.endTime) {
                long interval_duration = speedModel.endTime - speedModel.startTime;
                return (duration - interval_duration + (long) (interval_duration / speedModel.magnification));
            } else if (duration > speedModel.startTime && duration <= speedModel.endTime) {
                return (speedModel.startTime + (long) ((duration - speedModel.startTime) / speedModel.magnification));
            }
        }
        return duration;
    }

    public SpeedModel getSpeedModel() {
        return MediaEditorFactory.instance().getSpeedModel();
    }

    /**
     * Template mode depends only on a non-empty template id, which onViewCreated sets from
     * "extra_template".
     */
    public boolean isTemplate() {
        return !TextUtils.isEmpty(getEditorRepository().getTemplateId());
    }

    /**
     * getStarter must be a FragmentActivity; the cast fails otherwise.
     */
    public void onAddClick() {
        AddEditorFragment.showDialog((((FragmentActivity) getStarter()).getSupportFragmentManager()));
    }

    /**
     * Disables continue, loads the project JSON into a thumbnail fetcher and requests one frame at
     * time 0 at the given size. On success it writes a quality-100 JPEG, saves the draft bean and
     * opens the publish page with a ProductBean. Each callback path releases the fetcher.
     */
    public void onContinueClick(int width, int height, final long videoDuration) {
        getUIView().setContinueEnabled(false);
        final AliyunIThumbnailFetcher fetcher =
                AliyunThumbnailFetcherFactory.createThumbnailFetcher();

        fetcher.fromConfigJson(getPath());
        fetcher.setParameters(width, height, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);

        fetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap fetchedThumbnail, long time) {
                // When the view is gone, the write and navigation are skipped but the fetcher is
                // still released below.
                if (getUIView() != null) {
                    getUIView().setContinueEnabled(true);
                    FileOutputStream fos = null;
                    String imageThumbPath =
                            AppFileStorage.getImageThumbPath() + File.separator + System.currentTimeMillis() + ".jpeg";
                    try {
                        fos = new FileOutputStream(imageThumbPath);
                        // A false result from compress is turned into an IOException so it takes
                        // the same cleanup path as a stream failure.
                        if (!fetchedThumbnail.getData().compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            throw new IOException("compress failed");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        fetcher.release();
                        return;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Saving before building the ProductBean lets it carry the refreshed draft
                    // bean.
                    saveDraftBean(videoDuration);
                    ProductBean productBean = new ProductBean();
                    productBean.setCoverImg(imageThumbPath);
                    productBean.setTime(videoDuration);
                    productBean.setLocalUrl(getPath());
                    productBean.setThemeId(getEditorRepository().getThemeId());
                    productBean.setTemplateId(getEditorRepository().getTemplateId());
                    productBean.setPaintingType(getPaintingType());
                    productBean.setDraftBean(getEditorRepository().getDraftBean());
                    PublishProductFragment.goPage(getStarter(), productBean);
                }
                fetcher.release();
            }

            @Override
            public void onError(int errorCode) {
                fetcher.release();
            }
        });
    }

    /**
     * Confirmation dialog: the positive button calls finish(), and the negative button has no
     * listener, so it only dismisses.
     */
    public void onDialogClick() {
        AlertDialog alertDialog = new AlertDialog.Builder(getUIView().getAttachActivity()).
                setTitle("你确定放弃视频编辑吗？").
                setPositiveButton(AppContextProvider.getInstance().getContext()
                        .getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).
                setNegativeButton("取消", null).
                show();
        // getButton returns the button only after show(), so the colour is set afterwards.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    /**
     * Unlike continue, this persists the draft through DraftManager, shows a toast, then opens
     * MainActivity with "mine".
     */
    public void onSaveClick(long videoDuration) {
        saveDraftBean(videoDuration);
        DraftManager.getInstance().saveDraft(getEditorRepository().getDraftBean());
        getUIView().showToast(getUIView().getAttachActivity().getString(R.string.save_draft));
        MainActivity.goPage(getStarter(), "mine");
    }

    /**
     * Passes the current clip list; the reordered result returns through onSortingEvent.
     */
    public void onSortingClick() {
        SortingFragment.showDialog((((FragmentActivity) getStarter()).getSupportFragmentManager()), MediaEditorFactory.instance().getMediaInfoModelList());
    }

    /**
     * Runs on the io thread inside flatMap, so blocking on the Volley RequestFuture is allowed
     * there. Interruption and request failure become error Observables, which reach the
     * subscriber's onError and are logged.
     */
    private Func1<String, Observable<FontListModelResponse>> getFontLitsResponse() {
        return new Func1<String, Observable<FontListModelResponse>>() {
            @Override
            public Observable<FontListModelResponse> call(String url) {
                RequestFuture future = RequestFuture.newFuture();
                task.postSync(url, null, future);
                String response = "";
                try {
                    response = (String) future.get().toString();
                    LogUtils.d("url=" + url + " :" + response);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                    return Observable.<FontListModelResponse>error(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return Observable.<FontListModelResponse>error(e);
                }
                // Gson parses the raw response; an exception thrown here is caught by RxJava and
                // also ends in onError.
                FontListModelResponse callbackModel = JsonUtils.getGson().fromJson(response, FontListModelResponse.class);
                return Observable.just(callbackModel);
            }
        };
    }

    /**
     * The clip goes into the editor model before the view, so refresh sees the updated model.
     */
    @Subscribe
    public void onAddMediainfoEvent(AddMediainfoEvent addMediainfoEvent) {
        MediaEditorFactory.instance().addMediaInfo(addMediainfoEvent.getMediaInfo());
        getUIView().addMediaInfo(addMediainfoEvent.getMediaInfo());
        getUIView().refresh();
    }

    /**
     * ADD_VIDEO opens the clip picker, ADD_SHOOTING starts recording, and ADD_SUBTITLE opens
     * TransitionsFragment with painting type and fonts; other types are ignored.
     */
    @Subscribe
    public void onAddVideoEvent(AddEditorEvent addEditorEvent) {
        switch (addEditorEvent.getType()) {
            case AddEditorEvent.ADD_VIDEO:
                VideoSelectActivity.goPage(getUIView().getAttachActivity());
                break;
            case AddEditorEvent.ADD_SHOOTING:
                AliyunVideoRecorderPather.startRecord(
                        getUIView().getAttachActivity(),
                        false,
                        0);
                break;
            case AddEditorEvent.ADD_SUBTITLE:
                TransitionsFragment.showDialog((((FragmentActivity) getStarter()).getSupportFragmentManager()),getPaintingType(), getFontList());

                break;
        }
    }

    @Subscribe
    public void onCropVideoCoverEvent(CropVideoCoverEvent cropVideoCoverEvent) {
        getUIView().setDisplayView();
    }

    @Subscribe
    public void onEditorTextBackEvent(EditorTextBackEvent editorTextBackEvent) {
        getUIView().showMenuView(DISPLAY_MENU_SUBTITLE_SETTING);
    }

    @Subscribe
    public void onFilterEvent(FilterEvent filterEvent) {
        getUIView().applyFilter(filterEvent.getFilterModel());
    }

    /**
     * Stores the song uri, builds a music EffectModel and hands it to the view with weight 50;
     * 1000L makes the duration product a long.
     */
    @Subscribe
    public void onMusicSelectedEvnet(MusicSelectedEvnet evnet) {//从音乐界面回来
        getEditorRepository().setmCurentSongUri(evnet.getAssetsPath());
        EffectModel musicEffectModel = new EffectModel();
        musicEffectModel.setId(evnet.getId());
        musicEffectModel.setPath(evnet.getAssetsPath());
        // Example: a song duration of 180,000 becomes 180,000,000.
        musicEffectModel.setDuration(evnet.getSongduration() * 1000L);
        getUIView().addMusic(musicEffectModel, 50);
        LogUtils.d("xp!!!!!!!!!!!!!!!", "onEventMainThread = " + getCurentSongUri());
    }

    /**
     * Appends clips passed under MEDIA_INFO_PARAM to the model, then to the view, and refreshes;
     * the intent must carry extras with that list, or the calls throw.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        ArrayList<MediaInfoModel> mediaInfoParcels = bundle.getParcelableArrayList(MEDIA_INFO_PARAM);
        MediaEditorFactory.instance().addMediaInfos(mediaInfoParcels);
        for (MediaInfoModel mediaInfoModel : mediaInfoParcels) {
            getUIView().addMediaInfo(mediaInfoModel);
        }
        getUIView().refresh();
    }

    @Subscribe
    public void onRemovePasterEvent(RemovePasterEvent removePasterEvent) {
        getUIView().removePaster();
    }

    /**
     * The model's clip list is replaced before the view reorders, keeping both in the same order.
     */
    @Subscribe
    public void onSortingEvent(SortingEvent sortingEvent) {
        MediaEditorFactory.instance().setMediaInfos(sortingEvent.getMediaInfoModels());
        getUIView().onSorting(sortingEvent.getSortingModelList());
    }

    /**
     * Registers, starts font loading and shows the guide before reading the bundle. With a
     * non-empty "extra_template" it restores template state. Otherwise it restores a draft if one
     * was passed, or builds new video params from the clips and theme extras.
     */
    @Override
    public void onViewCreated(Bundle data, Bundle savedInstanceState) {
        regist();
        getFont();
        GuideUtil.guideProduction(((FragmentActivity) getStarter()).getSupportFragmentManager());

        if (null != data) {
            EventController.postEvent(new BackPressEvent());
            String templateId = data.getString("extra_template");

            ArrayList<MediaInfoModel> mediaInfoParcels = data.getParcelableArrayList(MEDIA_INFO_PARAM);
            if (!TextUtils.isEmpty(templateId)) {
                DraftBean draftBean = data.getParcelable(DRAFT_BEAN_PARAM);
                getEditorRepository().setDraftBean(draftBean);
                getEditorRepository().setPaintingType(data.getString(TEMPLATE_PAINTING_TYPE));
                getEditorRepository().setTemplateItemUIModels(data
                        .getParcelableArrayList(TEMPLATE_INFO_PARAM));
                getEditorRepository().setTemplateId(templateId);
                MediaEditorFactory.instance().addMediaInfos(mediaInfoParcels);
                // Painting type was set just above, so getPaintingType returns the bundle value
                // instead of deriving one from output size.
                MediaEditorFactory.instance().creatTemplateParam(getPaintingType());
                getUIView().initData();
                // This return skips the subtitle preload at the end of the method.
                return;
            } else {
                DraftBean draftBean = data.getParcelable(DRAFT_BEAN_PARAM);
                if (draftBean == null) {
                    getEditorRepository().setThemeId(data.getString("extra_theme_id"));
                    getEditorRepository().setThemeName(data.getString("extra_theme_name"));
                    MediaEditorFactory.instance().addMediaInfos(mediaInfoParcels);
                    MediaEditorFactory.instance().creatVideoParam();
                    getUIView().initData();
                } else {
                    getEditorRepository().setDraftBean(draftBean);
                    getEditorRepository().setThemeId(draftBean.getThemeId());
                    getEditorRepository().setThemeName(draftBean.getThemeTitle());
                    // The draft's JSON, clips and video params restore editor state, and the saved
                    // profile path becomes the project JSON path that getPath returns.
                    MediaEditorFactory.instance().setDraftJson(draftBean.getDraftJson(), draftBean.getMediaInfos(), draftBean.getVideoParam());
                    MediaEditorFactory.instance().setProjectJsonPath(draftBean.getProfilePath());
                    if(getUIView() != null) {
                        getUIView().initData();
                    }
                }
            }
        }
        // Subtitles are fetched only when none are loaded yet; this also runs when no bundle was
        // passed.
        if (SubtitleControllerManager.instance().getNormalSubtitleList() == null) {
            SubtitleControllerManager.instance().getSubtitle();
        }
    }

    /**
     * The network font chain is unsubscribed before base teardown and unRegist.
     */
    @Override
    public void onViewDestroyed() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onViewDestroyed();
        unRegist();
    }

    /**
     * Stored in the editor singleton; getSpeedModel and getSpeedDuration read it back.
     */
    public void setSpeedModel(SpeedModel speedModel) {
        MediaEditorFactory.instance().setSpeedModel(speedModel);
    }
}
