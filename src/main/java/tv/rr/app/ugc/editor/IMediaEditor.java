/*
 * Defines the editing and playback operations the app calls on a media editor, using the app's own
 * filter, effect and sorting models and int effect types instead of the SDK's types. MediaEditor
 * implements it on top of the SDK editor, and MediaEditorFactory keeps the current instance.
 * Callers register one MediaEditorCallBack to receive playback events.
 */
package tv.rr.app.ugc.editor;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.struct.AliyunIClipConstructor;

import java.util.List;

import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.editor.model.FilterModel;
import tv.rr.app.ugc.editor.model.SortingModel;

/**
 * 用于定义从业务层剥离的媒体编辑器接口
 */

public interface IMediaEditor {
    /**
     * 添加编辑器回调
     *
     * @param editorCallBack
     */
    void addMediaEditorCallBack(MediaEditorCallBack editorCallBack);


    AliyunIClipConstructor aliyunIClipConstructor();


    int applyFilter(FilterModel filterModel);

    int applyMusic(EffectModel effectModel);

    int applyMusicMixWeight(int musicId, int weight);

    int applySourceChange();


    /**
     * 创建特效添加器
     *
     * @return 特效添加器
     */
    AliyunPasterManager createPasterManager();


    long getCurrentPlayPosition();


    long getCurrentStreamPosition();


    long getDuration();


    /**
     * In MediaEditor this calls the same SDK method as createPasterManager.
     */
    AliyunPasterManager getMediaPasterManager();

    int getRotation();

    long getStreamDuration();

    int getVideoHeight();

    int getVideoWidth();


    int init(SurfaceView surfaceView, Context context);


    boolean isPaused();


    boolean isPlaying();


    void onDestroy();


    void pause();


    void play();


    /**
     * v is the speed factor applied between startPoint and endPoint.
     */
    void rate(float v, long startPoint, long endPoint, boolean isOnlyModifyTimelinePts);


    void removeMediaEditorCallBack();

    int removeMusic(EffectModel effectModel);

    /**
     * effectType takes one of the MediaEditorConstants values.
     */
    int resetEffect(int effectType);


    void resume();


    int saveEffectToLocal();


    int seek(long pos);


    /**
     * 根据当前草稿的缩放模式设置显示模式
     */
    void setDisplayMode();

    int setDisplayView(SurfaceView surfaceView);

    int setDisplayView(TextureView textureView);

    int setFillBackgroundColor(int backgroundColor);

    int setVolume(int streamType);


    void stop();


    /**
     * Each SortingModel names two clip positions to exchange, applied in list order.
     */
    void swap(List<SortingModel> list);
}
