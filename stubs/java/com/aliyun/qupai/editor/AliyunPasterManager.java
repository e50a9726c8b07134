// Stand-in for the Aliyun short-video SDK's AliyunPasterManager: adds text subtitles and image captions to the open project.
package com.aliyun.qupai.editor;

public interface AliyunPasterManager {
    /**
     * @throws IllegalStateException when the size is not usable
     */
    void setDisplaySize(int width, int height);

    void setOnPasterRestoreListener(OnPasterRestored listener);

    AliyunPasterController addSubtitle(String text, String fontPath);

    /**
     * @param path      caption folder holding config.json and its frame images
     * @param startTime µs on the source timeline
     * @param duration  µs
     * @return null when the folder holds no caption
     */
    AliyunPasterController addPasterWithStartTime(String path, long startTime, long duration);
}
