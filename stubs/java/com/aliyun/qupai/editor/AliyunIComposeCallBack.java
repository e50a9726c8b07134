// Stand-in for the Aliyun short-video SDK's AliyunIComposeCallBack: progress and end of a compose.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    /**
     * @param progress 0..100
     */
    void onComposeProgress(int progress);

    void onComposeCompleted();
}
