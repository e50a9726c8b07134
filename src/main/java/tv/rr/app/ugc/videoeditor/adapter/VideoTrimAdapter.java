/*
 * Shows a video's thumbnails as a horizontal timeline strip in a RecyclerView, with transparent
 * half-screen-wide spacers before and after them. The item count comes from the count given to the
 * constructor, and the bitmap list can be shorter than that count. Positions are laid out as
 * header at 0, thumbnails at 1..count, and footer at count+1. Bound images are cleared on recycle,
 * so a reused row never keeps an old frame.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import java.util.ArrayList;

import tv.rr.app.ugc.R;

public class VideoTrimAdapter extends RecyclerView.Adapter<VideoTrimAdapter.VideoTrimViewHolder> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_THUMBNAIL = 3;
    private int mCount;
    private final int mScreenWidth;
    private long mInterval = 0;
    private AliyunIThumbnailFetcher mFetcher;
    private ArrayList<Bitmap> bitmaps=new ArrayList<Bitmap>();
    public VideoTrimAdapter(int count, int screenWidth,ArrayList<Bitmap> bitmaps) {
        mCount = count;
        mScreenWidth = screenWidth;
        this.bitmaps=bitmaps;
    }


    @Override
    public int getItemCount() {
        // No count means no spacers either, so an empty strip shows nothing at all. Otherwise it
        // is count + 2; for example, a count of 10 gives 12 items.
        return mCount == 0 ? 0 : mCount + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With a count of 10, position 0 is the header, 11 is the footer, and 1 through 10 are
        // thumbnails.
        return position == 0 ? VIEW_TYPE_HEADER : position == (mCount + 1) ? VIEW_TYPE_FOOTER : VIEW_TYPE_THUMBNAIL;
    }


    @Override
    public void onBindViewHolder(VideoTrimViewHolder holder, int position) {
        if (position != 0 && position != mCount + 1){
            // Position p shows bitmap p-1. With count 10 and 4 bitmaps, positions 1 to 4 get
            // images and 5 to 10 are left unchanged, because of the guard.
            if (bitmaps.size()>0&&position <= bitmaps.size()){
                holder.mIvThumbnail.setImageBitmap(bitmaps.get(position - 1));
            }
        }
    }

    @Override
    public VideoTrimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoTrimViewHolder holder;
        View rootView;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
            case VIEW_TYPE_FOOTER:
                rootView = new View(parent.getContext());
                // Half the screen width for each spacer lets the first and last thumbnail scroll
                // to the screen's centre. A height of -1 is MATCH_PARENT.
                rootView.setLayoutParams(new ViewGroup.LayoutParams(mScreenWidth / 2, -1));
                rootView.setBackgroundColor(Color.TRANSPARENT);
                holder = new VideoTrimViewHolder(rootView);
                break;
            default:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_thumbnail, parent, false);
                holder = new VideoTrimViewHolder(rootView);
                holder.mIvThumbnail = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(VideoTrimViewHolder holder) {
        super.onViewRecycled(holder);
        // Only thumbnail holders have an image view; header and footer holders leave it null.
        if (holder.mIvThumbnail != null){
            holder.mIvThumbnail.setImageBitmap(null);
        }
    }


    public class VideoTrimViewHolder extends RecyclerView.ViewHolder {

         /**
          * Set only in onCreateViewHolder for the thumbnail view type.
          */
         ImageView mIvThumbnail;

        public VideoTrimViewHolder(View itemView) {
            super(itemView);
        }
    }
}
