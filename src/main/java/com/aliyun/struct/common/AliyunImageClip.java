/*
 * An image clip with a display duration. Its constructor is private, so it can only be made
 * through Builder. The builder creates one instance tagged ANY_IMAGE_TYPE, and every builder call
 * sets a field on that same instance. build hands the instance itself back, so calling the builder
 * again after build changes a clip that is already in use.
 */
package com.aliyun.struct.common;

import com.aliyun.svideo.sdk.external.struct.MediaType;

public class AliyunImageClip extends AliyunClip {
    /**
     * How long the image is shown; set through Builder.duration or setDuration.
     */
    private long mDuration;

    private int mRotation = -1;

    private AliyunImageClip() {

    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public static final class Builder {
        private AliyunImageClip mClip;
        public Builder() {
            mClip = new AliyunImageClip();
            mClip.setMediaType(MediaType.ANY_IMAGE_TYPE);
        }

        /**
         * No copy is made, so repeated build calls return the same object.
         */
        public AliyunImageClip build() {
            return mClip;
        }

        public Builder displayMode(AliyunDisplayMode mode) {
            mClip.setDisplayMode(mode);
            return this;
        }

        public Builder duration(long duration) {
            mClip.setDuration(duration);
            return this;
        }

        public Builder id(int id) {
            mClip.setId(id);
            return this;
        }

        public Builder inAnimation(int in) {
            mClip.setInAnimation(in);
            return this;
        }

        public Builder inDuration(long inDuration) {
            mClip.setInDuration(inDuration);
            return this;
        }

        public Builder outAnimation(int out) {
            mClip.setOutAnimation(out);
            return this;
        }

        public Builder outDuration(long outDuration) {
            mClip.setOutDuration(outDuration);
            return this;
        }

        public Builder overlapDuration(long duration) {
            mClip.setOverlapDuration(duration);
            return this;
        }

        public Builder source(String src) {
            mClip.setSource(src);
            return this;
        }
    }
}
