/*
 * Runs the editor's subtitle style panel, which has two horizontal lists: text colors read from a
 * resource array, and fonts. Each list allows one highlighted choice, and that choice is reported
 * through OnStyleClickListener. The adapters and the outer holder share the selection state
 * through oldColorHolder, oldStyleHolder and selectedFont. The cancel and center texts both notify
 * the listener and then clear that state. A non-default font must be downloaded before it can be
 * chosen, and the download state kept on each FontModel decides what its row shows and what a tap
 * does.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.downloader.FileDownloaderCallback;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.manager.FontDownloadManager;
import tv.rr.app.ugc.common.ui.widget.CircleProgressView;
import tv.rr.app.ugc.common.utils.NetworkUtils;
import tv.rr.app.ugc.utils.ToastUtil;
import tv.rr.app.ugc.videoeditor.model.FontModel;
import tv.rr.app.ugc.videoeditor.widget.CircleColorView;
import tv.rr.app.ugc.widget.adapter.RecyclerViewAdapter;
import tv.rr.app.ugc.widget.adapter.ViewHolder;

public class EditorSubtitleStyleViewHolder extends BaseEditorViewHlder {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.recyclerview_color)
    RecyclerView recyclerviewColor;
    @BindView(R.id.recyclerview_font)
    RecyclerView recyclerviewFont;

    /**
     * Used only as the context for loading font icons through the image helper.
     */
    private Context context;
    private List<FontModel> fontModels;
    private List<ColorItem> colorItems;
    private ColorAdapter colorAdapter;
    private StyleAdapter styleAdapter;

    /**
     * Holder of the currently highlighted color, or null when none is chosen; the click handler
     * uses it to unhighlight the previous choice.
     */
    ViewHolder oldColorHolder;
    /**
     * oldStyleHolder is the row showing the highlight background. selectedFont is the chosen
     * model, compared by identity so that a recycled row can take the highlight back when it is
     * bound.
     */
    FontViewHolder oldStyleHolder;
    FontModel selectedFont;
    public OnStyleClickListener onStyleClickListener;

    /**
     * The annotated views must already be bound when super returns, because both lists are
     * configured right away.
     */
    public EditorSubtitleStyleViewHolder(View itemView, Context context, List<FontModel> fontModels) {
        super(itemView);
        this.context = context;
        this.fontModels = fontModels;

        recyclerviewColor.setLayoutManager(new LinearLayoutManager(getRootView().getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        recyclerviewFont.setLayoutManager(new LinearLayoutManager(getRootView().getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        if (colorItems == null) {
            colorItems = initColors();
        }
        colorAdapter = new ColorAdapter();
        recyclerviewColor.setAdapter(colorAdapter);
        colorAdapter.setData(colorItems);
        styleAdapter = new StyleAdapter();
        recyclerviewFont.setAdapter(styleAdapter);
        styleAdapter.setData(fontModels);
    }

    /**
     * Clears both selections: the color item loses its stroke and its view is unselected, the font
     * row hides its background, and selectedFont is cleared so that later binds show no font
     * highlight. The listener is not told.
     */
    private void clearTheChoice() {
        if (oldColorHolder != null) {
            ColorItem colorItem = (ColorItem) oldColorHolder.getBindModel();
            colorItem.isStroke = false;
            ((CircleColorView) oldColorHolder.getItemView()).setSelected(false);
            oldColorHolder = null;
        }

        if (oldStyleHolder != null) {
            oldStyleHolder.viewBg.setVisibility(View.GONE);
            oldStyleHolder = null;
        }
        selectedFont = null;
    }

    private List<ColorItem> initColors() {
        List<ColorItem> colorItems = new ArrayList<>();
        // Each entry of the color array becomes one unstroked ColorItem in the same order; a
        // three-entry array gives three items at indices 0 to 2. The TypedArray is recycled once
        // reading ends.
        TypedArray ta = AppContextProvider.getInstance().getContext().getResources().obtainTypedArray(R.array.editor_text_colors);
        for (int i = 0; i < ta.length(); i++) {
            // If the entry has no value, -1 is returned instead.
            int color = ta.getColor(i, -1);

            ColorItem item = new ColorItem();
            item.color = color;
            colorItems.add(item);
        }
        ta.recycle();

        return colorItems;
    }

    /**
     * The listener is notified before the clear, so it runs while the highlight is still set.
     */
    @OnClick(R.id.tv_cancel)
    protected void onCancelClick() {
        if (onStyleClickListener != null) {
            onStyleClickListener.onCancelClick();
        }
        clearTheChoice();
    }

    @OnClick(R.id.tv_center)
    protected void onCenterClick() {
        if (onStyleClickListener != null) {
            onStyleClickListener.onCenterClick();
        }
        clearTheChoice();
    }

    /**
     * selectedFont is kept across the swap, so the highlight only returns if the same FontModel
     * instance is in the new list.
     */
    public void setFontList(List<FontModel> fontModels) {
        this.fontModels = fontModels;
        styleAdapter.setData(fontModels);
    }

    public void setOnStyleClickListener(OnStyleClickListener onStyleClickListener) {
        this.onStyleClickListener = onStyleClickListener;
    }

    /**
     * Rebinding both lists when the panel is shown refreshes highlights and download states that
     * changed while it was hidden, such as a download that finished.
     */
    @Override
    public void setVisibility(int vis) {
        super.setVisibility(vis);
        if (vis == View.VISIBLE) {
            colorAdapter.notifyDataSetChanged();
            styleAdapter.notifyDataSetChanged();
        }
    }

    public interface OnStyleClickListener {
        void onCancelClick();

        void onCenterClick();

        void onColorClick(ColorItem colorItem);

        void onStyleClick(FontModel fontModel);
    }

    /**
     * isStroke marks the chosen color, and binding draws the view as selected from it.
     */
    public class ColorItem {
        public int color;
        public boolean isStroke;
    }

    class ColorAdapter extends RecyclerViewAdapter<ColorItem, ViewHolder> {

        @Override
        public ViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_color, parent, false);
            return  new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final ColorItem data, int position) {
            // The cast relies on the root of item_editor_color being a CircleColorView.
            CircleColorView item = (CircleColorView) holder.getItemView();
            item.setFillColor(data.color);
            item.setSelected(data.isStroke);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap strokes the item and remembers its holder. A tap on another
                    // color moves the stroke, so tapping red then blue clears red and reports
                    // blue. A tap on the color already chosen does nothing, so a choice cannot be
                    // undone by tapping it again.
                    if (oldColorHolder == null) {
                        data.isStroke = true;
                        ((CircleColorView)(holder.getItemView())).setSelected(true);
                        if (onStyleClickListener != null) {
                            onStyleClickListener.onColorClick(data);
                        }
                        oldColorHolder = holder;
                    } else if (holder != oldColorHolder) {
                        ((ColorItem) oldColorHolder.getBindModel()).isStroke = false;
                        data.isStroke = true;
                        ((CircleColorView)(oldColorHolder.getItemView())).setSelected(false);
                        ((CircleColorView)(holder.getItemView())).setSelected(true);
                        if (onStyleClickListener != null) {
                            onStyleClickListener.onColorClick(data);
                        }
                        oldColorHolder = holder;
                    }
                }
            });
        }
    }

    class FontViewHolder extends ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.view_progress)
        CircleProgressView viewProgress;
        @BindView(R.id.view_bg)
        View viewBg;

        FontViewHolder(View itemView) {
            super(itemView);
            // Binds the four row views through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    // downLoadedType: 0 = not downloaded, 1 = downloading, 2 = downloaded
    class StyleAdapter extends RecyclerViewAdapter<FontModel, FontViewHolder> {

        @Override
        public FontViewHolder onCreateNewViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_style, parent, false);
            return new FontViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final FontViewHolder holder, final FontModel data, int position) {
            // Rows are recycled, so the highlight and oldStyleHolder are recomputed from
            // selectedFont on each bind. The row that now holds the selected model becomes
            // oldStyleHolder, and a row that held it but now shows another font gives it up.
            holder.viewBg.setVisibility(data == selectedFont ? View.VISIBLE : View.GONE);
            if (data == selectedFont) {
                oldStyleHolder = holder;
            } else if (holder == oldStyleHolder) {
                oldStyleHolder = null;
            }
            // Default fonts and finished downloads show neither the progress view nor the download
            // icon.
            if (data.isDefault || data.downLoadedType == 2) {
                holder.viewProgress.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.GONE);
            } else if (data.downLoadedType == 1) {
                holder.viewProgress.setVisibility(View.VISIBLE);
                holder.ivDownload.setVisibility(View.GONE);

                // If the manager knows the link and has not marked this id as downloaded, a
                // listener is attached to follow the running download. Otherwise the model is
                // treated as finished and set to state 2.
                if (FontDownloadManager.exists(data.getLinkUrl()) && !FontDownloadManager.isDownLoaded(data.getId())) {
                    FontDownloadManager.addDownloadListener(data, new FileDownloaderCallback() {
                        @Override
                        public void onFinish(int id, String path) {
                            super.onFinish(id, path);
                            // By the time the callback arrives the holder may show another font,
                            // so its views are changed only if it still shows data; the model
                            // state is updated either way.
                            if (holder.getBindModel() == data) {
                                holder.viewProgress.setVisibility(View.GONE);
                            }
                            data.downLoadedType = 2;
                        }

                        @Override
                        public void onProgress(int id, long current, long total, long speed, int percent) {
                            if (holder.getBindModel() == data) {
                                holder.viewProgress.setProgress(percent);
                            }
                        }
                    });
                } else {
                    holder.viewProgress.setVisibility(View.GONE);
                    holder.ivDownload.setVisibility(View.GONE);
                    data.downLoadedType = 2;
                }
            } else {
                // State 0 shows the download icon so the row can be tapped to fetch it.
                holder.viewProgress.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.VISIBLE);
            }

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a state 0 font starts a download if the network is up, or else
                    // shows a toast. A tap on a state 1 font shows a toast. Default fonts and
                    // finished downloads fall through to selection.
                    if (!data.isDefault && data.downLoadedType == 0) {
                        if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                            download(holder, data);
                        } else {
                            ToastUtil.showToast("无网络，请连接网络后重试");
                        }
                    } else if (!data.isDefault && data.downLoadedType == 1) {
                        ToastUtil.showToast("正在下载，请稍后");
                    } else if (oldStyleHolder == null) {
                        holder.viewBg.setVisibility(View.VISIBLE);
                        if (onStyleClickListener != null) {
                            onStyleClickListener.onStyleClick(data);
                        }
                        oldStyleHolder = holder;
                        selectedFont = data;
                    } else if (holder != oldStyleHolder) {
                        oldStyleHolder.viewBg.setVisibility(View.GONE);
                        holder.viewBg.setVisibility(View.VISIBLE);
                        if (onStyleClickListener != null) {
                            onStyleClickListener.onStyleClick(data);
                        }
                        oldStyleHolder = holder;
                        selectedFont = data;
                    }
                }
            });

            // Default fonts show a bundled icon; other fonts load their image through the Glide
            // helper, using the outer context.
            if (data.isDefault) {
                holder.ivIcon.setImageResource(R.mipmap.ic_font_icon);
            } else {
                ImageManager.getInstance().createGlideHelper().loadImage(context, data.getImage(), holder.ivIcon);
            }
        }

        /**
         * The model moves to state 1 in onStart and to state 2 in onFinish. The row's views change
         * only while the holder still shows this model, because the holder may be rebound while
         * the download runs.
         */
        private void download(final FontViewHolder holder, final FontModel data) {
            FontDownloadManager.startDownLoad(data, new FileDownloaderCallback() {
                @Override
                public void onStart(int id, long soFarBytes, long totalBytes, int speed) {
                    data.downLoadedType = 1;
                    if (holder.getBindModel() == data) {
                        holder.ivDownload.setVisibility(View.GONE);
                        holder.viewProgress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish(int id, String path) {
                    super.onFinish(id, path);
                    if (holder.getBindModel() == data) {
                        holder.viewProgress.setVisibility(View.GONE);
                    }
                    data.downLoadedType = 2;
                }

                @Override
                public void onProgress(int id, long current, long total, long speed, int percent) {
                    if (holder.getBindModel() == data) {
                        holder.viewProgress.setProgress(percent);
                    }
                }
            });
        }
    }
}
