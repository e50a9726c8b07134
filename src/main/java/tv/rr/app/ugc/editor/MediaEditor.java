/*
 * Adapts the SDK editor to IMediaEditor for a single project config file. Most methods delegate
 * directly to the wrapped aliyunIEditor. A few convert app models into SDK types: a filter into an
 * EffectBean, and an int effect type into EffectType. A few also chain several SDK calls, as in
 * rate, swap and onDestroy. SDK events go through an anonymous EditorCallBack to the one
 * MediaEditorCallBack held in mediaEditorCallBack. Display mode is read from the draft held by
 * MediaEditorFactory, and onDestroy clears that factory.
 */
package tv.rr.app.ugc.editor;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.AliyunIClipConstructor;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;

import java.io.File;
import java.util.List;

import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.editor.model.FilterModel;
import tv.rr.app.ugc.editor.model.SortingModel;

public class MediaEditor implements IMediaEditor {

    /**
     * Created once in the constructor. Every delegating method uses it, so it must not be replaced
     * after construction.
     */
    public AliyunIEditor aliyunIEditor;
    /**
     * Only one listener is held at a time. While it is null, SDK events are dropped.
     */
    public MediaEditorCallBack mediaEditorCallBack;
    /**
     * 是否准备播放器
     */
    private boolean isPreparePlay;

    public MediaEditor(String src) {
        // src is the path of the project config file, for example the path produced by
        // MediaEditorFactory. It is wrapped as a file Uri. The callback reads mediaEditorCallBack
        // at each event, so a listener added later still receives events.
        aliyunIEditor = AliyunEditorFactory.creatAliyunEditor(Uri.fromFile(new File(src)), new EditorCallBack() {
            /**
             * @param textureID  textureID
             * @param textureWidth  texture width
             * @param textureHeight texture height
             * @return 回调的返回值，无回调时返回0
             */
            @Override
            public int onCustomRender(int textureID, int textureWidth, int textureHeight) {
                // With no listener registered, 0 goes back to the SDK.
                return mediaEditorCallBack != null
                        ? mediaEditorCallBack.onCustomRender(textureID, textureWidth, textureHeight) : 0;
            }

            @Override
            public void onEnd(int i) {
                if(mediaEditorCallBack!=null){
                    mediaEditorCallBack.onEnd(i);
                }
            }

            @Override
            public void onError(int i) {
                if(mediaEditorCallBack!=null){
                    mediaEditorCallBack.onError(i);
                }
            }

            @Override
            public void onPlayProgress(long pts, long duration) {
                if(mediaEditorCallBack!=null){
                    mediaEditorCallBack.onPlayProgress(pts,duration);
                }
            }
        });
    }
    /**
     * 添加编辑器回调
     *
     * @param editorCallBack
     */
    @Override
    public void addMediaEditorCallBack(MediaEditorCallBack editorCallBack) {
        // A second registration replaces the first rather than adding to it.
        if(mediaEditorCallBack!=null){
            removeMediaEditorCallBack();
        }
        mediaEditorCallBack=editorCallBack;
    }
    @Override
    public AliyunIClipConstructor aliyunIClipConstructor() {

        // Returns the same SDK clip manager that swap reorders.
        return aliyunIEditor.getSourcePartManager();
    }

    @Override
    public int applyFilter(FilterModel filterModel) {
        // Only the id and path of the filter model are copied into the SDK bean.
        EffectBean effectBean = new EffectBean();
        effectBean.setId(filterModel.getId());
        effectBean.setPath(filterModel.getPath());
        return aliyunIEditor.applyFilter(effectBean);
    }

    @Override
    public int applyMusic(EffectModel effectModel) {

        return aliyunIEditor.applyMusic(effectModel.getEffectBean());
    }

    @Override
    public int applyMusicMixWeight(int musicId, int weight) {

        return aliyunIEditor.applyMusicMixWeight(musicId, weight);
    }

    @Override
    public int applySourceChange() {

        return aliyunIEditor.applySourceChange();
    }

    /**
     * 创建特效添加器
     *
     * @return 特效添加器
     */
    @Override
    public AliyunPasterManager createPasterManager() {
        return aliyunIEditor.createPasterManager();
    }

    @Override
    public long getCurrentPlayPosition() {
        return aliyunIEditor.getCurrentPlayPosition();
    }

    @Override
    public long getCurrentStreamPosition() {

        return aliyunIEditor.getCurrentStreamPosition();
    }

    @Override
    public long getDuration() {

        return aliyunIEditor.getDuration();
    }

    @Override
    public AliyunPasterManager getMediaPasterManager() {
        // Calls the SDK's createPasterManager, just as createPasterManager does.
        return aliyunIEditor.createPasterManager();
    }

    @Override
    public int getRotation() {

        return aliyunIEditor.getRotation();
    }

    @Override
    public long getStreamDuration() {

        return aliyunIEditor.getStreamDuration();
    }

    @Override
    public int getVideoHeight() {

        return aliyunIEditor.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {

        return aliyunIEditor.getVideoWidth();
    }

    @Override
    public int init(SurfaceView surfaceView, Context context) {
        return aliyunIEditor.init(surfaceView, context);
    }

    @Override
    public boolean isPaused() {

        return aliyunIEditor.isPaused();
    }

    @Override
    public boolean isPlaying() {

        return aliyunIEditor.isPlaying();
    }

    @Override
    public void onDestroy() {
        // The factory's draft, project path and editor reference are cleared before the SDK editor
        // is released. A new draft must therefore be built before creating another editor.
        MediaEditorFactory.instance().clear();
        aliyunIEditor.onDestroy();
    }

    @Override
    public void pause() {

        aliyunIEditor.pause();
    }

    @Override
    public void play() {

        aliyunIEditor.play();
    }

    @Override
    public void rate(float v, long startPoint, long endPoint, boolean isOnlyModifyTimelinePts) {
        // Speed is changed while stopped. Play followed directly by pause restarts the pipeline
        // and leaves it paused at its current position, not in the stopped state.
        aliyunIEditor.stop();
        aliyunIEditor.rate(v, startPoint, endPoint, isOnlyModifyTimelinePts);
        aliyunIEditor.play();
        aliyunIEditor.pause();
    }

    @Override
    public void removeMediaEditorCallBack() {
        mediaEditorCallBack=null;
    }

    @Override
    public int removeMusic(EffectModel effectModel) {

        return aliyunIEditor.removeMusic(effectModel.getEffectBean());
    }

    @Override
    public int resetEffect(int effectType) {
        // Any value outside the five constants falls back to the time effect. For example, 7
        // resets EFFECT_TYPE_TIME.
        EffectType type = EffectType.EFFECT_TYPE_TIME;
        switch (effectType) {
            case MediaEditorConstants.EFFECT_TYPE_TIME:
                type = EffectType.EFFECT_TYPE_TIME;
                break;
            case MediaEditorConstants.EFFECT_TYPE_MIX:
                type = EffectType.EFFECT_TYPE_MIX;
                break;
            case MediaEditorConstants.EFFECT_TYPE_MV:
                type = EffectType.EFFECT_TYPE_MV;
                break;
            case MediaEditorConstants.EFFECT_TYPE_PITCH:
                type = EffectType.EFFECT_TYPE_PITCH;
                break;
            case MediaEditorConstants.EFFECT_TYPE_MV_AUDIO:
                type = EffectType.EFFECT_TYPE_MV_AUDIO;
                break;
        }
        return aliyunIEditor.resetEffect(type);
    }

    @Override
    public void resume() {

        aliyunIEditor.resume();
    }

    @Override
    public int saveEffectToLocal() {

        return aliyunIEditor.saveEffectToLocal();
    }

    @Override
    public int seek(long pos) {

        return aliyunIEditor.seek(pos);
    }

    /**
     * LB缩放模式使用FILL显示，PS缩放模式使用SCALE显示
     */
    @Override
    public void setDisplayMode() {
        // The scale mode comes from the factory's draft video parameters. LB maps to FILL, PS maps
        // to SCALE, and any other mode or null leaves the display mode unchanged. Drafts built by
        // the factory's getBuild use PS.
        ScaleMode scaleMode = MediaEditorFactory.instance().getScaleMode();
        if (scaleMode != null) {

            switch (scaleMode) {
                case LB:
                    aliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                    break;
                case PS:
                    aliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                    break;
            }
        }
    }

    @Override
    public int setDisplayView(SurfaceView surfaceView) {

        return aliyunIEditor.setDisplayView(surfaceView);
    }

    @Override
    public int setDisplayView(TextureView textureView) {

        return aliyunIEditor.setDisplayView(textureView);
    }

    @Override
    public int setFillBackgroundColor(int backgroundColor) {

        return aliyunIEditor.setFillBackgroundColor(backgroundColor);
    }

    @Override
    public int setVolume(int streamType) {

        return aliyunIEditor.setVolume(streamType);
    }

    @Override
    public void stop() {
        aliyunIEditor.stop();
        isPreparePlay = false;
    }

    @Override
    public void swap(List<SortingModel> list) {
        // Swaps apply one after another, so later pairs see the new order. For clips A,B,C, the
        // pairs (0,1) then (1,2) give B,A,C and then B,C,A.
        AliyunIClipConstructor constructor = aliyunIEditor.getSourcePartManager();
        for (SortingModel sortingModel : list) {
            constructor.swap(sortingModel.position1, sortingModel.position2);
        }
        // Commits the reordered sources and saves effects to local storage, even when the list is
        // empty. Both return codes are ignored.
        applySourceChange();
        saveEffectToLocal();
    }
}
