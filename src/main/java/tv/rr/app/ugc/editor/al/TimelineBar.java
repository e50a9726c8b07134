/*
 * Keeps a scrolling thumbnail strip and the playback time in step, in both directions. While the
 * bar is started and not paused, a main-thread runnable polls the player each interval and scrolls
 * the strip to match. When the user drags, the scroll listener turns the strip offset back into a
 * time, reports it as a seek, and reports the final time once scrolling stops. Both directions use
 * one linear mapping, which needs the thumbnail view, display width and total duration set first.
 * mCurrDuration holds the last time either direction produced.
 */
package tv.rr.app.ugc.editor.al;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页时间轴：播放时按播放器的位置滚动缩略图条，用户拖动缩略图条时换算成时间回调 seek。
 * 缩略图条首尾各有半个显示宽度的占位，中间每张缩略图宽 thumbnailSize，
 * 滚动距离 0 对应时间 0，滚动到最后一张缩略图末尾对应总时长。时间单位为微秒。
 */
public class TimelineBar {

    public static String TAG = "TimelineBar";

    /**
     * Milliseconds between polls, since Handler.postDelayed takes milliseconds; this gives about
     * 33 updates per second.
     */
    private static final long REFRESH_INTERVAL = 30;

    public interface TimelinePlayer {
        long getCurrDuration();
    }

    public interface TimelineBarSeekListener {
        void onTimelineBarSeek(long duration);

        void onTimelineBarSeekFinish(long duration);
    }

    public interface ThumbnailView {
        ViewGroup getThumbnailParentView();

        RecyclerView getThumbnailView();

        void updateDuration(long duration);
    }

    private long mTotalDuration;
    private final int mThumbnailSize;
    private final TimelinePlayer mPlayer;
    private ThumbnailView mThumbnailView;
    private TimelineBarSeekListener mSeekListener;
    private int mDisplayWidth;
    private long mCurrDuration;
    private boolean isStarted;
    private boolean isPaused;
    /**
     * Set only around the code-driven scrollBy in moveTo, so that onScrolled can skip those
     * scrolls instead of reporting them back as user seeks.
     */
    private boolean isScrollByCode;
    private boolean isUserScrolling;
    /**
     * 盖在缩略图条上的视图（如字幕的时间段），换项目或恢复字幕时清掉
     */
    private final List<View> mOverlays = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself only while started and not paused, so pause or stop ends the loop even if
     * a run is already queued.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStarted && !isPaused) {
                moveTo(mPlayer.getCurrDuration());
                mHandler.postDelayed(this, REFRESH_INTERVAL);
            }
        }
    };

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // A finish callback needs a drag that actually moved the strip; a scroll that settles
            // without a user move reports nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isUserScrolling) {
                isUserScrolling = false;
                if (mSeekListener != null) {
                    mSeekListener.onTimelineBarSeekFinish(mCurrDuration);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Code-driven scrolls and events with no horizontal movement are not user seeks.
            if (isScrollByCode || dx == 0) {
                return;
            }
            isUserScrolling = true;
            // The time is taken from the strip's actual position through scrollToDuration, so it
            // is clamped to 0..total.
            mCurrDuration = scrollToDuration(getScrollX());
            updateDuration();
            if (mSeekListener != null) {
                mSeekListener.onTimelineBarSeek(mCurrDuration);
            }
        }
    };

    public TimelineBar(long totalDuration, int thumbnailSize, TimelinePlayer player) {
        mTotalDuration = totalDuration;
        mThumbnailSize = thumbnailSize;
        mPlayer = player;
    }

    public void setThumbnailView(ThumbnailView thumbnailView) {
        // Detaches the listener from the previous strip so that strip can no longer drive seeks.
        if (mThumbnailView != null) {
            mThumbnailView.getThumbnailView().removeOnScrollListener(mOnScrollListener);
        }
        mThumbnailView = thumbnailView;
        mThumbnailView.getThumbnailView().addOnScrollListener(mOnScrollListener);
    }

    public void setBarSeekListener(TimelineBarSeekListener seekListener) {
        mSeekListener = seekListener;
    }

    public void setTimelineBarDisplayWidth(int displayWidth) {
        mDisplayWidth = displayWidth;
    }

    public void setmTotalDuration(long totalDuration) {
        mTotalDuration = totalDuration;
    }

    public long getmCurrDuration() {
        return mCurrDuration;
    }

    /**
     * 开始跟随播放器
     */
    public void start() {
        isStarted = true;
        isPaused = false;
        // Removing any queued run first leaves at most one refresh loop, even when start is called
        // while the bar is already running.
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.post(mRefreshRunnable);
    }

    public void stop() {
        isStarted = false;
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    public void pause() {
        isPaused = true;
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    public void resume() {
        isPaused = false;
        // Calling resume before start does not begin polling.
        if (isStarted) {
            mHandler.removeCallbacks(mRefreshRunnable);
            mHandler.post(mRefreshRunnable);
        }
    }

    /**
     * 从头开始跟随播放器
     */
    public void restart() {
        // Jumps to time 0 before the first poll, so the strip shows the beginning at once.
        moveTo(0);
        start();
    }

    /**
     * @param notifyListener 是否把这次定位当作拖动回调给 TimelineBarSeekListener
     */
    public void seekTo(long duration, boolean notifyListener) {
        moveTo(duration);
        if (notifyListener && mSeekListener != null) {
            mSeekListener.onTimelineBarSeek(mCurrDuration);
        }
    }

    /**
     * 缩略图条换了 adapter 后按当前时间重新定位
     */
    public void setCurrScroll() {
        // The time is captured at the call, and the move runs later through the strip's own post,
        // so changes to mCurrDuration in between do not affect it.
        final long duration = mCurrDuration;
        if (mThumbnailView == null) {
            return;
        }
        mThumbnailView.getThumbnailView().post(new Runnable() {
            @Override
            public void run() {
                moveTo(duration);
            }
        });
    }

    public void clearOverlay() {
        for (View overlay : mOverlays) {
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        }
        mOverlays.clear();
    }

    private void moveTo(long duration) {
        // Clamps the time into 0..total. For example, -5 becomes 0, and any value past the end
        // becomes the total duration.
        mCurrDuration = Math.max(0, Math.min(duration, mTotalDuration));
        if (mThumbnailView == null) {
            return;
        }
        // RecyclerView does not support scrollTo, so the strip is moved by the difference between
        // the target offset and the current one.
        int dx = durationToScroll(mCurrDuration) - getScrollX();
        if (dx != 0) {
            isScrollByCode = true;
            mThumbnailView.getThumbnailView().scrollBy(dx, 0);
            isScrollByCode = false;
        }
        updateDuration();
    }

    private void updateDuration() {
        if (mThumbnailView != null) {
            mThumbnailView.updateDuration(mCurrDuration);
        }
    }

    /**
     * 缩略图的总宽度，即可滚动的距离
     */
    private int getScrollRange() {
        RecyclerView.Adapter adapter = mThumbnailView.getThumbnailView().getAdapter();
        // The first and last items are the half-width placeholders, so with fewer than two items
        // there is nothing to scroll through.
        if (adapter == null || adapter.getItemCount() < 2) {
            return 0;
        }
        // For example, 12 items with 100 px thumbnails give (12 - 2) * 100 = 1000 px.
        return (adapter.getItemCount() - 2) * mThumbnailSize;
    }

    /**
     * 由第一个可见项的位置算出缩略图条当前滚动的距离
     */
    private int getScrollX() {
        RecyclerView recyclerView = mThumbnailView.getThumbnailView();
        // The offset is derived from item positions read through LinearLayoutManager; with any
        // other layout manager it reads as 0.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        if (firstView == null) {
            return 0;
        }
        // While the leading placeholder is still visible, the offset is just how far its left edge
        // has moved off screen.
        if (firstPosition == 0) {
            return -firstView.getLeft();
        }
        // Later items start after the half-width placeholder and the thumbnails before them. For
        // example, width 1080, size 100, first item 3 with left -40 gives 540 + 200 + 40 = 780.
        return mDisplayWidth / 2 + (firstPosition - 1) * mThumbnailSize - firstView.getLeft();
    }

    private int durationToScroll(long duration) {
        if (mTotalDuration <= 0) {
            return 0;
        }
        // Multiplies before dividing, in long arithmetic. For example, 2,500,000 µs of a
        // 10,000,000 µs total on a 1000 px range gives 250 px.
        return (int) (duration * getScrollRange() / mTotalDuration);
    }

    private long scrollToDuration(int scrollX) {
        int range = getScrollRange();
        if (range <= 0) {
            return 0;
        }
        // Inverse of durationToScroll, with clamping. For example, 250 px of a 1000 px range on a
        // 10,000,000 µs video gives 2,500,000 µs.
        long duration = scrollX * mTotalDuration / range;
        return Math.max(0, Math.min(duration, mTotalDuration));
    }
}
