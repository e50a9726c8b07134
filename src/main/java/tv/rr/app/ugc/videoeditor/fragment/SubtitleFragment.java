/*
 * Editor dialog fragment whose only override supplies the layout id to the base class.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.support.v7.widget.RecyclerView;

public class SubtitleFragment extends BaseEditorDialogFragment {
    private RecyclerView mCaptionList;
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
