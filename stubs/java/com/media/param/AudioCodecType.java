// Stand-in for the Aliyun short-video SDK's audio codec choices for the transcoder.
package com.media.param;

public enum AudioCodecType {
    SoftwareAAC(0),
    HardwareAAC(1);

    private final int value;

    AudioCodecType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
