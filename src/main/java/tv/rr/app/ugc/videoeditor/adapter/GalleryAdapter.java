/*
 * Grid of local videos that shares its data list with the caller and keeps a second list of picked
 * videos in the order they were picked. Tapping a row forwards to the item click listener. Tapping
 * the corner badge flips the model's isSelected flag, updates the picked list and reports the
 * change. Each bind shows the pick order, the duration as mm:ss and a thumbnail of the frame at
 * time 0 from ThumbnailGenerator.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videoeditor.media.ThumbnailGenerator;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;
import tv.rr.app.ugc.widget.viewholder.OnItemClickListener;

/**
 * 本地视频宫格：点条目预览，点右上角选中/取消（角标为选中的先后序号）；模板模式只能选一个
 */
public class GalleryAdapter extends RecyclerViewAdapter<MediaInfoModel, ViewHolder> {

    public interface OnVideoSelectListener {
        void onSelect(MediaInfoModel mediaInfoModel, boolean isSelect);
    }

    /**
     * Holds the same model objects as the data list. Their order gives the badge numbers, and
     * every entry has isSelected set to true.
     */
    private final ArrayList<MediaInfoModel> mSelectArray = new ArrayList<>();
    private ThumbnailGenerator mThumbnailGenerator;
    /**
     * In template mode at most one video can be picked at a time.
     */
    private boolean isTemplate;
    private OnItemClickListener mOnItemClickListener;
    private OnVideoSelectListener mOnVideoSelectListener;

    public void setThumbnailGenerator(ThumbnailGenerator thumbnailGenerator, boolean isTemplate) {
        mThumbnailGenerator = thumbnailGenerator;
        this.isTemplate = isTemplate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSelectChangedListener(OnVideoSelectListener listener) {
        mOnVideoSelectListener = listener;
    }

    /**
     * 按选中的先后顺序
     */
    public ArrayList<MediaInfoModel> getSelectArray() {
        return mSelectArray;
    }

    /**
     * 列表与 MediaStorage 共用，随它增长
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_video, parent, false));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaInfoModel model = holder.getBindModel();
                if (model != null) {
                    changeSelect(model);
                }
            }
        });
        return holder;
    }

    private void changeSelect(MediaInfoModel model) {
        boolean select = !model.isSelected;
        // In template mode, picking a new video first unpicks every earlier one, so the list ends
        // up holding just this model.
        if (select && isTemplate) {
            for (MediaInfoModel selected : mSelectArray) {
                selected.isSelected = false;
            }
            mSelectArray.clear();
        }
        model.isSelected = select;
        if (select) {
            mSelectArray.add(model);
        } else {
            mSelectArray.remove(model);
        }
        // Every row is redrawn because unpicking one video renumbers the badges after it. Picking
        // A, B and C and then dropping A turns B's badge from 2 into 1.
        notifyDataSetChanged();
        if (mOnVideoSelectListener != null) {
            mOnVideoSelectListener.onSelect(model, select);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MediaInfoModel data, int position) {
        TextView tvSelect = holder.getView(R.id.tv_select);
        tvSelect.setSelected(data.isSelected);
        // The badge shows the 1-based pick order, so the first picked video shows 1. Unpicked rows
        // show an empty badge.
        tvSelect.setText(data.isSelected ? String.valueOf(mSelectArray.indexOf(data) + 1) : "");

        // duration is in milliseconds, so 125000 gives 125 seconds, shown as 02:05. Minutes are
        // not capped: 3725 seconds shows 62:05.
        int second = data.duration / 1000;
        TextView tvDuration = holder.getView(R.id.tv_duration);
        tvDuration.setText(String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60));

        final ImageView ivThumbnail = holder.getView(R.id.iv_thumbnail);
        final String key = ThumbnailGenerator.getKey(data.filePath, 0);
        // The tag records which video this view shows now. The image is cleared so a recycled view
        // does not show the old video's frame while the new one loads.
        ivThumbnail.setTag(key);
        ivThumbnail.setImageBitmap(null);
        if (mThumbnailGenerator != null) {
            mThumbnailGenerator.generateThumbnail(data.filePath, 0, new ThumbnailGenerator.OnThumbnailGenerateListener() {
                @Override
                public void onThumbnailGenerate(String thumbnailKey, Bitmap thumbnail) {
                    // 条目已被复用到别的视频时不再设置
                    if (thumbnailKey.equals(ivThumbnail.getTag())) {
                        ivThumbnail.setImageBitmap(thumbnail);
                    }
                }
            });
        }
    }
}
