/*
 * View contract for the cover screen: it receives the configured thumbnail fetcher and its frame
 * count.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

public interface CropVideoCoverView extends BasePageView {
    void initData(AliyunIThumbnailFetcher mThumbnailFetcher, int frameCount);
}
