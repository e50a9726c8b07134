// Stand-in for the Aliyun short-video SDK's MediaType: whether a clip is a video or an image.
package com.aliyun.svideo.sdk.external.struct;

public enum MediaType {
    ANY_VIDEO_TYPE,
    ANY_IMAGE_TYPE
}
