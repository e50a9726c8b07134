/*
 * Public-field record for one effect on the editor timeline. It holds flags, a page type, timeline
 * and stream time ranges, aspect forms, music mix values, and an id. Only path is kept behind a
 * getter and setter.
 */
package tv.rr.app.ugc.videoeditor.bean;

import com.aliyun.struct.form.AspectForm;

import java.util.List;

public class EffectInfo {
    public boolean isCategory;
    public boolean isLocalMusic;
    public boolean isMoment;
    public String fontPath;
    public UIEditorPage type;
    public long startTime;
    public long endTime;
    public long streamStartTime;
    public long streamEndTime;
    public List<AspectForm> list;
    public float timeParam;
    public int musicWeight;
    public int mixId;
    public boolean isAudioMixBar;
    public int id;
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
