// Stand-in for the Aliyun short-video SDK's project Clip: one timeline entry as stored in the project file (times in ms).
package com.aliyun.svideo.sdk.internal.common.project;

import com.aliyun.struct.common.AliyunClip;
import com.aliyun.struct.common.AliyunImageClip;
import com.aliyun.struct.common.AliyunVideoClip;

public class Clip {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    private int type;
    private String src;
    private long startTime;
    private long endTime;
    private long duration;
    private long overlapDuration;
    private int displayMode;
    private int rotation;
    private int inAnimation;
    private int outAnimation;
    private long inDuration;
    private long outDuration;
    private int id;

    /**
     * The project form of a clip built by the clip constructor.
     */
    public static Clip from(AliyunClip aliyunClip) {
        Clip clip = new Clip();
        clip.src = aliyunClip.getSource();
        clip.id = aliyunClip.getId();
        clip.overlapDuration = aliyunClip.getOverlapDuration();
        clip.displayMode = aliyunClip.getDisplayMode() == null ? 0 : aliyunClip.getDisplayMode().getValue();
        clip.inAnimation = aliyunClip.getInAnimation();
        clip.outAnimation = aliyunClip.getOutAnimation();
        clip.inDuration = aliyunClip.getInDuration();
        clip.outDuration = aliyunClip.getOutDuration();
        if (aliyunClip instanceof AliyunImageClip) {
            clip.type = TYPE_IMAGE;
            clip.duration = ((AliyunImageClip) aliyunClip).getDuration();
            clip.endTime = clip.duration;
        } else {
            AliyunVideoClip videoClip = (AliyunVideoClip) aliyunClip;
            clip.type = TYPE_VIDEO;
            clip.startTime = videoClip.getStartTime();
            clip.endTime = videoClip.getEndTime();
            clip.duration = clip.endTime - clip.startTime;
            clip.rotation = videoClip.getRotation();
        }
        return clip;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public String getSrc() {
        return src;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Length on the timeline in ms: the cut range of a video, the display time of an image.
     */
    public long getDuration() {
        return duration;
    }

    public long getOverlapDuration() {
        return overlapDuration;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getRotation() {
        return rotation;
    }

    public int getInAnimation() {
        return inAnimation;
    }

    public int getOutAnimation() {
        return outAnimation;
    }

    public long getInDuration() {
        return inDuration;
    }

    public long getOutDuration() {
        return outDuration;
    }

    public int getId() {
        return id;
    }
}
