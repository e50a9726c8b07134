/*
 * Editor menu panel that only uses the base class's show and hide animations.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;

public class EditorMenuViewHolder extends BaseEditorViewHlder {
    public EditorMenuViewHolder(View view) {
        super(view);
    }
}
