// Stand-in for the Aliyun short-video SDK's AliyunICompose: renders a project into a video file.
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunICompose {
    int init(Context context);

    /**
     * Starts writing outputPath from the project; the callback reports progress and the end.
     */
    int compose(String projectPath, String outputPath, AliyunIComposeCallBack callBack);

    int cancelCompose();

    void release();
}
