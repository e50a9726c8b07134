/*
 * Requests every thumbnail frame in the constructor and redraws only the row whose frame has
 * arrived. A frame's index plus one gives its adapter position, because of the spacer at the
 * front. Until its callback fills it, a slot binds as an empty image with a null tag. The
 * first-thumbnail listener fires at most once per adapter, and a listener set after that
 * notification has run is never called.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import tv.rr.app.ugc.R;

/**
 * 选封面的缩略图条：首尾各一个半屏宽的占位，中间 count 张 50dp 的缩略图，
 * 第 i 张取整条视频第 i 段开头的画面。缩略图的 ImageView 的 tag 为该帧的 ShareableBitmap。
 * 获取器的尺寸已由调用方设置好（即封面尺寸）。
 */
public class CropVideoCoverAdapter extends RecyclerView.Adapter<CropVideoCoverAdapter.ThumbnailViewHolder> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_THUMBNAIL = 3;
    private final int mCount;
    private final int mScreenWidth;
    /**
     * Requested timestamps in the fetcher's units; the callback matches each arriving frame to its
     * slot by exact equality with these values.
     */
    private final long[] mTimes;
    /**
     * Filled asynchronously by the fetcher callback; a null slot is a frame that has not arrived
     * or was never delivered.
     */
    private final ShareableBitmap[] mBitmaps;
    private final int mLayoutId;
    /**
     * Ensures the first-thumbnail notification is posted only once.
     */
    private boolean mFirstNotified;
    private OnFirstGenerateBitmapListener mOnFirstGenerateBitmapListener;

    public CropVideoCoverAdapter(int count, AliyunIThumbnailFetcher fetcher, int screenWidth) {
        this(count, fetcher, screenWidth, R.layout.item_crop_cover, false);
    }

    /**
     * @param middle 取每段中点（而非开头）的画面
     */
    protected CropVideoCoverAdapter(int count, AliyunIThumbnailFetcher fetcher, int screenWidth, int layoutId, boolean middle) {
        mCount = count;
        mScreenWidth = screenWidth;
        mLayoutId = layoutId;
        mTimes = new long[count];
        mBitmaps = new ShareableBitmap[count];
        // With a count of 0, nothing is requested and the adapter reports zero items, spacers
        // included.
        if (count == 0) {
            return;
        }
        // Example: a total of 10000 with count 5 gives interval 2000 and times 0, 2000, 4000,
        // 6000, 8000, or 1000, 3000 and so on when middle is set. Integer division leaves any
        // remainder at the end of the video uncovered.
        long interval = fetcher.getTotalDuration() / count;
        for (int i = 0; i < count; i++) {
            mTimes[i] = interval * i + (middle ? interval / 2 : 0);
        }
        fetcher.requestThumbnailImage(mTimes, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap frame, long time) {
                for (int i = 0; i < mTimes.length; i++) {
                    // The null check ignores a repeat delivery for a filled slot. If the interval
                    // is 0, all times are equal and frames fill the slots in arrival order.
                    if (mTimes[i] == time && mBitmaps[i] == null) {
                        mBitmaps[i] = frame;
                        // The position is shifted by one for the leading spacer.
                        notifyItemChanged(i + 1);
                        break;
                    }
                }
            }

            // Errors are ignored, so the affected slots stay blank.
            @Override
            public void onError(int errorCode) {
            }
        });
    }

    public void setOnFirstGenerateBitmapListener(OnFirstGenerateBitmapListener listener) {
        mOnFirstGenerateBitmapListener = listener;
    }

    @Override
    public int getItemCount() {
        // The two extra items are the header and footer spacers.
        return mCount == 0 ? 0 : mCount + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with count 5 there are 7 items; 0 is the header, 6 is the footer, and 1 to 5
        // are thumbnails.
        return position == 0 ? VIEW_TYPE_HEADER : position == (mCount + 1) ? VIEW_TYPE_FOOTER : VIEW_TYPE_THUMBNAIL;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        ThumbnailViewHolder holder;
        if (viewType == VIEW_TYPE_THUMBNAIL) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
            holder = new ThumbnailViewHolder(rootView);
            holder.mIvThumbnail = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
        } else {
            rootView = new View(parent.getContext());
            // A height of -1 is MATCH_PARENT, so each spacer fills the strip's height.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(mScreenWidth / 2, -1));
            rootView.setBackgroundColor(Color.TRANSPARENT);
            holder = new ThumbnailViewHolder(rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        // Spacer holders have no ImageView, so this check skips them without consulting the view
        // type.
        if (holder.mIvThumbnail == null) {
            return;
        }
        // Subtracting one maps the position back to the frame index.
        ShareableBitmap bitmap = mBitmaps[position - 1];
        holder.mIvThumbnail.setTag(bitmap);
        holder.mIvThumbnail.setImageBitmap(bitmap == null ? null : bitmap.getData());
        // 第一张缩略图出现后通知一次（等本次布局结束，调用方才能按位置取到它）
        if (position == 1 && bitmap != null && !mFirstNotified) {
            mFirstNotified = true;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnFirstGenerateBitmapListener != null) {
                        mOnFirstGenerateBitmapListener.onFirstGenerateBitmap();
                    }
                }
            });
        }
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvThumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns null for a spacer holder; for a thumbnail, the ImageView's tag carries the bound
         * ShareableBitmap.
         */
        public ImageView getmIvThumbnail() {
            return mIvThumbnail;
        }
    }

    public interface OnFirstGenerateBitmapListener {
        void onFirstGenerateBitmap();
    }
}
