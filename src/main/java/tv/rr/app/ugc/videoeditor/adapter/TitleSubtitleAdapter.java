/*
 * Row of subtitle group tabs. Tapping a tab that is not already selected makes it the only
 * selected group, redraws the tabs and passes the group to the listener. Tapping the current tab
 * does nothing.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.model.SubtitleListModel;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

/**
 * 字幕分组标签：点击切换分组，选中的分组高亮
 */
public class TitleSubtitleAdapter extends RecyclerViewAdapter<SubtitleListModel, ViewHolder> {

    private OnTitleSubtitleClickListener onTitleSubtitleClickListener;

    public void setOnTitleSubtitleClickListener(OnTitleSubtitleClickListener onTitleSubtitleClickListener) {
        this.onTitleSubtitleClickListener = onTitleSubtitleClickListener;
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_subtitle, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final SubtitleListModel data, int position) {
        TextView tvName = holder.getView(R.id.tv_title_name);
        tvName.setText(data.getName());
        tvName.setSelected(data.selected);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here keeps a second tap on the current tab from refreshing the list or
                // sending the same group to the listener again.
                if (data.selected) {
                    return;
                }
                for (SubtitleListModel model : getData()) {
                    // Identity comparison leaves exactly one group with selected set: the tapped
                    // one.
                    model.selected = model == data;
                }
                // Redrawing all tabs clears the highlight of the previously selected tab wherever
                // it sits.
                notifyDataSetChanged();
                if (onTitleSubtitleClickListener != null) {
                    onTitleSubtitleClickListener.onTitleSubtitleClick(data);
                }
            }
        });
    }

    public interface OnTitleSubtitleClickListener {
        void onTitleSubtitleClick(SubtitleListModel subtitleListModel);
    }
}
