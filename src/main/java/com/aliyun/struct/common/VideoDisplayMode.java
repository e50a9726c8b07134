/*
 * Two preview display modes, each with an int code, plus a lookup from code to mode.
 */
package com.aliyun.struct.common;

public enum VideoDisplayMode {
    /**
     * Scale the video to fit the display area of the preview
     */
    SCALE(0),

    /**
     * Fill the video to the preview area
     */
    FILL(1);

    private int displayMode;

    VideoDisplayMode(int mode) {
        displayMode = mode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Returns null for any code other than 0 or 1; it takes an int, so it does not clash with the
     * enum's built-in valueOf(String).
     */
    public static VideoDisplayMode valueOf (int dmode) {
        switch (dmode) {
            case 0: return VideoDisplayMode.SCALE;
            case 1: return VideoDisplayMode.FILL;
        }
        return null;
    }
}
