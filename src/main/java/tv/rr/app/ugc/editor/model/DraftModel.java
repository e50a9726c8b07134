/*
 * Holds a saved edit draft: the chosen clips, the music, the total duration, the speed setting and
 * the video output parameters.
 */
package tv.rr.app.ugc.editor.model;

import com.aliyun.struct.common.AliyunVideoParam;

import java.util.List;

public class DraftModel {

    public List<MediaInfoModel> mediaInfoModels;
    public EffectModel musicModel;
    public long duration;
    public SpeedModel speedModel;
    public AliyunVideoParam mVideoParam;
}
