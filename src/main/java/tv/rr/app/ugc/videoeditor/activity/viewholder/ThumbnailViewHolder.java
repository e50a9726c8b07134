/*
 * Manages the editor's thumbnail strip and the optional music and speed tracks shown under it.
 * Scrolling of the thumbnail RecyclerView drives the tracks: each scroll delta is replayed on
 * every inflated track's scroll view, so the tracks move with the strip. Each track is inflated
 * from a ViewStub the first time its showMusicContainer or showSpeedContainer runs. The other
 * music and speed methods use that track's holder directly, so they expect the matching show call
 * first. Both track containers are sized to the strip's total width, 50dp per thumbnail, with
 * half-screen spacers on each side.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.viewholder.BaseViewHolder;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewMusiCutTest;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewVideoSpeed;
import tv.rr.app.ugc.videoeditor.adapter.ThumbnailAdapter;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

public class ThumbnailViewHolder extends BaseEditorViewHlder {


    /**
     * The taller height makes room for a visible speed track and for the volume state set through
     * changeVolume.
     */
    private final int VOLUME_HEIGHT = UIUtils.dip2px(110);
    private final int NORMAL_HEIGHT = UIUtils.dip2px(82);
    @BindView(R.id.rv_thumbnail)
    RecyclerView rvThumbnail;
    @BindView(R.id.play_button)
    ImageView playButton;
    @BindView(R.id.tv_position)
    TextView position;
    @BindView(R.id.view_placeholder)
    View viewPlaceholder;
    @BindView(R.id.vs_music_scroll)
    ViewStub vsMusicScroll;
    EditorScrollViewHolder musicViewHolder;
    @BindView(R.id.vs_speed_scroll)
    ViewStub vsSpeedScroll;
    EditorScrollViewHolder speedViewHolder;
    ThumbnailAdapter adapter;
    /**
     * Thumbnail count given to ThumbnailAdapter. It is also multiplied by the 50dp item width to
     * get mTotalRange.
     */
    private int mRecylerviewItemCount = 10;
    /**
     * Width in pixels of a track's container, set by the show-container methods. It stays zero
     * until one of them runs.
     */
    private int mTotalRange;

    public ThumbnailViewHolder(View view) {
        super(view);
        // The state-change override only calls super; all syncing happens in onScrolled.
        rvThumbnail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only tracks that have been inflated follow the scroll. Because each delta is
                // replayed as it arrives, a track stays in step only if it was aligned when first
                // shown.
                if (musicViewHolder != null) {
                    LogUtils.d("musicViewHolder", "" + dx);
                    musicViewHolder.horizontalScrollview.scrollBy(dx, dy);
                }
                if (speedViewHolder != null) {
                    LogUtils.d("speedViewHolder", "" + dx);
                    speedViewHolder.horizontalScrollview.scrollBy(dx, dy);
                }
            }
        });
    }

    private void changeToMusicViewHolder() {
        // The null check keeps the stub from being inflated twice, which ViewStub does not allow.
        // The music track is aligned right after inflation; the speed track relies on
        // setSpeedInitialization being called.
        if (musicViewHolder == null) {
            View view = vsMusicScroll.inflate();
            musicViewHolder = new EditorScrollViewHolder(view);
            setMusicInitialization();
        }
    }

    private void changeToSpeedViewHolder() {
        if (speedViewHolder == null) {
            View view = vsSpeedScroll.inflate();
            speedViewHolder = new EditorScrollViewHolder(view);
        }
    }

    private void setPlaceholderHeight(int height) {
        // Assumes the placeholder sits in a RelativeLayout; a different parent makes this cast
        // fail.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPlaceholder.getLayoutParams();
        layoutParams.height = height;
        viewPlaceholder.setLayoutParams(layoutParams);
    }

    /**
     * The seek bar is exactly totalRange wide and starts paddingLeft pixels into the music
     * container. showMusicContainer must have run first.
     */
    public void addRangeSeekBarViewMusiCut(RangeSeekBarViewMusiCutTest rangeSeekBarViewMusiCut, int paddingLeft, int totalRange) {
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                totalRange, ViewGroup.LayoutParams.MATCH_PARENT);
        musicViewHolder.flContainer.setPadding(paddingLeft, 0, 0, 0);
        musicViewHolder.flContainer.addView(rangeSeekBarViewMusiCut, layoutParams);
    }

    /**
     * Unlike the music variant, no left padding is set here. showSpeedContainer must have run
     * first.
     */
    public void addRangeSeekBarViewVideoSpeedView(RangeSeekBarViewVideoSpeed rangeSeekBarViewVideoSpeed, int totalRange) {
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                totalRange, ViewGroup.LayoutParams.MATCH_PARENT);
        speedViewHolder.flContainer.addView(rangeSeekBarViewVideoSpeed, layoutParams);
    }

    public void changeVolume(boolean show) {
        setPlaceholderHeight(show ? VOLUME_HEIGHT : NORMAL_HEIGHT);
    }

    public RecyclerView getRvThumbnail() {
        return rvThumbnail;
    }

    public int getmTotalRange() {
        return mTotalRange;
    }

    /**
     * Requires the music track to have been inflated.
     */
    public void hideMusicContainer() {
        musicViewHolder.horizontalScrollview.setVisibility(View.GONE);
    }

    /**
     * Restores the normal placeholder height and hides the speed track. Requires
     * showSpeedContainer to have run.
     */
    public void hideSpeed() {
        setPlaceholderHeight(NORMAL_HEIGHT);
        speedViewHolder.horizontalScrollview.setVisibility(View.GONE);
    }

    public void hideSpeedContainer() {
    }

    /**
     * Switches the button to the play icon; start switches it to the pause icon.
     */
    public void pause() {
        playButton.setImageResource(R.drawable.cut_ic_play);
    }

    public void removeRangeSeekBarViewMusiCut(RangeSeekBarViewMusiCutTest rangeSeekBarView) {
        if (rangeSeekBarView != null) {
            musicViewHolder.flContainer.removeView(rangeSeekBarView);
        }
    }

    public void setAdapter(ThumbnailAdapter adapter) {
        rvThumbnail.setAdapter(adapter);
    }

    public void setDurationText(String s) {
        position.setText(s);
    }

    /**
     * Scrolls a freshly shown music track to the strip's current offset. If item 0 is first
     * visible, the offset is how far its left edge sits past the start. Otherwise the offset
     * treats item 0 as half a screen wide and each later item as 50dp wide. For example, with
     * screenWidth 1080, 50dp = 150px, item 3 first visible and its left edge at -20: 540 + 2*150 +
     * 20 = 860.
     */
    public void setMusicInitialization() {
        int firstVisibleItem = 0;
        int x = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvThumbnail.getLayoutManager();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstVisibleItem == 0) {
            x = -firstView.getLeft();
        } else {

            x = PKApplication.screenWidth / 2 + (firstVisibleItem - 1) * UIUtils.dip2px(50) - firstView.getLeft();
        }
        int finalX = x;
        // Posting runs the scroll after the work already queued on the UI thread, so it follows
        // the layout changes requested just before.
        musicViewHolder.horizontalScrollview.post(new Runnable() {
            @Override
            public void run() {
                musicViewHolder.horizontalScrollview.scrollBy(finalX, 0);
            }
        });

    }

    /**
     * Uses the same offset calculation for the speed track. It requires showSpeedContainer to have
     * inflated that track.
     */
    public void setSpeedInitialization() {
        int firstVisibleItem = 0;
        int x = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvThumbnail.getLayoutManager();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstVisibleItem == 0) {
            x = -firstView.getLeft();
        } else {

            x = PKApplication.screenWidth / 2 + (firstVisibleItem - 1) * UIUtils.dip2px(50) - firstView.getLeft();
        }
        int finalX = x;
        speedViewHolder.horizontalScrollview.post(new Runnable() {
            @Override
            public void run() {
                speedViewHolder.horizontalScrollview.scrollBy(finalX, 0);
            }
        });

    }

    public void setThumbnailFetcher(AliyunIThumbnailFetcher fetcher, int fetchWidth) {
        // Replaces any adapter given through setAdapter; the item count stays fixed at
        // mRecylerviewItemCount.
        adapter = new ThumbnailAdapter(mRecylerviewItemCount, fetcher, fetchWidth);
        rvThumbnail.setAdapter(adapter);
    }

    public void showMusicContainer() {
        changeToMusicViewHolder();
        // Each spacer is half a screen wide, so either end of the container can scroll to the
        // middle of the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PKApplication.screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        musicViewHolder.viewLeft.setLayoutParams(layoutParams);
        musicViewHolder.viewRight.setLayoutParams(layoutParams);
        // For example, 10 items × 50dp at 3x density gives 1500px.
        mTotalRange = UIUtils.dip2px(50) * mRecylerviewItemCount;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(mTotalRange, ViewGroup.LayoutParams.MATCH_PARENT);
        musicViewHolder.flContainer.setLayoutParams(layoutParams1);
        musicViewHolder.horizontalScrollview.setVisibility(View.VISIBLE);
    }

    /**
     * Only raises the placeholder and shows the track; the holder must already exist from
     * showSpeedContainer.
     */
    public void showSpeed() {
        setPlaceholderHeight(VOLUME_HEIGHT);
        speedViewHolder.horizontalScrollview.setVisibility(View.VISIBLE);
    }

    public void showSpeedContainer() {
        changeToSpeedViewHolder();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PKApplication.screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        speedViewHolder.viewLeft.setLayoutParams(layoutParams);
        speedViewHolder.viewRight.setLayoutParams(layoutParams);
        mTotalRange = UIUtils.dip2px(50) * mRecylerviewItemCount;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(mTotalRange, ViewGroup.LayoutParams.MATCH_PARENT);
        speedViewHolder.flContainer.setLayoutParams(layoutParams1);
        speedViewHolder.horizontalScrollview.setVisibility(View.VISIBLE);
    }

    public void start() {
        playButton.setImageResource(R.drawable.cut_ic_pause);
    }

    /**
     * One scrollable track with its spacers and content container. setNoScroll(true) is applied to
     * its scroll view, whose position is set by the strip's scroll listener and the initialization
     * methods.
     */
    public class EditorScrollViewHolder extends BaseViewHolder {
        @BindView(R.id.view_left)
        View viewLeft;
        @BindView(R.id.fl_container)
        FrameLayout flContainer;
        @BindView(R.id.view_right)
        View viewRight;
        @BindView(R.id.view_container)
        LinearLayout viewContainer;
        @BindView(R.id.horizontal_scrollview)
        NoScrollHorizontalScrollView horizontalScrollview;

        public EditorScrollViewHolder(View view) {
            super(view);
            horizontalScrollview.setNoScroll(true);

        }
    }
}
