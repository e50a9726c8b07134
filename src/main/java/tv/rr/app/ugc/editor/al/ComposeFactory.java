/*
 * Lazily creates one Aliyun compose object on the first getInstance call and returns that same
 * object to every later caller. The lock keeps two concurrent first calls from creating two
 * objects.
 */
package tv.rr.app.ugc.editor.al;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.impl.AliyunComposeFactory;

/**
 * 合成器单例：发布时合成视频与取消合成用的是同一个合成器
 */
public enum ComposeFactory {
    INSTANCE;

    private AliyunICompose mCompose;

    public synchronized AliyunICompose getInstance() {
        if (mCompose == null) {
            mCompose = AliyunComposeFactory.createAliyunCompose();
        }
        return mCompose;
    }
}
