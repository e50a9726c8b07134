/*
 * Routes taps on the subtitle settings menu. Delete and style taps go to a listener set through
 * setOnSubtitleSettingClickListener. Cancel, center and add-subtitle taps switch the editor's menu
 * through the EditorView passed to the constructor. The click methods are wired by the companion
 * ViewBinding class.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;

import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.mvp.EditorPresenter;
import tv.rr.app.ugc.videoeditor.mvp.EditorView;

public class SubtitleSettingViewHolder extends BaseEditorViewHlder {
    OnSubtitleSettingClickListener onSubtitleSettingClickListener;

    public SubtitleSettingViewHolder(View v, EditorView editorView) {
        super(v, editorView);
    }

    @OnClick({R.id.tv_delete})
    void onDelete() {
        // Delete taps are ignored while no listener is registered.
        if (onSubtitleSettingClickListener != null) {
            onSubtitleSettingClickListener.onDelete();
        }
    }

    @OnClick({R.id.tv_style})
    void onStyleClick() {
        // A listener must be set before a style tap arrives, because this call is not guarded.
        onSubtitleSettingClickListener.onStyleClick();
    }

    @OnClick({R.id.tv_cancel})
    void onCancelClick() {
        // Cancel and center both return to the main menu and bypass the listener.
        editorView.showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
    }

    @OnClick({R.id.tv_center})
    void onCenterClick() {
        editorView.showMenuView(EditorPresenter.DISPLAY_MENU_MAIN);
    }

    @OnClick({R.id.tv_add_subtitle})
    void onAddSubtitleClick() {
        // Add-subtitle opens the subtitle menu instead of notifying the listener.
        editorView.showMenuView(EditorPresenter.DISPLAY_MENU_SUBTITLE);
    }

    public void setOnSubtitleSettingClickListener(OnSubtitleSettingClickListener onSubtitleSettingClickListener) {
        this.onSubtitleSettingClickListener = onSubtitleSettingClickListener;
    }

    /**
     * Callbacks for the settings actions; this holder invokes only onDelete and onStyleClick.
     */
    public interface OnSubtitleSettingClickListener {
        void onDelete();

        void onExtrude();

        void onStyleClick();
    }
}
