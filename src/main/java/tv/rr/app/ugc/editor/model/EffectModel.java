/*
 * Wraps an SDK EffectBean that is created on first access. Id, path, duration, start time, stream
 * timing and weight are read and written straight through to that bean. Music weight, excerpt
 * start and optional music duration are kept in this object's own fields. siteEffect copies
 * another model's values into this one, and equals compares a chosen subset of them.
 */
package tv.rr.app.ugc.editor.model;

import com.aliyun.struct.effect.EffectBean;

/**
 * 音乐实体
 */
public class EffectModel {

    /**
     * Every accessor goes through getEffectBean, so a fresh model never hands back a null bean;
     * its setters fill a new, empty EffectBean.
     */
    private EffectBean effectBean;
    private int musicWeight;
    private long startExcerptTime;

    private long optionalDurationMusic;

    public int getMusicWeight() {
        return musicWeight;
    }

    public void setMusicWeight(int musicWeight) {
        this.musicWeight = musicWeight;
    }

    public long getOptionalDurationMusic() {
        return optionalDurationMusic;
    }

    public void setOptionalDurationMusic(long optionalDurationMusic) {
        this.optionalDurationMusic = optionalDurationMusic;
    }

    public EffectBean getEffectBean() {
        if (effectBean == null)
            effectBean = new EffectBean();
        return effectBean;
    }

    public int getId() {
        return getEffectBean().getId();
    }

    public long getDuration() {
        return getEffectBean().getDuration();
    }

    public void setDuration(long duration) {
        getEffectBean().setDuration(duration);
    }

    public void setId(int id) {
        getEffectBean().setId(id);
    }

    public String getPath() {
        return getEffectBean().getPath();
    }

    public void setPath(String path) {
        getEffectBean().setPath(path);
    }

    public long getStreamStartTime() {
        return getEffectBean().getStreamStartTime();
    }

    public void setStreamStartTime(long streamStartTime) {
        getEffectBean().setStreamStartTime(streamStartTime);
    }

    public long getStreamDuration() {
        return getEffectBean().getStreamDuration();
    }

    public void setStreamDuration(long streamDuration) {
        getEffectBean().setStreamDuration(streamDuration);
    }

    public long getStartTime() {
        return getEffectBean().getStartTime();
    }

    public void setStartTime(long startTime) {
        getEffectBean().setStartTime(startTime);
    }

    public long getStartExcerptTime() {
        return startExcerptTime;
    }

    public void setStartExcerptTime(long startExcerptTime) {
        this.startExcerptTime = startExcerptTime;
    }

    /**
     * This is the bean's own weight and is separate from musicWeight; siteEffect copies only
     * musicWeight, so the bean weight keeps its old value after a copy.
     */
    public int getWeight() {
        return getEffectBean().getWeight();
    }

    public void setWeight(int weight) {
        getEffectBean().setWeight(weight);
    }

    /**
     * Copies field by field through the setters, so this model keeps its own EffectBean instead of
     * sharing the source's. The bean weight is not copied. A null argument throws
     * NullPointerException at the first getter.
     */
    public void siteEffect(EffectModel effectModel) {
        setId(effectModel.getId());
        setDuration(effectModel.getDuration());
        setPath(effectModel.getPath());
        setStartTime(effectModel.getStartTime());
        setStreamStartTime(effectModel.getStreamStartTime());
        setStreamDuration(effectModel.getStreamDuration());
        setMusicWeight(effectModel.getMusicWeight());
        setStartExcerptTime(effectModel.getStartExcerptTime());
        setOptionalDurationMusic(effectModel.getOptionalDurationMusic());
    }

    /**
     * This overloads rather than overrides equals, so it is picked only when the argument's static
     * type is EffectModel. It ignores id, bean weight, startExcerptTime and optionalDurationMusic.
     * The path comparison calls equals on this model's path, so that path must be non-null.
     */
    public boolean equals(EffectModel mEffectModel) {
        if (this == mEffectModel)
            return true;
        if (mEffectModel == null)
            return false;
        return (this.getDuration() == mEffectModel.getDuration()
                && this.getMusicWeight() == mEffectModel.getMusicWeight()
                && this.getPath().equals(mEffectModel.getPath())
                && this.getStartTime() == mEffectModel.getStartTime()
                && this.getStreamDuration() == mEffectModel.getStreamDuration()
                && this.getStreamStartTime() == mEffectModel.getStreamStartTime());
    }

}
