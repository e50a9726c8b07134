/*
 * List of subtitle materials, each showing an icon loaded through the image manager and a name.
 * Tapping an entry makes it the only one with isSelected set and redraws the list to move the
 * highlight. It then tells the item click listener, even when the entry was already selected.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;
import tv.rr.app.ugc.widget.viewholder.OnItemClickListener;

/**
 * 字幕素材列表：图标和名称，点中的素材高亮
 */
public class SubtitleAdapter extends RecyclerViewAdapter<SubtitleModel, ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtitle, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final SubtitleModel data, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_subtitle_icon);
        TextView tvName = holder.getView(R.id.tv_subtitle_name);
        ImageManager.getInstance().createGlideHelper().loadImage(holder.getItemView().getContext(), data.getIcon(), ivIcon);
        tvName.setText(data.getName());
        holder.getItemView().setSelected(data.isSelected);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SubtitleModel model : getData()) {
                    // Compared by identity, so exactly the tapped model stays selected even if
                    // another entry is equal to it.
                    model.isSelected = model == data;
                }
                // Every row is redrawn because the previously selected row, wherever it sits, must
                // lose its highlight.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it reflects any changes to the list
                    // since the bind.
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }
}
