// Stand-in for the Aliyun short-video SDK's EffectBean: a filter or music effect (id, resource path, times, mix weight).
package com.aliyun.struct.effect;

public class EffectBean {
    private int id;
    private String path;
    /** length of the effect in the source, ms */
    private long duration;
    /** start inside the effect's own source, ms */
    private long startTime;
    /** where the effect starts on the timeline, ms */
    private long streamStartTime;
    /** how long the effect lasts on the timeline, ms; 0 means to the end */
    private long streamDuration;
    /** mix weight 0..100 */
    private int weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStreamStartTime() {
        return streamStartTime;
    }

    public void setStreamStartTime(long streamStartTime) {
        this.streamStartTime = streamStartTime;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public void setStreamDuration(long streamDuration) {
        this.streamDuration = streamDuration;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
