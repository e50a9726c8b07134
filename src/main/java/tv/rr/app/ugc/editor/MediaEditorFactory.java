/*
 * A lazily created singleton that holds the draft being edited: media items, video parameters,
 * music, speed and duration. It also holds the generated project config path and the current
 * IMediaEditor. Callers first fill the media list, either by adding items or by restoring a draft
 * from JSON. They then call creatVideoParam or creatTemplateParam, which choose output dimensions,
 * feed clips to the SDK importer and store the resulting config path. creatMediaEditor then opens
 * an editor on a config path. clear resets all three fields, and MediaEditor.onDestroy calls it.
 */
package tv.rr.app.ugc.editor;

import android.text.TextUtils;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.editor.model.DraftModel;
import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.model.SpeedModel;
import tv.rr.app.ugc.utils.JsonUtils;

public class MediaEditorFactory {
    /**
     * Orientation keys accepted by setVideoParam and creatTemplateParam.
     */
    public static final String SEQUARE = "square";
    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";
    /**
     * volatile, so a thread that takes the unsynchronized first check in instance() sees a fully
     * built object.
     */
    private static volatile MediaEditorFactory instance;
    /**
     * Created on first use by getDraftModel, so the getters return an empty draft rather than
     * throwing on a null draft.
     */
    private DraftModel draftModel;
    private IMediaEditor mediaEditor;
    private String projectJsonPath;

    /**
     * Creates the media list when it is missing, so adding items to a new or restored draft does
     * not hit a null list.
     */
    private void changeToMediaInfo() {
        if (getDraftModel().mediaInfoModels == null) {
            getDraftModel().mediaInfoModels = new ArrayList<MediaInfoModel>();
        }
    }

    private AliyunVideoParam.Builder getBuild() {
        // Shared base settings: 25 fps, a GOP of 125 frames (5 seconds at that rate), bitrate 0,
        // HD quality and PS scale mode. Callers add only the output size.
        return new AliyunVideoParam.Builder().frameRate(25).gop(125).bitrate(0).videoQuality(VideoQuality.HD).scaleMode(ScaleMode.PS);
    }

    private DraftModel getDraftModel() {
        if (draftModel == null) {
            draftModel = new DraftModel();
        }
        return draftModel;
    }

    /**
     * Double-checked locking, so the lock is taken only while the instance is still null.
     */
    public static MediaEditorFactory instance() {

        if (instance == null) {

            synchronized (MediaEditorFactory.class) {

                if (instance == null) {
                    instance = new MediaEditorFactory();
                }
            }
        }
        return instance;
    }

    private void setVideoParam(String info) {
        // An unknown key keeps the 540x540 square default. A null key throws NullPointerException,
        // because Java's switch on a String dereferences it.
        int outputWidth = 540;
        int outputHeight = 540;
        switch (info) {
            case HORIZONTAL:
                outputWidth = 960;
                outputHeight = 540;
                break;
            case VERTICAL:
                outputWidth = 540;
                outputHeight = 960;
                break;
            case SEQUARE:
                outputWidth = 540;
                outputHeight = 540;
                break;
        }
        // Replaces any earlier video parameters on the draft.
        getDraftModel().mVideoParam = getBuild().outputHeight(outputHeight
        ).outputWidth(outputWidth).build();
    }


    public void addMediaInfo(MediaInfoModel mediaInfoModel) {
        changeToMediaInfo();
        getDraftModel().mediaInfoModels.add(
                mediaInfoModel
        );
    }

    public void addMediaInfos(List<MediaInfoModel> mediaInfoModelList) {
        changeToMediaInfo();
        getDraftModel().mediaInfoModels.addAll(
                mediaInfoModelList
        );
    }

    /**
     * Drops the draft, the config path and the editor reference. The next call to getDraftModel
     * starts a new empty draft.
     */
    public void clear() {
        draftModel = null;
        projectJsonPath = null;
        mediaEditor = null;
    }

    /**
     * Each call builds a new editor from the given path, not from the stored projectJsonPath, and
     * replaces the stored reference.
     */
    public IMediaEditor creatMediaEditor(String projectJsonPath) {
        mediaEditor = new MediaEditor(projectJsonPath);
        return mediaEditor;
    }

    /**
     * Every media item is imported as video with its trim range, whatever its mime type. The media
     * list must not be null, or the loop throws. The generated config path replaces
     * projectJsonPath.
     */
    public void creatTemplateParam(String info) {
        setVideoParam(info);
        AliyunIImport instance = AliyunImportCreator.getImportInstance(AppContextProvider.getInstance().getContext()
        );
        instance.setVideoParam(getDraftModel().mVideoParam);
        for (MediaInfoModel mediaInfoModel : getDraftModel().mediaInfoModels) {
            instance.addVideo(
                    mediaInfoModel.filePath, mediaInfoModel.startTime, mediaInfoModel.endTime, 0, 0, 0, AliyunDisplayMode.DEFAULT
            );
        }
        projectJsonPath = instance.generateProjectConfigure();
    }

    /**
     * The first item whose mime type starts with "video" sets the output orientation. For example,
     * 720 wide and 1280 high gives VERTICAL, 540x960. Non-video items are skipped. With no video
     * at all, no video parameters are set and nothing is imported. Every item needs a non-null
     * mime type.
     */
    public void creatVideoParam() {
        boolean isFrist = true;
        AliyunIImport instance = AliyunImportCreator.getImportInstance(AppContextProvider.getInstance().getContext()
        );
        for (MediaInfoModel mediaInfoModel : getDraftModel().mediaInfoModels) {
            if (isFrist) {
                if (mediaInfoModel.mimeType.startsWith("video")) {
                    isFrist = false;

                    // 输出尺寸由第一个视频的方向决定
                    if (mediaInfoModel.height > mediaInfoModel.width) {
                        setVideoParam(VERTICAL);
                    } else if (mediaInfoModel.width > mediaInfoModel.height) {
                        setVideoParam(HORIZONTAL);
                    } else {
                        setVideoParam(SEQUARE);
                    }
                    instance.setVideoParam(getDraftModel().mVideoParam);

                    instance.addVideo(
                            mediaInfoModel.filePath, mediaInfoModel.startTime, mediaInfoModel.endTime, 0, 0, 0, AliyunDisplayMode.DEFAULT
                    );
                }
            } else {
                if (mediaInfoModel.mimeType.startsWith("video")) {
                    instance.addVideo(
                            mediaInfoModel.filePath, mediaInfoModel.startTime, mediaInfoModel.endTime, 0, 0, 0, AliyunDisplayMode.DEFAULT
                    );
                }
            }
        }
        // The config is generated even when no clip was added.
        projectJsonPath = instance.generateProjectConfigure();
    }

    public String getDraftJson() {
        return JsonUtils.getGson().toJson(getDraftModel());

    }

    public long getDuration() {
        return getDraftModel().duration;
    }

    public IMediaEditor getMediaEditor() {
        return mediaEditor;
    }


    public List<MediaInfoModel> getMediaInfoModelList() {
        return getDraftModel().mediaInfoModels;
    }


    public int getMediaModelCount() {
        return getDraftModel().mediaInfoModels.size();
    }

    public EffectModel getMusicModel() {
        return getDraftModel().musicModel;
    }

    public int getOutputHeight() {
        return getDraftModel().mVideoParam.getOutputHeight();
    }

    public int getOutputWidth() {
        return getDraftModel().mVideoParam.getOutputWidth();
    }

    public String getProjectJsonPath() {
        return projectJsonPath;
    }

    /**
     * Needs video parameters already set on the draft, through setVideoParam or setDraftJson.
     */
    protected ScaleMode getScaleMode() {
        return getDraftModel().mVideoParam.getScaleMode();
    }

    public SpeedModel getSpeedModel() {
        return getDraftModel().speedModel;
    }

    /**
     * Uses the first media item, so an empty list throws IndexOutOfBoundsException. An image item
     * with no thumbnail falls back to its own file path, while a video item with no thumbnail
     * returns that empty value.
     */
    public String getThumbnailPath() {
        MediaInfoModel mediaInfoModel = getDraftModel().mediaInfoModels.get(0);
        String thumbnailPath = mediaInfoModel.thumbnailPath;
        if (TextUtils.isEmpty(thumbnailPath) && getDraftModel().mediaInfoModels.get(0).mimeType.startsWith("image")) {
            thumbnailPath = mediaInfoModel.filePath;
        }
        return thumbnailPath;
    }

    public void setDraftJson(String json, String mediaInfoJson, String mVideoParamJson) {

        // With an empty draft JSON, only the media list and the video parameters are rebuilt from
        // their separate JSON strings, and the draft's other fields are kept. Otherwise the whole
        // draft is replaced by the parsed one.
        if (TextUtils.isEmpty(json)) {
            getDraftModel().mediaInfoModels = JsonUtils.getGson().fromJson(mediaInfoJson, new TypeToken<List<MediaInfoModel>>() {
            }.getType()
            );

            getDraftModel().mVideoParam = JsonUtils.getGson().fromJson(mVideoParamJson, AliyunVideoParam.class
            );
        } else {
            draftModel = JsonUtils.getGson().fromJson(json, DraftModel.class);
        }

    }

    public void setMediaInfos(List<MediaInfoModel> mediaInfoModels) {
        // The old list is emptied before it is replaced, which also empties it for any other
        // holder. Passing the same list skips the clear, which would otherwise wipe the incoming
        // items.
        if (getDraftModel().mediaInfoModels != null && getDraftModel().mediaInfoModels != mediaInfoModels) {
            getDraftModel().mediaInfoModels.clear();
        }
        getDraftModel().mediaInfoModels = mediaInfoModels;
    }

    public void setMusicModel(EffectModel musicModel) {
        getDraftModel().musicModel = musicModel;
    }

    public void setProjectJsonPath(String projectJsonPath) {
        this.projectJsonPath = projectJsonPath;

    }

    public void setSpeedModel(SpeedModel speedModel) {
        getDraftModel().speedModel = speedModel;
    }
}
