// Stand-in for the Baidu BOS Android SDK's BosProgressCallback (not in the served bce-java-sdk): told how much of a request's body has been sent.
package com.baidubce.services.bos.callback;

import com.baidubce.model.AbstractBceRequest;

public class BosProgressCallback<T extends AbstractBceRequest> {

    /**
     * @param currentSize bytes sent so far
     * @param totalSize   bytes to send in all
     */
    public void onProgress(T request, long currentSize, long totalSize) {
    }
}
