/*
 * Reorderable strip of clips. Each row shows the clip's thumbnail, falling back to the video file,
 * and its 1-based position. A drag move is applied as a chain of neighbour swaps on the adapter's
 * own copy of the list. Each swap is reported to OnSortingListener so the caller can repeat it on
 * its own list, and then the row is moved once on screen. Selecting and releasing a dragged row
 * changes its opacity.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.imageloader.AsyncImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videoeditor.adapter.helper.ItemTouchHelperAdapter;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

/**
 * 片段排序：长按拖动片段换位置。拖过几格就按相邻两格逐次交换，每次交换都回调 OnSortingListener，
 * 列表是传入列表的副本，调用方按回调自行调整自己的列表
 */
public class SortingAdapter extends RecyclerViewAdapter<MediaInfoModel, ViewHolder> implements ItemTouchHelperAdapter {

    public interface OnSortingListener {
        void swap(int oldPosition, int newPosition);
    }

    private OnSortingListener onSortingListener;

    public void setOnSortingListener(OnSortingListener onSortingListener) {
        this.onSortingListener = onSortingListener;
    }

    @Override
    public void setData(List<MediaInfoModel> list) {
        // The copy keeps drags from reordering the caller's list directly. null is passed through
        // unchanged.
        super.setData(list == null ? null : new ArrayList<>(list));
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorting, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MediaInfoModel data, int position) {
        AsyncImageView thumbnail = holder.getView(R.id.iv_thumbnail);
        String path = TextUtils.isEmpty(data.thumbnailPath) ? data.filePath : data.thumbnailPath;
        thumbnail.setImageUrl("file://" + path);
        TextView index = holder.getView(R.id.tv_index);
        index.setText(String.valueOf(position + 1));
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int from = srcHolder.getAdapterPosition();
        int to = targetHolder.getAdapterPosition();
        if (from < 0 || to < 0 || from == to) {
            return;
        }
        int step = from < to ? 1 : -1;
        // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the dragged item ends at 4 and the
        // items between shift back by one. Moving from 4 to 1 walks the other way.
        for (int i = from; i != to; i += step) {
            Collections.swap(datas, i, i + step);
            if (onSortingListener != null) {
                onSortingListener.swap(i, i + step);
            }
        }
        // One move notification matches the net effect of the whole swap chain.
        notifyItemMoved(from, to);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Dimmed while dragged and restored in onItemClear.
        holder.itemView.setAlpha(0.7f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
    }
}
