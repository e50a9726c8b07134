/*
 * Panel with a title and add-video, add-shooting and add-subtitle text views. It starts
 * transparent and shifted down so that the base show animation brings it in. Cancel asks the
 * EditorView to show the main menu.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.mvp.EditorPresenter;
import tv.rr.app.ugc.videoeditor.mvp.EditorView;

public class EditorAddViewHolder extends BaseEditorViewHlder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.tv_add_shooting)
    TextView tvAddShooting;
    @BindView(R.id.tv_add_subtitle)
    TextView tvAddSubtitle;

    public EditorAddViewHolder(View view, EditorView editorView) {
        super(view, editorView);
        // Starting at alpha 0 and offset by its height puts the panel in the same state hide
        // leaves it in; if the root is not measured yet, the offset is 0.
        getRootView().setAlpha(0);
        getRootView().setTranslationY(getRootView().getMeasuredHeight());
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        // Needs the EditorView given to the constructor, and destroy sets that reference to null.
        editorView.showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
    }
}
