// Stand-in for the Aliyun short-video SDK's AliyunVideoClip: a video clip cut from startTime to endTime (ms) of its source.
package com.aliyun.struct.common;

import com.aliyun.svideo.sdk.external.struct.MediaType;

public class AliyunVideoClip extends AliyunClip {
    private long startTime;
    private long endTime;
    private int rotation;

    private AliyunVideoClip() {
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRotation() {
        return rotation;
    }

    public static final class Builder {
        private final AliyunVideoClip mClip;

        public Builder() {
            mClip = new AliyunVideoClip();
            mClip.setMediaType(MediaType.ANY_VIDEO_TYPE);
        }

        public AliyunVideoClip build() {
            return mClip;
        }

        public Builder source(String src) {
            mClip.setSource(src);
            return this;
        }

        public Builder startTime(long startTime) {
            mClip.startTime = startTime;
            return this;
        }

        public Builder endTime(long endTime) {
            mClip.endTime = endTime;
            return this;
        }

        public Builder overlapDuration(long duration) {
            mClip.setOverlapDuration(duration);
            return this;
        }

        public Builder displayMode(AliyunDisplayMode mode) {
            mClip.setDisplayMode(mode);
            return this;
        }

        public Builder rotation(int rotation) {
            mClip.rotation = rotation;
            return this;
        }

        public Builder inAnimation(int in) {
            mClip.setInAnimation(in);
            return this;
        }

        public Builder outAnimation(int out) {
            mClip.setOutAnimation(out);
            return this;
        }

        public Builder inDuration(long inDuration) {
            mClip.setInDuration(inDuration);
            return this;
        }

        public Builder outDuration(long outDuration) {
            mClip.setOutDuration(outDuration);
            return this;
        }

        public Builder id(int id) {
            mClip.setId(id);
            return this;
        }
    }
}
