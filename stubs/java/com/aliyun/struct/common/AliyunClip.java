// Stand-in for the Aliyun short-video SDK's AliyunClip: one entry of the timeline (source, media type, transitions).
package com.aliyun.struct.common;

import com.aliyun.svideo.sdk.external.struct.MediaType;

public class AliyunClip {
    private int id;
    private String source;
    private MediaType mediaType;
    private AliyunDisplayMode displayMode = AliyunDisplayMode.DEFAULT;
    private int inAnimation;
    private int outAnimation;
    private long inDuration;
    private long outDuration;
    private long overlapDuration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public AliyunDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(AliyunDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public int getInAnimation() {
        return inAnimation;
    }

    public void setInAnimation(int inAnimation) {
        this.inAnimation = inAnimation;
    }

    public int getOutAnimation() {
        return outAnimation;
    }

    public void setOutAnimation(int outAnimation) {
        this.outAnimation = outAnimation;
    }

    public long getInDuration() {
        return inDuration;
    }

    public void setInDuration(long inDuration) {
        this.inDuration = inDuration;
    }

    public long getOutDuration() {
        return outDuration;
    }

    public void setOutDuration(long outDuration) {
        this.outDuration = outDuration;
    }

    public long getOverlapDuration() {
        return overlapDuration;
    }

    public void setOverlapDuration(long overlapDuration) {
        this.overlapDuration = overlapDuration;
    }
}
