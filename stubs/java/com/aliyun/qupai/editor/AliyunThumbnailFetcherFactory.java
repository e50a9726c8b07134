// Stand-in for the Aliyun short-video SDK's AliyunThumbnailFetcherFactory: makes thumbnail fetchers.
package com.aliyun.qupai.editor;

import com.aliyun.qupai.editor.impl.AliyunThumbnailFetcher;

public class AliyunThumbnailFetcherFactory {
    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunThumbnailFetcher();
    }
}
