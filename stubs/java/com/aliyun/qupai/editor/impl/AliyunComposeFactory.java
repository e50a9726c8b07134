// Stand-in for the Aliyun short-video SDK's compose factory: makes composers.
package com.aliyun.qupai.editor.impl;

import com.aliyun.qupai.editor.AliyunICompose;

public class AliyunComposeFactory {
    public static AliyunICompose createAliyunCompose() {
        return new AliyunCompose();
    }
}
