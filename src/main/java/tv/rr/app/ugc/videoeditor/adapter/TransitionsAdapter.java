/*
 * List of opening title templates showing each template's icon and name. Tapping a template marks
 * it as the only selected one and redraws the list so the highlight moves there. It then hands the
 * template to the listener, even when the tapped template was already selected.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

/**
 * 片头字幕模板列表：显示模板图标和名称，点中的模板标为选中
 */
public class TransitionsAdapter extends RecyclerViewAdapter<TemplateModel, ViewHolder> {

    public interface OnTransitionsClickListener {
        void onItemClick(TemplateModel templateModel);
    }

    private OnTransitionsClickListener onTransitionsClickListener;

    public void setOnTransitionsClickListener(OnTransitionsClickListener onTransitionsClickListener) {
        this.onTransitionsClickListener = onTransitionsClickListener;
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transitions, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final TemplateModel data, int position) {
        AsyncImageView icon = holder.getView(R.id.iv_icon);
        // An empty icon address skips loading, so the image loader is never given an empty
        // address.
        if (!TextUtils.isEmpty(data.getIcon())) {
            icon.setImageUrl(data.getIcon());
        }
        TextView name = holder.getView(R.id.tv_name);
        name.setText(data.getName());
        holder.itemView.setSelected(data.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TemplateModel templateModel : datas) {
                    // Identity comparison clears every other template's flag, leaving just the
                    // tapped one selected.
                    templateModel.isSelected = templateModel == data;
                }
                // Full redraw because the previously highlighted row may be anywhere in the list.
                notifyDataSetChanged();
                if (onTransitionsClickListener != null) {
                    onTransitionsClickListener.onItemClick(data);
                }
            }
        });
    }
}
