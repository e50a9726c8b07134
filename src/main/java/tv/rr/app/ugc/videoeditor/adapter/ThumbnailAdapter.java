package tv.rr.app.ugc.videoeditor.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 编辑页时间轴缩略图：首尾各一个半屏宽的占位，中间 count 张 50dp 的缩略图，
 * 第 i 张取整条时间轴上第 i 段中点的画面
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_THUMBNAIL = 3;
    private final int mCount;
    private final int mScreenWidth;
    private final long[] mTimes;
    private final Bitmap[] mBitmaps;

    public ThumbnailAdapter(int count, AliyunIThumbnailFetcher fetcher, int screenWidth) {
        mCount = count;
        mScreenWidth = screenWidth;
        mTimes = new long[count];
        mBitmaps = new Bitmap[count];
        int size = UIUtils.dip2px(50);
        long interval = fetcher.getTotalDuration() / count;
        for (int i = 0; i < count; i++) {
            mTimes[i] = interval * i + interval / 2;
        }
        fetcher.setParameters(size, size, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, count);
        fetcher.requestThumbnailImage(mTimes, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap frame, long time) {
                for (int i = 0; i < mTimes.length; i++) {
                    if (mTimes[i] == time && mBitmaps[i] == null) {
                        mBitmaps[i] = frame.getData();
                        notifyItemChanged(i + 1);
                        break;
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount == 0 ? 0 : mCount + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : position == (mCount + 1) ? VIEW_TYPE_FOOTER : VIEW_TYPE_THUMBNAIL;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        ThumbnailViewHolder holder;
        if (viewType == VIEW_TYPE_THUMBNAIL) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_thumbnail, parent, false);
            holder = new ThumbnailViewHolder(rootView);
            holder.mIvThumbnail = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
        } else {
            rootView = new View(parent.getContext());
            rootView.setLayoutParams(new ViewGroup.LayoutParams(mScreenWidth / 2, -1));
            rootView.setBackgroundColor(Color.TRANSPARENT);
            holder = new ThumbnailViewHolder(rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        if (holder.mIvThumbnail != null) {
            holder.mIvThumbnail.setImageBitmap(mBitmaps[position - 1]);
        }
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvThumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
