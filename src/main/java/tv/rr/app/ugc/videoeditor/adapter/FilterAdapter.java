/*
 * Shows one row per filter folder path, with the folder's icon.png as its image and the folder
 * name as its label. A tap makes the tapped row the selected one and redraws the list so only that
 * row is highlighted. It then posts a FilterEvent whose model holds the row position as id and the
 * folder path.
 */
package tv.rr.app.ugc.videoeditor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.FilterModel;
import tv.rr.app.ugc.videoeditor.event.FilterEvent;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

/**
 * 滤镜列表：每项是一个滤镜资源文件夹，显示文件夹里的 icon.png 和文件夹名，点击后发出 FilterEvent
 */
public class FilterAdapter extends RecyclerViewAdapter<String, ViewHolder> {

    private static final String ICON_NAME = "icon.png";
    private final Context mContext;
    /**
     * Adapter position of the highlighted row. -1 means none, so no row matches it in bind.
     */
    private int mSelectedPosition = -1;

    public FilterAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<String> filterPaths) {
        // Reset before the data is replaced so a highlight from the old list does not land on an
        // unrelated row of the new one.
        mSelectedPosition = -1;
        setData(filterPaths);
    }

    @Override
    public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final String path, int position) {
        File dir = new File(path);
        ImageView icon = holder.getView(R.id.iv_filter_icon);
        File iconFile = new File(dir, ICON_NAME);
        // When the folder has no icon.png the image is cleared, so a recycled row does not keep
        // another filter's icon.
        icon.setImageBitmap(iconFile.exists() ? BitmapFactory.decodeFile(iconFile.getAbsolutePath()) : null);
        TextView name = holder.getView(R.id.tv_filter_name);
        name.setText(dir.getName());
        holder.itemView.setSelected(position == mSelectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // A negative position means the holder is no longer tied to a row, for example
                // while it is being removed, so the tap is ignored.
                if (adapterPosition < 0) {
                    return;
                }
                mSelectedPosition = adapterPosition;
                notifyDataSetChanged();
                FilterModel filterModel = new FilterModel();
                filterModel.setId(adapterPosition);
                filterModel.setPath(path);
                EventController.postEvent(new FilterEvent(filterModel));
            }
        });
    }
}
