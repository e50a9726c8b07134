/*
 * Lets the user pick a video cover frame from a horizontal strip of thumbnails, and previews the
 * chosen frame in a large image view. The presenter supplies the thumbnail fetcher and count
 * through initData. Scrolling the strip turns the total horizontal offset into an adapter
 * position, and the bitmap in that position's view tag becomes the preview. Tapping the title
 * hands the same bitmap to the presenter.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import iknow.android.utils.UnitConverter;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.ui.BaseMVPActivity;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.videoeditor.adapter.CropVideoCoverAdapter;
import tv.rr.app.ugc.videoeditor.mvp.CropVideoCoverPresenter;
import tv.rr.app.ugc.videoeditor.mvp.CropVideoCoverView;

/**
 * @description:  封面编辑
 */

public class CropVideoCoverActivty extends BaseMVPActivity<CropVideoCoverPresenter> implements CropVideoCoverView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_cover)
    FrameLayout viewCover;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    /**
     * Opens the screen for a result with request code 13, so the caller's onActivityResult must
     * check for 13. The three extras are keyed video_path, video_painting_type and video_duration.
     */
    public static void goPage(Activity activity,String videoPath,String paintingType,long duration) {
        Intent intent = new Intent(activity, CropVideoCoverActivty.class);
        Bundle bundle = new Bundle();
        bundle.putString("video_path",videoPath);
        bundle.putString("video_painting_type",paintingType);
        bundle.putLong("video_duration",duration);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 13);
    }

    CropVideoCoverAdapter thumbnailAdapter;
    /**
     * Adapter position of the chosen thumbnail. It is set to 1 when the first bitmap arrives, and
     * scrolling never sets it to 0.
     */
    int currentPos;
    @Override
    protected int getLayoutId() {
        return R.layout.crop_cover_layout;
    }

    @Override
    public void initData( AliyunIThumbnailFetcher thumbnailFetcher, int thumbnailCount) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        thumbnailAdapter = new CropVideoCoverAdapter(thumbnailCount,thumbnailFetcher, PKApplication.screenWidth);
        thumbnailAdapter.setOnFirstGenerateBitmapListener(new CropVideoCoverAdapter.OnFirstGenerateBitmapListener() {
            @Override
            public void onFirstGenerateBitmap() {
                // Position 1, not 0, is shown first, which matches the scroll mapping below, since
                // that mapping never yields 0.
                currentPos = 1;
                setUpCover();
            }
        });
        recyclerview.setAdapter(thumbnailAdapter);
        thumbnailAdapter.notifyDataSetChanged();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int itemWith = UnitConverter.dpToPx(50);
            private float mCurrScroll;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums dx over every scroll event, giving the total offset since the listener was
                // added.
                mCurrScroll = mCurrScroll + dx;
                // Rounds up by whole items. With a 150 px item width, an offset of 320 gives 2
                // remainder 20, so index 3; an offset of exactly 300 gives 2.
                int index = (int) (mCurrScroll / itemWith);
                int extra = (int) (mCurrScroll % itemWith);
                if (extra > 0) {
                    index++;
                }
                // An offset of 0 would give index 0, which is lifted to 1.
                if (index == 0) {
                    index = 1;
                }
                // The preview is redrawn only when the position changes, not on every pixel of
                // scrolling.
                if (currentPos != index) {
                    currentPos = index;
                    setUpCover();
                }
            }
        });
    }

    @OnClick(R.id.title)
    void onTitleClick() {
        // The holder is null when that position is not laid out, and the tag is null until its
        // bitmap is loaded. In either case the tap does nothing.
        CropVideoCoverAdapter.ThumbnailViewHolder holder = (CropVideoCoverAdapter.ThumbnailViewHolder) recyclerview.findViewHolderForAdapterPosition(currentPos);
        if(holder!= null) {
            ShareableBitmap shareableBitmap = (ShareableBitmap) holder.getmIvThumbnail().getTag();
            if(shareableBitmap != null){
                getPresenter().onTitleClick(shareableBitmap.getData());
            }
        }
    }

    public void setUpCover() {
        CropVideoCoverAdapter.ThumbnailViewHolder holder = (CropVideoCoverAdapter.ThumbnailViewHolder) recyclerview.findViewHolderForAdapterPosition(currentPos);
        if(holder!= null) {
            ShareableBitmap shareableBitmap = (ShareableBitmap) holder.getmIvThumbnail().getTag();
            if(shareableBitmap != null){
                ivCover.setImageBitmap(shareableBitmap.getData());
            }
        }
    }
}
