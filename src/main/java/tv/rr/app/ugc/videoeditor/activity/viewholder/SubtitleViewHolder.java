/*
 * Drives the subtitle picker panel. onBindData reads the grouped subtitle lists from
 * SubtitleControllerManager. It shows the group titles in one horizontal list and the first
 * group's subtitles in a second list, which is refilled when a title is tapped. Tapping a subtitle
 * records it as currentSubtitleModel and reports it to the OnSubtitleClickListener. The add button
 * then hands that choice to the listener and clears it. The constructor starts the panel fully
 * transparent and shifted down by its measured height.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SubtitleControllerManager;
import tv.rr.app.ugc.videoeditor.adapter.SubtitleAdapter;
import tv.rr.app.ugc.videoeditor.adapter.TitleSubtitleAdapter;
import tv.rr.app.ugc.videoeditor.model.SubtitleListModel;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;
import tv.rr.app.ugc.videoeditor.mvp.EditorView;
import tv.rr.app.ugc.widget.viewholder.IViewHolder;
import tv.rr.app.ugc.widget.viewholder.OnItemClickListener;

public class SubtitleViewHolder extends BaseEditorViewHlder {
    /**
     * Last subtitle tapped. It is null before any tap and again after each add.
     */
    SubtitleModel currentSubtitleModel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    SubtitleAdapter subtitleAdapter;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.sb_seek_bottom)
    SeekBar sbSeekBottom;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.view_menu)
    FrameLayout viewMenu;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.title_recyclerview)
    RecyclerView titleRecyclerview;
    TitleSubtitleAdapter titleSubtitleAdapter;
    /**
     * Adapter position of the last tapped subtitle.
     */
    int currentPosition;
    OnSubtitleClickListener onSubtitleClickListener;

    public SubtitleViewHolder(View view, EditorView editorView) {
        super(view, editorView);
        getRootView().setAlpha(0);
        // getMeasuredHeight is zero if the root has not been measured yet, and then no downward
        // offset is applied.
        getRootView().setTranslationY(getRootView().getMeasuredHeight());
        titleRecyclerview.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @OnClick({R.id.tv_cancel})
    void onCancelClick() {
        if (onSubtitleClickListener != null) {
            onSubtitleClickListener.onCancelClick();
        }
    }

    /**
     * The selection is cleared after every add, even with no listener. A second add without a new
     * tap therefore passes null.
     */
    @OnClick({R.id.tv_add})
    void onAddClick() {
        if (onSubtitleClickListener != null) {
            onSubtitleClickListener.onAddClick(currentSubtitleModel);
        }
        currentSubtitleModel = null;
    }

    public void onBindData() {
        List<SubtitleModel> list = null;
        // A null result only shows a toast and leaves both lists without adapters.
        List<SubtitleListModel> subtitleListModels = SubtitleControllerManager.instance().getNormalSubtitleList();
        if (subtitleListModels == null) {
            editorView.showToast("当前没有可用的字幕");
        } else {
            // Only the first group is marked selected, and its subtitles become the initial list.
            // For example, with groups A, B and C, A is selected and B and C are cleared. An empty
            // group list leaves list null.
            boolean isFrist = true;
            for (SubtitleListModel model : subtitleListModels
                    ) {
                if (isFrist) {
                    list = model.getSubtitleModelList();
                    model.selected = true;
                    isFrist = false;
                } else {
                    model.selected = false;
                }

            }

            titleSubtitleAdapter = new TitleSubtitleAdapter();
            titleSubtitleAdapter.setData(subtitleListModels);
            titleRecyclerview.setAdapter(titleSubtitleAdapter);
            titleSubtitleAdapter.setOnTitleSubtitleClickListener(new TitleSubtitleAdapter.OnTitleSubtitleClickListener() {
                @Override
                public void onTitleSubtitleClick(SubtitleListModel subtitleListModel) {
                    // subtitleAdapter is assigned below this listener. The callback only runs on a
                    // later tap, by which point the adapter exists.
                    subtitleAdapter.setData(subtitleListModel.getSubtitleModelList());
                }
            });

            subtitleAdapter = new SubtitleAdapter();
            subtitleAdapter.setData(list);
            recyclerview.setAdapter(subtitleAdapter);
            subtitleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(IViewHolder holder, int position) {
                    // Taps made while no listener is set leave the selection unchanged.
                    if (onSubtitleClickListener != null) {
                        currentPosition = position;
                        currentSubtitleModel = (SubtitleModel) holder.getBindModel();
                        onSubtitleClickListener.onSubtitleClick(currentSubtitleModel);
                    }
                }
            });
        }


    }

    /**
     * Only tvPosition is updated; tvDuration is left as it is.
     */
    public void setDurationText(String text) {
        tvPosition.setText(text);
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener onSubtitleClickListener) {
        this.onSubtitleClickListener = onSubtitleClickListener;
    }

    /**
     * Callbacks to the editor: a tap on a subtitle, an add that carries the current selection
     * (possibly null), and cancel.
     */
    public interface OnSubtitleClickListener {
        void onSubtitleClick(SubtitleModel model);

        void onAddClick(SubtitleModel model);

        void onCancelClick();
    }
}
