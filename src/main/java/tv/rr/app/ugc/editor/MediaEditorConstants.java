package tv.rr.app.ugc.editor;

/**
 *  媒体编辑器的常量接口
 */

public interface MediaEditorConstants {

    /**
     * 时间特效
     */
    int EFFECT_TYPE_TIME = 0;
    /**
     * 混音特效
     */
    int EFFECT_TYPE_MIX = 1;
    /**
     * MV特效
     */
    int EFFECT_TYPE_MV = 2;
    /**
     * 音调特效
     */
    int EFFECT_TYPE_PITCH = 3;

    /**
     *  MV音轨特效
     */
    int EFFECT_TYPE_MV_AUDIO = 4;
}
