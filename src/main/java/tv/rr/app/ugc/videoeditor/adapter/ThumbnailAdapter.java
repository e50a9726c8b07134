/*
 * Timeline thumbnail strip that reuses the cover-picker adapter with its own row layout. Before
 * that, the fetcher is set to produce count square 50dp thumbnails.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 编辑页时间轴缩略图：同选封面的缩略图条，缩略图为 50dp，
 * 第 i 张取整条时间轴上第 i 段中点的画面
 */
public class ThumbnailAdapter extends CropVideoCoverAdapter {

    public ThumbnailAdapter(int count, AliyunIThumbnailFetcher fetcher, int screenWidth) {
        super(count, withSize(fetcher, count), screenWidth, R.layout.item_timeline_thumbnail, true);
    }

    /**
     * Static so it can run inside the super call. It configures the given fetcher in place and
     * returns it.
     */
    private static AliyunIThumbnailFetcher withSize(AliyunIThumbnailFetcher fetcher, int count) {
        int size = UIUtils.dip2px(50);
        fetcher.setParameters(size, size, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, count);
        return fetcher;
    }
}
