/*
 * Sets up a thumbnail fetcher for picking a video cover and returns the chosen frame to the
 * calling activity. onViewCreated reads the path, orientation and duration from the start bundle,
 * sizes the frames, configures the fetcher and hands it to the view. onTitleClick saves the given
 * bitmap and returns its file path as the activity result. onViewDestroyed releases the fetcher.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.struct.common.ScaleMode;

import iknow.android.utils.UnitConverter;

import java.io.File;

import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.utils.BitmpUtil;

/**
 * 剪切封面Presenter
 */

public class CropVideoCoverPresenter extends BasePagePresenter<CropVideoCoverView> {

    /**
     * Keys the caller puts in the start bundle; COVER_PATH is the key of the result extra.
     */
    public static final String VIDEO_PATH = "video_path";
    public static final String VIDEO_PAINTING_TYPE = "video_painting_type";
    public static final String VIDEO_DURATION = "video_duration";

    public static final String COVER_PATH = "cover_path";//剪切后封面路径

    private String path;
    private String paintingType;
    private long duration;
    private int videoWidth;
    private int videoHeight;

    private AliyunIThumbnailFetcher mThumbnailFetcher;


    public CropVideoCoverPresenter(CropVideoCoverView uiView) {
        super(uiView);
    }

    public void onTitleClick(final Bitmap bitmap) {
        // Writes the bitmap to a file ending in .jpeg, named after the current time in
        // milliseconds, in the image thumbnail folder. It then returns that path under COVER_PATH
        // with RESULT_OK and closes the screen, so an attached activity is required.
        String savePath = AppFileStorage.getImageThumbPath()
                + File.separator
                + System.currentTimeMillis() + ".jpeg";
        BitmpUtil.saveBitmap(bitmap, savePath);
        Intent intent = new Intent();
        intent.putExtra(COVER_PATH, savePath);
        getUIView().getAttachActivity().setResult(Activity.RESULT_OK, intent);
        getUIView().finishView();
    }

    //初始化数据
    @Override
    public void onViewCreated(Bundle bundleData, Bundle savedInstanceState) {
        if (bundleData != null) {
            path = bundleData.getString(VIDEO_PATH);
            paintingType = bundleData.getString(VIDEO_PAINTING_TYPE);
            duration = bundleData.getLong(VIDEO_DURATION);
        }
        // Frame size follows orientation. Horizontal uses the screen width and 9/16 of it as
        // height, so 1080 gives 1080 x 607. Vertical uses the screen height less 240dp, with 9/16
        // of that as width. Any other value, including null, gives a square the width of the
        // screen.
        if ("horizontal".equals(paintingType)) {
            videoWidth = PKApplication.screenWidth;
            videoHeight = (int) (0.5625f * videoWidth);
        } else if ("vertical".equals(paintingType)) {
            videoHeight = PKApplication.screenHeight - UnitConverter.dpToPx(240);
            videoWidth = (int) (0.5625f * videoHeight);
        } else {
            videoHeight = videoWidth = PKApplication.screenWidth;
        }

        // With durations in microseconds, 4,000,000 gives 8 frames spaced 500,000 apart. A
        // duration of 30,000,000 would give 60, so the spacing becomes 1,500,000 and the count is
        // capped at 20. Anything under 500,000 gives a count of 0.
        long frameDuration = 500000;//每500ms取一帧
        int frameCount = (int) (duration / frameDuration);
        if (frameCount > 20) {
            frameDuration = duration / 20;
            frameCount = 20;
        }
        long[] times = new long[frameCount];
        for (int i = 0; i < frameCount; i++) {
            times[i] = i * frameDuration;
        }
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(path);
        mThumbnailFetcher.setParameters(videoWidth, videoHeight, AliyunIThumbnailFetcher.CropMode.Mediate,
                ScaleMode.LB, frameCount);

        getUIView().initData(mThumbnailFetcher, frameCount);
    }

    //释放缩略图获取器
    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // The null check covers a destroy that arrives before onViewCreated has set the fetcher.
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
    }
}
