// Stand-in for the Aliyun short-video SDK's AliyunDisplayMode: how a clip is shown in the output frame.
package com.aliyun.struct.common;

public enum AliyunDisplayMode {
    DEFAULT(0),
    FILL(1);

    private final int value;

    AliyunDisplayMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes give DEFAULT.
     */
    public static AliyunDisplayMode getInstanceByValue(int value) {
        for (AliyunDisplayMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return DEFAULT;
    }
}
